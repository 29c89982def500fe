package com.jalteria.read.app.android.widget

/**
 * Told when a [SlideSwitch] turns on or off.
 */
interface SwitchListener {
    fun onSwitchOn()

    fun onSwitchOff()
}
