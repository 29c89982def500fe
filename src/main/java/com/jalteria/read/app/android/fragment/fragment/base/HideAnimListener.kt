/*
 * Ends the hide slide: hides the sheet content, then asks the activity to go back.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.app.resources.ids.ResourceIds

class HideAnimListener(private val fragment: BaseUpAnimPresenterFgt<*, *>) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        val fl_content = fragment.requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
        // Once the content is invisible, onBackPressing returns false, so this back press is not
        // taken by the sheet again.
        fl_content.visibility = View.INVISIBLE
        fragment.onBackPressed()

    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
