/*
 * Holds the last status-bar dark mode and the activity it was applied to, which
 * StatusBarHelper.applyStatusBarDarkMode checks to skip repeat work. Its static forwarders to
 * StatusBarHelper let Java callers reach the helper.
 */
package com.jalteria.read.app.util

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference

class StatusBarFlagCache {

    companion object {

        var darkModeFlag: Boolean? = null

        /**
         * The activity darkModeFlag was last applied to.
         */
        var darkModeActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun applyStatusBarPadding(view: View, underStatusBar: Boolean) {
            StatusBarHelper.applyStatusBarPadding(view, underStatusBar)
        }

        @JvmStatic
        fun applyStatusBarMargin(view: View, underStatusBar: Boolean) {
            StatusBarHelper.applyStatusBarMargin(view, underStatusBar)
        }

        @JvmStatic
        fun applyStatusBarDarkMode(activity: Activity, isDarkMode: Boolean) {
            StatusBarHelper.applyStatusBarDarkMode(activity, isDarkMode)
        }
    }
}
