/*
 * Keeps one shared DebugLogger, exposed to Java as a static field.
 */
package com.jalteria.read.app.util

object DebugLoggerHolder {
    @JvmField
    val instance = com.jalteria.read.app.util.DebugLogger()
}
