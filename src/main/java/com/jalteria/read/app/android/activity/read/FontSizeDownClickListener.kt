/*
 * Forwards a tap on the smaller-font button to the activity's typeFaceSizeDown.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class FontSizeDownClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.typeFaceSizeDown()
    }

}
