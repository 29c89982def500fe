/*
 * Fades the sign screen's second navigation bar in and the first one out as the list scrolls past
 * its first item, and switches the status bar's dark mode at the halfway point.
 */
package com.jalteria.read.app.android.fragment.fragment.reward

import com.jalteria.read.app.util.StatusBarHelper
import kotlinx.android.synthetic.main.fragment_sign.*

internal class NavigationScrollRunnable(val fragment: SignFragment) : Runnable {

    override fun run() {
        if (fragment.view == null || fragment.activity == null) return
        val firstChild = fragment.recyclerview.getChildAt(0)
        val firstItemCount: Int
        val isFirst = fragment.recyclerview.getChildAdapterPosition(firstChild) == 0
        if (!isFirst) {
            // Any later item at the top means the first one has scrolled away, so a large value
            // forces full opacity.
            firstItemCount = 1000
        } else {
            val top = firstChild.top
            firstItemCount = -top
        }
        var alpha: Float = if (firstItemCount < 0) {
            0F
        } else {//firstItemCount等于200的时候，alpha等于1
            // For example, a first child with top at -100 gives 100 / 200 = 0.5.
            firstItemCount / 200F
        }

        if (alpha > 1) {
            alpha = 1F
        }

        val scrollBar = fragment.navigation_bar_2
        scrollBar.alpha = alpha
        if (alpha > 0.5f) {
            fragment.navigation_bar.alpha = 0f
            StatusBarHelper.applyStatusBarDarkMode(fragment.activity!!, true)
        } else {
            fragment.navigation_bar.alpha = 1f - alpha
            StatusBarHelper.applyStatusBarDarkMode(fragment.activity!!, false)
        }
    }
}
