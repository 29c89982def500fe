/*
 * A Runnable that, only when backCount() returns zero, calls
 * StatusBarHelper.applyStatusBarDarkMode with false on the activity; otherwise it does nothing.
 */
package com.jalteria.read.app.android.activity.read

import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.read.app.util.applyStatusBarDarkMode

/**
 * 返回栈为空时重新设置状态栏
 */
class ExitCheckTask (
    private val activity: ReadActivity
): Runnable {

    override fun run() {
        if (activity.backCount() == 0) {
            StatusBarHelper.applyStatusBarDarkMode(activity, false)
        }
    }
}
