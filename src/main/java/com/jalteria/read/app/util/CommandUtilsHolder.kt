package com.jalteria.read.app.util

object CommandUtilsHolder {
    @JvmField
    val instance = com.jalteria.read.app.util.CommandUtils()

    /**
     * Static forms of the shared instance's members, as callers use them.
     */
    @JvmStatic
    fun handleCommand(action: String?) = instance.handleCommand(action)

    @JvmStatic
    fun createFragment(command: String) = instance.createFragment(command)

    @JvmStatic
    fun openUrl(url: String?) = instance.openUrl(url)
}
