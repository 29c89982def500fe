/*
 * A sheet page that slides up from the bottom. Its fixed layout wraps the subclass layout in
 * fl_content over a clickable fl_root backdrop, and tapping the backdrop goes back. One lazily
 * built ObjectAnimator moves fl_content on translationY; playing it forward shows the sheet, and
 * reversing it hides the sheet, after which HideAnimListener leaves the page. Back handling plays
 * the hide animation while the content is visible and lets the back press through once it is
 * invisible.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.cache.BaseCache
import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils
import com.jalteria.yunyue.R

/**
 * 说明：从底部向上弹出的动画fragment
 */
abstract class BaseUpAnimPresenterFgt<V : CacheItem, P : BaseCache<V>> : BasePresenterFragment<V, P>(),
    BackPressHandler {

    /**
     * Created on first use and reused for both directions; only one of the two listeners is
     * attached at a time.
     */
    private var objectAnimator: ObjectAnimator? = null
    private var inListener: Animator.AnimatorListener? = null
    private var outListener: Animator.AnimatorListener? = null

    final override fun getContentLayout(): Int = R.layout.fragment_up_anim_base

    override fun initAction() {
        requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
            .addView(View.inflate(activity, getContentLayoutRes(), null))
        // Backdrop taps go through BackClickListener to the activity's back handling.
        requireView().findViewById<FrameLayout>(ResourceIds.fl_root).setOnClickListener(
            BackClickListener(this)
        )
    }

    abstract fun getContentLayoutRes(): Int

    override fun onBackPressing(): Boolean {
        val contentView = requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
        val visible = isVisible(contentView)
        if (visible) {
            startAnim(true)
        }
        // Still returns true when an animation is already running and startAnim ignored the call.
        return visible
    }


    fun closeMeImmediately() {
        // Pops the top entry at once with no slide; does nothing when the back stack is empty.
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Slides the content in from the bottom, or with [hide] plays the slide in reverse and then leaves the page.
     */
    protected fun startAnim(hide: Boolean = false) {
        if (objectAnimator == null) {
            val fl_content = requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
            // At a density of 3, 400dp is 1200px: the content starts 1200px below its place and
            // settles at 0, overshooting a little, over 300 ms.
            val dpToPx = AndroidUtil.dpToPx(AppUtils.getContext(), 400f)
            objectAnimator = ObjectAnimator.ofFloat(fl_content, "translationY", dpToPx * 1.0f, 0f).apply {
                duration = 300
                interpolator = OvershootInterpolator()
            }

        } else {
            if (objectAnimator!!.isRunning) {
                // Any call while the animator is running is ignored, so a show or hide cannot cut
                // into the other.
                return
            }
        }
        if (hide) {
            if (outListener == null) {
                outListener = HideAnimListener(this)
            }
            if (inListener != null) {
                objectAnimator!!.removeListener(inListener)
            }
            objectAnimator!!.addListener(outListener)
            // Reverse plays from 0 back down to 400dp; at its end HideAnimListener hides the
            // content and goes back.
            objectAnimator!!.reverse()
        } else {
            if (inListener == null) {
                inListener = ShowAnimListener(this)
            }
            if (outListener != null) {
                objectAnimator!!.removeListener(outListener)
            }
            objectAnimator!!.addListener(inListener)
            objectAnimator!!.start()
        }
    }

    /**
     * Final, so subclasses cannot turn the default add animation back on; the slide takes its
     * place.
     */
    final override fun needAddAnim(): Boolean = false

    /**
     * With no bar, updateTopPadding changes nothing for sheets.
     */
    override fun getNavigationBar(): NavigationBar? = null

    override fun onDestroyView() {
        // Listeners are removed before cancel; a cancel still reports an end, and HideAnimListener
        // would otherwise go back from a view being torn down.
        objectAnimator?.removeAllListeners()
        objectAnimator?.cancel()
        objectAnimator = null
        super.onDestroyView()
    }


}
