/*
 * Base for the app's fragments. It inflates the layout from getContentLayout once and keeps that
 * root view, so a fragment whose view is destroyed and recreated gets the same view back, and
 * initData then initAction run only after the first inflation. Around the lifecycle it optionally
 * registers with EventBus, reports page start and end to analytics for top-level fragments, and
 * hides the keyboard on stop. Helpers pass loading, login, back and fragment-adding calls to the
 * host activity when it is a BaseAty, and do nothing otherwise.
 */
package com.jalteria.read.app.android.fragment.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.callback.Tag
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.util.AppUtils
import com.jalteria.yunyue.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * Outlives onDestroyView, so onCreateView can hand back the same view instead of inflating
     * again.
     */
    private var mRootView: View? = null

    private val name4Agent: String
        get() {
            // With no activity attached the result is just the class name; otherwise it reads like
            // "HostActivity-ThisFragment".
            var name = ""
            if (activity != null) {
                name += requireActivity().javaClass.simpleName + "-"
            }
            return name + javaClass.simpleName
        }

    val fragmentTag: String
        get() = javaClass.simpleName

    /**
     * Set only when a fresh root view is inflated and cleared once onViewCreated has run the init
     * calls, so init runs once per inflation.
     */
    private var needInit: Boolean = false

    /**
     * Returns false when there is no fragment manager. A sheet sliding up over a page
     * (BaseUpAnimPresenterFgt) leaves that page on top, so what the sheet posts reaches it.
     * last() throws if the manager holds nothing but sheets.
     */
    protected val isTopFragment: Boolean
        get() {
            val fm = fragmentManager
            val topFragment = fm?.fragments?.last { it !is BaseUpAnimPresenterFgt<*, *> }
            return topFragment === this
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is opt-in, but onDestroy unregisters whenever the instance is registered,
        // whatever needEventBus returned.
        if (needEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayout(), container, false)
            // Clickable root keeps taps from passing through to a fragment stacked underneath.
            mRootView?.isClickable = true
            needInit = true
        } else {
            // The root view is reused, so detach it from its previous parent first
            val viewGroup = mRootView!!.parent as? ViewGroup
            viewGroup?.removeView(mRootView)
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (needInit) {
            needInit = false
            // initData runs before initAction, so setup in initAction can rely on the data step.
            initData()
            initAction()
            // Room for the status bar is made only when the host activity implements Tag.
            updateTopPadding(activity is Tag)
        }


    }


    fun gone(vararg views: View) {
        if (views.isNotEmpty()) {
            for (v in views) {
                v.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when the subclass supplies no navigation bar.
     */
    protected open fun updateTopPadding(underStatusBar: Boolean) {
        val navigationBar = getNavigationBar()
        navigationBar?.setStatusBarPadding(underStatusBar)
    }

    protected open fun needEventBus(): Boolean {
        return false
    }

    open fun needLogin(): Boolean {
        return false
    }

    /** 数据初始化  */
    protected abstract fun initData()

    fun visible(vararg views: View) {
        if (views.isNotEmpty()) {
            for (v in views) {
                v.visibility = View.VISIBLE
            }
        }
    }


    fun isVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    protected abstract fun getContentLayout(): Int

    fun showLogin() {
        if (activity is BaseAty) {
            (activity as BaseAty).showLogin()
        }
    }

    fun dismissLoading() {
        if (activity is BaseAty) {
            (activity as BaseAty).dismissLoading()
        }
    }

    fun showLoading() {
        if (activity is BaseAty) {
            (activity as BaseAty).showLoading()
        }
    }

    /**初始化View的代码写在这个方法中  */
    protected abstract fun initAction()

    /** 是否需要动画  */
    open fun needAddAnim(): Boolean {
        return true
    }

    /**
     * @param id the targetView'id
     * @return the targetView or null
     */
    protected fun findViewById(id: Int): View? {
        // The kept root view is searched first, and the current view only when no root view is
        // kept.
        if (mRootView != null) {
            return mRootView!!.findViewById(id)
        } else if (view != null) {
            return view!!.findViewById(id)
        }
        return null

    }

    protected fun finish() {
        val activity = activity
        // Skipped when detached or already finishing, so finish is never requested twice.
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    fun onBackPressed() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            activity.onBackPressed()
        }
    }

    protected open val addFragmentId: Int
        get() {
            val activity = activity
            // Container id comes from a BaseAty host; any other host falls back to
            // R.id.main_framelayout_tab.
            return if (activity is BaseAty) {
                activity.addFragmentId
            } else R.id.main_framelayout_tab
        }


    @JvmOverloads
    fun addFragment(
        fragment: BaseFragment?,
        addToBackStack: Boolean = true,
        id: Int = this.addFragmentId
    ) {
        val activity = activity
        // Nothing is added when the host is not a BaseAty.
        if (activity is BaseAty) {
            activity.addFragment(fragment, addToBackStack, id)
        }
    }

    fun onBackStackClearTopAbove(mFragment: BaseFragment) {
        // Flag 0 pops every entry above the newest back-stack entry named with that fragment's
        // class name and keeps that entry; when no entry has that name, nothing is popped.
        requireActivity().supportFragmentManager.popBackStack(mFragment.fragmentTag, 0)
    }

    protected abstract fun getNavigationBar(): NavigationBar?

    override fun onResume() {
        super.onResume()
        // Only fragments with no parent are reported, so child fragments add no page events; start
        // and end use the same name, which keeps them paired.
        if (parentFragment == null) {
            MobclickAgent.onPageStart(name4Agent)
        }
    }

    override fun onPause() {
        super.onPause()
        if (parentFragment == null) {
            MobclickAgent.onPageEnd(name4Agent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the soft keyboard whenever the fragment stops.
        AppUtils.hideInputMethod(activity)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
