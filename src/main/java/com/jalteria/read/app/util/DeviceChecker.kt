/*
 * Detects two device traits used for status-bar styling and caches each answer in DeviceFlagCache.
 * Only the first call in a process probes the device; later calls return the stored flag. Both
 * probes report false outright when the SDK is above N.
 */
package com.jalteria.read.app.util

import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader

object DeviceChecker {

    fun hasSmartBar(): Boolean {
        if (DeviceFlagCache.smartBarFlag != null) {
            return DeviceFlagCache.smartBarFlag!!
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            DeviceFlagCache.smartBarFlag = false
            return DeviceFlagCache.smartBarFlag!!
        }

        try {
            val clz = Build::class.java
            // Succeeds only if Build declares a public hasSmartBar method. Otherwise the lookup
            // throws and the catch records false.
            clz.getMethod("hasSmartBar")
            DeviceFlagCache.smartBarFlag = true

        }
        catch (ignored: Throwable) {
            DeviceFlagCache.smartBarFlag = false
        }
        return DeviceFlagCache.smartBarFlag!!
    }

    fun isMiui(): Boolean {
        if (DeviceFlagCache.miuiFlag != null) {
            return DeviceFlagCache.miuiFlag!!
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            DeviceFlagCache.miuiFlag = false
            return DeviceFlagCache.miuiFlag!!
        }

        // A null or empty property value counts as false.
        DeviceFlagCache.miuiFlag = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
        return DeviceFlagCache.miuiFlag!!
    }

    private fun getSystemProperty(propName: String): String? {
        var reader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec("getprop $propName")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            // If getprop prints nothing, readLine returns null, this non-null declaration throws,
            // and the catch returns null.
            val line: String = reader.readLine()
            reader.close()
            return line
        }
        catch (ex: Throwable) {
            return null
        }
        finally {
            AppUtils.closeQuietly(reader)
        }
    }
}
