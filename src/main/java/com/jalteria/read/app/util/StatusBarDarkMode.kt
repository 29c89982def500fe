/*
 * Passes the activity and its dark-mode choice to StatusBarHelper unchanged.
 */
package com.jalteria.read.app.util

import android.app.Activity

fun applyStatusBarDarkMode(activity: Activity, isDarkMode: Boolean) {
    StatusBarHelper.applyStatusBarDarkMode(activity, isDarkMode)
}
