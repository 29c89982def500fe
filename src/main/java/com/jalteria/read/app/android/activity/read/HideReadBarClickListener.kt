/*
 * Forwards any tap on this view to the activity's hideReadBar.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class HideReadBarClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideReadBar()
    }

}
