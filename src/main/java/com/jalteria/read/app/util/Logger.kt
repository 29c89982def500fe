/*
 * Thin wrappers over android.util.Log that take null messages and log them as empty strings.
 */
package com.jalteria.read.app.util

import android.util.Log

object Logger {
    @JvmStatic
    fun logException(tag: String, t: Throwable?) {
        Log.e(tag, t?.message ?: "", t)
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}
