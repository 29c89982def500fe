/*
 * Adjusts views and windows so content can sit under the status bar, and switches status-bar icons
 * between light and dark. Each layout helper adds the system status_bar_height only when requested
 * and when ReadApplication.isAndroidMOrLater holds. setStatusBarDarkMode makes the bar transparent
 * and then calls applyStatusBarDarkMode. That method skips repeats using StatusBarFlagCache and
 * picks one of three ways to set the icon color: a window extra-flag call when isMiui, a private
 * attributes field when hasSmartBar, or the standard light-status-bar flag otherwise.
 */
package com.jalteria.read.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jalteria.read.app.android.application.ReadApplication
import com.jalteria.read.app.android.callback.Tag
import java.lang.ref.WeakReference

object StatusBarHelper {

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the framework dimen by name; a missing resource yields id 0 and a height of 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun applyStatusBarPadding(view: View, underStatusBar: Boolean) {
        var statusBarHeight = 0
        if (underStatusBar && ReadApplication.isAndroidMOrLater) {
            statusBarHeight = getStatusBarHeight(view.context)
        }
        // Replaces the top padding rather than adding to it, so repeated calls give the same
        // result and false resets it to 0.
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    fun applyStatusBarMargin(view: View, underStatusBar: Boolean) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val source = layoutParams.topMargin
        var statusBarHeight = 0
        if (underStatusBar && ReadApplication.isAndroidMOrLater) {
            statusBarHeight = getStatusBarHeight(view.context)
        }
        // Adds to the existing margin, so each call with true grows it again: a 10px margin with a
        // 24px bar becomes 34, then 58.
        layoutParams.topMargin = source + statusBarHeight
        view.layoutParams = layoutParams
    }

    fun applyStatusBarHeight(view: View, underStatusBar: Boolean) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        val source = layoutParams.height
        var statusBarHeight = 0
        if (underStatusBar && ReadApplication.isAndroidMOrLater) {
            statusBarHeight = getStatusBarHeight(view.context)
        }
        // Negative heights are the MATCH_PARENT or WRAP_CONTENT sentinels and are kept as they
        // are; only fixed sizes grow.
        layoutParams.height = if (source >= 0) source + statusBarHeight else source
        view.layoutParams = layoutParams
    }

    fun setStatusBarDarkMode(activity: Activity, isDarkMode: Boolean) {
        if (ReadApplication.isAndroidMOrLater) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                val decorView = window.decorView
                // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // for statusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Assigning rather than or-ing replaces every earlier visibility flag, while
                // letting the layout extend under the bar.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                applyStatusBarDarkMode(activity, isDarkMode)
            }
            else { // before Lollipop: translucent status bar via window flags
                val window = activity.window
                val winParams = window.attributes
                winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                window.attributes = winParams
                applyStatusBarDarkMode(activity, isDarkMode)
            }
        }
    }

    val darkModeFlag: Boolean?
        get() = StatusBarFlagCache.darkModeFlag

    /**
     * Skipped when the cached mode already matches and was applied to this same activity, unless
     * ignoreCache.
     */
    fun applyStatusBarDarkMode(activity: Activity, isDarkMode: Boolean, ignoreCache: Boolean = false) {
        if (!ReadApplication.isAndroidMOrLater) {
            return
        }
        // The activity check is by identity, so a different activity with the same mode is still
        // styled.
        if (!ignoreCache && StatusBarFlagCache.darkModeFlag == isDarkMode
            && StatusBarFlagCache.darkModeActivity?.get() === activity) {
            return
        }

        // Activities that are not Tag are left untouched and do not update the cache.
        if (activity !is Tag) {
            return
        }
        // The cache is written before the styling call, whatever that call's outcome.
        StatusBarFlagCache.darkModeFlag = isDarkMode
        StatusBarFlagCache.darkModeActivity = WeakReference(activity)

        if (DeviceChecker.isMiui()) {
            setMiuiDarkMode(activity, isDarkMode)
        }
        else if (DeviceChecker.hasSmartBar()){
            setMeizuDarkMode(activity, isDarkMode)
        }
        else {
            setLightStatusBar(activity, isDarkMode)
        }
    }

    private fun setLightStatusBar(activity: Activity, isDarkMode: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        var vis = decorView.systemUiVisibility
        // Here isDarkMode means dark icons: the LIGHT_STATUS_BAR bit is set and the bar turns
        // white. False clears only that bit and leaves the bar transparent.
        vis = if (isDarkMode) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = vis

        if (ReadApplication.isAndroidMOrLater) {
            if (isDarkMode) {
                window.statusBarColor = Color.WHITE
            }
            else {
                window.statusBarColor = Color.TRANSPARENT
            }
        }

    }

    @SuppressLint("PrivateApi")
    private fun setMiuiDarkMode(activity: Activity, isDarkMode: Boolean): Boolean {
        val clazz = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // setExtraFlags(value, mask) with the flag as mask changes only that bit; the value is
            // the flag to set it or 0 to clear it.
            extraFlagField.invoke(activity.window, if (isDarkMode) darkModeFlag else 0, darkModeFlag)
            return true
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun setMeizuDarkMode(activity: Activity, dark: Boolean): Boolean {
        var result: Boolean
        try {
            val lp = activity.window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            // Reads the private flags word from the current attributes, sets or clears the
            // dark-icon bit, and writes the attributes back so the window applies it. Any
            // reflection failure returns false.
            var value = meizuFlags.getInt(lp)
            value = if (dark) {
                value or bit
            }
            else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            val window = activity.window
            window.attributes = lp
            result = true
        }
        catch (e: Exception) {
            result = false
        }

        return result
    }
}
