/*
 * Closes the given image fragment on any click by routing through its companion goBack.
 */
package com.jalteria.read.app.android.fragment.fragment.f

import android.view.View

/**
 * 点击页面任意位置关闭
 */
internal class BackClickListener(private val fragment: ImageFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        ImageFragment.goBack(fragment)
    }
}
