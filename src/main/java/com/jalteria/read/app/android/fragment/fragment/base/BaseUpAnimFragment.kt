/*
 * Shows a panel that slides up from the bottom over a full-screen root, with each subclass
 * supplying the panel's layout. initAction inflates that layout into fl_content and routes taps on
 * fl_root to onBackPressed. While the panel is visible, a Back press reaches onBackPressing, which
 * plays the slide-in animation in reverse and consumes the press. When that animation ends, the
 * panel is made invisible and onBackPressed is called again. One lazily built ObjectAnimator
 * serves both directions, and startAnim detaches the other direction's listener before attaching
 * its own.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.app.resources.ids.ResourceIds
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.AndroidUtil
import com.jalteria.read.app.util.AppUtils
import com.jalteria.yunyue.R

/**
 * 描述：内容自下而上弹出的页面基类
 */
abstract class BaseUpAnimFragment : BaseFragment(), BackPressHandler {

    /**
     * Final so every subclass shares the same frame; the subclass's own layout comes from
     * getContentLayoutRes instead.
     */
    final override fun getContentLayout(): Int {
        return R.layout.fragment_up_anim_base
    }

    abstract fun getContentLayoutRes(): Int

    override fun getNavigationBar(): NavigationBar? {
        return null
    }

    final override fun needAddAnim(): Boolean {
        return false
    }

    override fun initAction() {
        // The subclass layout is added as a child of fl_content here, each time initAction runs,
        // rather than being part of the frame layout.
        val flContent = requireView().findViewById(ResourceIds.fl_content) as FrameLayout
        val contentLayout = View.inflate(activity, getContentLayoutRes(), null)
        flContent.addView(contentLayout)
        val flRoot = requireView().findViewById<FrameLayout>(ResourceIds.fl_root)
        // Taps on fl_root that no clickable child handles are sent to onBackPressed.
        flRoot.setOnClickListener(BackClickListener(this))
    }

    private var objectAnimator: ObjectAnimator? = null

    /**
     * Returns true only when fl_content is visible, after starting the hide animation; the actual
     * leave is left to HideAnimListener once the panel has slid out.
     */
    final override fun onBackPressing(): Boolean {
        val flContent = requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
        val contentVisible = isVisible(flContent)
        if (contentVisible) {
            startAnim(true)
        }
        return contentVisible
    }

    fun closeMeImmediately() {
        // activity!! throws if the fragment is detached; with an empty back stack the call does
        // nothing.
        val manager = activity!!.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            activity!!.supportFragmentManager.popBackStackImmediate()
            return
        }
    }

    private class BackClickListener constructor(
        private val fragment: BaseUpAnimFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.onBackPressed()
        }
    }

    /**
     * 出现--消失 动画
     *
     * @param hide 消失
     */
    protected fun startAnim(hide: Boolean = false) {
        var animator = objectAnimator
        if (animator == null) {
            // Built only once and then reused: it is bound to the fl_content found at this moment
            // and moves it from the dpToPx value for 400 down to 0 in 300 ms, overshooting 0
            // before settling.
            val dp = AndroidUtil.dpToPx(AppUtils.getContext(), 400f)
            animator = ObjectAnimator.ofFloat(
                view?.findViewById<FrameLayout>(ResourceIds.fl_content),
                "translationY", dp * 1.0f, 0f
            )
            animator.duration = 300
            animator.interpolator = OvershootInterpolator()
            objectAnimator = animator
        } else if (animator.isRunning) { // 动画执行中，禁止重复点击
            return
        }

        val animator1 = animator!!
        if (hide) { // 消失
            if (outListener == null) {
                outListener = HideAnimListener(this)
            }
            // The show listener is removed first, so its onAnimationStart does not also run during
            // the hide.
            var listener = inListener
            if (listener != null) {
                animator1.removeListener(listener)
            }

            listener = outListener
            animator1.addListener(listener)
            // reverse() plays from the end value back to the start, moving the panel from 0 down
            // to the 400 offset.
            animator1.reverse()
        } else {
            if (inListener == null) {
                inListener = ShowAnimListener(this)
            }
            // The hide listener must be removed here, or the end of a slide-in would hide the
            // panel and call onBackPressed.
            var listener = outListener
            if (listener != null) {
                animator1.removeListener(listener)
            }

            listener = inListener
            animator1.addListener(listener)
            animator1.start()
        }
    }

    /**
     * Both are created lazily by startAnim and kept, so the same instances can later be removed
     * from the shared animator.
     */
    private var inListener: Animator.AnimatorListener? = null
    private var outListener: Animator.AnimatorListener? = null

    private class ShowAnimListener constructor(val fragment: BaseUpAnimFragment) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
            val flContent = fragment.requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
            // Set at the start of the slide-in, so the panel is drawn from the offset position as
            // it moves up.
            flContent.visibility = View.VISIBLE
        }
    }

    private class HideAnimListener constructor(val fragment: BaseUpAnimFragment) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            // 动画结束后隐藏内容并返回
            val flContent = fragment.requireView().findViewById<FrameLayout>(ResourceIds.fl_content)
            flContent.visibility = View.INVISIBLE
            // Runs after the panel is INVISIBLE, so onBackPressing, if reached again, returns
            // false instead of restarting the animation.
            fragment.onBackPressed()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    }
}
