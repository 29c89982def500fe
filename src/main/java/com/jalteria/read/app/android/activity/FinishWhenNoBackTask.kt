/*
 * Turns status-bar dark mode off for the browser activity when its fragment back stack is empty.
 */
package com.jalteria.read.app.android.activity

import com.jalteria.read.app.util.StatusBarHelper

internal class FinishWhenNoBackTask(private val activity: WebBrowserAty) : Runnable {

    override fun run() {
        if (activity.backCount() == 0) {
            StatusBarHelper.applyStatusBarDarkMode(activity, false)
        }
    }
}
