package com.jalteria.read.app.util

import android.app.Activity

/**
 * Sizes of the screen the app runs on, in pixels.
 */
object Screen {
    @JvmStatic
    fun getScreenWidth(): Int = AppUtils.getAppContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = AppUtils.getAppContext().resources.displayMetrics.heightPixels

    @JvmStatic
    fun dipToPx(dip: Float): Float = dip * AppUtils.getAppContext().resources.displayMetrics.density

    @JvmStatic
    fun dipToPxRound(dip: Float): Int = Math.round(dipToPx(dip))

    /**
     * Sets this window's brightness; percent runs from 0 to 100.
     */
    @JvmStatic
    fun setBrightnessPercent(percent: Int, activity: Activity) {
        val window = activity.window
        val params = window.attributes
        params.screenBrightness = percent / 100f
        window.attributes = params
    }
}
