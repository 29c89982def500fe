/*
 * Forwards a tap on this button to the activity's onClickUpChapter handler.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class UpChapterClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onClickUpChapter()
    }

}
