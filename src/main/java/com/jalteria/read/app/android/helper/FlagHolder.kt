/*
 * Keeps one boolean for the whole process in the companion, false until setFlag changes it.
 */
package com.jalteria.read.app.android.helper

class FlagHolder {
    companion object Companion {
        private var flag: Boolean = false

        fun getFlag(): Boolean {
            return flag
        }

        fun setFlag(value: Boolean) {
            flag = value
        }
    }
}
