/*
 * Provides a debug(String) method whose calls have no effect.
 */
package com.jalteria.read.app.util

class DebugLogger {

    //不输出任何内容
    fun debug(msg: String) {
    }

}
