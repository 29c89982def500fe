/*
 * Process-wide holders for DeviceChecker's results; null means not probed yet.
 */
package com.jalteria.read.app.util

class DeviceFlagCache {
    companion object {
        var miuiFlag: Boolean? = null
        var smartBarFlag: Boolean? = null
    }
}
