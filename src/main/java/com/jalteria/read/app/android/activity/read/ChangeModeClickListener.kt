/*
 * Forwards a tap on the mode button to the activity's onClickChangeMode.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class ChangeModeClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onClickChangeMode()
    }

}
