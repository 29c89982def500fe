/*
 * Forwards a tap on the share button to the activity's onClickShare.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class ShareClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onClickShare()
    }

}
