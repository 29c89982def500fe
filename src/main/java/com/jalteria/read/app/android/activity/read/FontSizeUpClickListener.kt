/*
 * Forwards a tap on the larger-font button to the activity's typeFaceSizeUp.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class FontSizeUpClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.typeFaceSizeUp()
    }

}
