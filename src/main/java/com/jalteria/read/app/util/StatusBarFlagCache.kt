package com.jalteria.read.app.util

import android.app.Activity
import android.view.View

class StatusBarFlagCache {

    companion object {

        /**
         * Last applied dark-mode value, shared by all activities. Null until first set.
         */
        var darkModeFlag: Boolean? = null

        @JvmStatic
        fun applyStatusBarPadding(view: View, hasBottomPadding: Boolean) {
            StatusBarHelper.applyStatusBarPadding(view, hasBottomPadding)
        }

        @JvmStatic
        fun applyStatusBarMargin(view: View, hasBottomPadding: Boolean) {
            StatusBarHelper.applyStatusBarMargin(view, hasBottomPadding)
        }

        @JvmStatic
        fun applyStatusBarDarkMode(activity: Activity, isDarkMode: Boolean) {
            StatusBarHelper.applyStatusBarDarkMode(activity, isDarkMode)
        }
    }
}
