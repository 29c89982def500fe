/*
 * Hides the bottom ad image and its close button when the close button is tapped.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View
import android.widget.ImageView
import com.jalteria.yunyue.R

class AdsCloseClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // INVISIBLE rather than GONE keeps both views' layout space, so the surrounding layout
        // does not shift.
        activity.findViewById<ImageView>(R.id.iv_ads_task_bottom).visibility = View.INVISIBLE
        activity.findViewById<ImageView>(R.id.iv_ads_task_bottom_close).visibility = View.INVISIBLE
    }
}
