/*
 * Makes the sheet content visible when the slide-in begins, so content hidden by an earlier
 * slide-out shows again.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.app.resources.ids.ResourceIds

class ShowAnimListener(private val fragment: BaseUpAnimPresenterFgt<*, *>) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        val fl_content =
            fragment.requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
        fl_content.visibility = View.VISIBLE
    }

}
