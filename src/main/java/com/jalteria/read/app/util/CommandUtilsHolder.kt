package com.jalteria.read.app.util

object CommandUtilsHolder {
    @JvmField
    val instance = com.jalteria.read.app.util.CommandUtils()
}
