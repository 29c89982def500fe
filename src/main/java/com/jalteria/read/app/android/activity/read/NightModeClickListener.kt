/*
 * Passes the tapped view to the activity's shared onClickThemeChange handler.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class NightModeClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onClickThemeChange(v)
    }
}
