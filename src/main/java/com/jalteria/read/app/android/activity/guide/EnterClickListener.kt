/*
 * Handles the enter button on the last guide page. It opens SexSelectActivity and finishes the
 * guide, so going back does not return to it.
 */
package com.jalteria.read.app.android.activity.guide

import android.content.Intent
import android.view.View
import com.jalteria.read.app.android.activity.sexSelect.SexSelectActivity

/**
 * 进入按钮点击事件
 *
 */
class EnterClickListener(private val activity: GuideActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity,
                SexSelectActivity::class.java))
        activity.finish()
    }

}
