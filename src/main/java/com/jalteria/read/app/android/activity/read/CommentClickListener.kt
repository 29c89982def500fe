/*
 * Forwards a tap on the comment button to the activity's onClickComment.
 */
package com.jalteria.read.app.android.activity.read

import android.view.View

class CommentClickListener(private val activity: ReadActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onClickComment()
    }
}
