package com.jalteria.read.app.util

import android.widget.Toast

/**
 * Toasts on the application context. The cached forms reuse one Toast, so a new text replaces the
 * one showing; the uncached forms make a new Toast each time.
 */
object ToastUtil {
    private var toast: Toast? = null

    @JvmStatic
    fun showShort(text: CharSequence?) {
        show(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showLong(text: CharSequence?) {
        show(text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShortUncached(text: CharSequence?) {
        Toast.makeText(AppUtils.getAppContext(), text ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongUncached(text: CharSequence?) {
        Toast.makeText(AppUtils.getAppContext(), text ?: "", Toast.LENGTH_LONG).show()
    }

    private fun show(text: CharSequence?, duration: Int) {
        var current = toast
        if (current == null) {
            current = Toast.makeText(AppUtils.getAppContext(), text ?: "", duration)
            toast = current
        } else {
            current.setText(text ?: "")
            current.duration = duration
        }
        current!!.show()
    }
}
