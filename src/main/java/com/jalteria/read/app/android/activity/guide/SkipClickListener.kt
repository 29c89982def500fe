/*
 * Handles the skip button on the first two guide pages. Like the enter button, it opens
 * SexSelectActivity and finishes the guide activity.
 */
package com.jalteria.read.app.android.activity.guide

import android.content.Intent
import android.view.View
import com.jalteria.read.app.android.activity.sexSelect.SexSelectActivity

/**
 * 跳过按钮点击事件
 */
class SkipClickListener(private val activity: GuideActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity,
                SexSelectActivity::class.java))
        activity.finish()
    }

}
