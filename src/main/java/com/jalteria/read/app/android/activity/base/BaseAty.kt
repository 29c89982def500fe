/*
 * Base activity for the app's screens: it keeps a reusable loading dialog and login dialog, sends
 * activity results to every attached fragment, and settles back presses through the fragment back
 * stack before the activity itself. Lifecycle callbacks go to ActivityLifecycleHelper and Umeng
 * analytics. onResume can stop early to show login when a subclass requires it. Subclasses adjust
 * behavior through the open hooks for container id, storage permission results, fragment removal,
 * page reporting and login.
 */
package com.jalteria.read.app.android.activity.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import rx.Observable
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.dialog.LoadingDialog
import com.jalteria.read.app.android.dialog.LoginDialog
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.util.Logger
import com.jalteria.read.app.util.Permissions
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.yunyue.R
import com.umeng.analytics.MobclickAgent

abstract class BaseAty : FragmentActivity() {

    private var mLoadingDialog: LoadingDialog? = null
    internal var mLoginDialog: LoginDialog? = null
    /**
     * Set true at the end of onResume and false in onPause; it stays false when onResume stops
     * early to show the login dialog.
     */
    @JvmField
    var isResumed: Boolean = false

    /**
     * 显示加载对话框
     */
    fun showLoading() {
        if (isFinishing) {
            return
        }
        // The dialog is created once and reused by later calls; a failure to show it is logged,
        // not thrown.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, R.style.CustomProgressDialog)
        }
        try {
            mLoadingDialog!!.show()
        } catch (e: Throwable) {
            Logger.logException(this.javaClass.simpleName, e)
        }

    }

    /**
     * 关闭加载对话框
     */
    fun dismissLoading() {
        if (isFinishing) {
            return
        }
        // Nothing happens if showLoading never ran or the dialog is already hidden; errors from
        // dismiss are only logged.
        if (mLoadingDialog == null) {
            return
        }
        if (mLoadingDialog!!.isShowing) {
            try {
                mLoadingDialog!!.dismiss()
            } catch (e: Throwable) {
                Logger.logException(this.javaClass.simpleName, e)
            }

        }
    }

    open val addFragmentId: Int
        get() = R.id.main_framelayout_tab

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {  //Activity上获取Fragment的onActivityResult
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        if (fragments == null || fragments.isEmpty()) {
            return
        }
        // Every non-null fragment in the manager gets the same request code, result code and data,
        // whether or not it started the request.
        Observable.from(fragments)
            .filter(NonNullFragmentFilter)
            .subscribe(FragmentResultDispatcher(requestCode, resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only storage requests are handled: the subclass hook runs first, and the thank-you toast
        // appears only when the hook returns false and every permission was granted.
        if (requestCode == Permissions.REQUEST_CODE_STORAGE) {
            if (!onStoragePermissionsResult(Permissions.allGranted(grantResults))) {
                if (Permissions.allGranted(grantResults)) {
                    ToastUtil.showShortUncached("感谢您授予了使用SD卡的权限。")
                }
            }
        }
    }

    /**
     * 申请存储权限的回调，返回true则表示处理过了
     */
    protected open fun onStoragePermissionsResult(granted: Boolean): Boolean {
        return false
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // With no fragments at all, the back stack is not consulted and the activity handles back
        // itself.
        if (fragments == null || fragments.isEmpty()) {
            onBackPressedThis()
            return
        }

        // The top entry is matched by name against each BaseFragment's fragmentTag, which works
        // because addFragment uses that tag as the back-stack name. With three entries, the entry
        // at index 2 is checked, and the first fragment with that tag wins.
        val backCount = backCount()
        val backEntry: FragmentManager.BackStackEntry? = if (backCount <= 0) {
            null
        } else {
            supportFragmentManager.getBackStackEntryAt(backCount - 1)
        }
        val list: List<Fragment>? = backEntry?.let { entry ->
            fragments.filter { (it as? BaseFragment)?.fragmentTag == entry.name }
        }
        var fragment: Fragment? = null
        if (list != null && list.isNotEmpty()) {
            fragment = list[0]
        }

        // A top fragment that implements BackPressHandler and returns true consumes the press, so
        // nothing is popped.
        if (fragment is BackPressHandler
            && (fragment as BackPressHandler).onBackPressing()
        ) {
            return //如果fragment已经处理过了，则退出
        }

        if (backCount > 0) {
            // FragmentManager forbids popping after state is saved, so the press is retried about
            // one frame later (16 ms) through BackPressedRunnable, again on each pass until state
            // is no longer saved.
            if (supportFragmentManager.isStateSaved) {
                Logger.error(this.javaClass.simpleName, "supportFragmentManager.isStateSaved")
                TaskRunner.runOnMainThreadDelayed(16L, BackPressedRunnable(this))
            } else {
                supportFragmentManager.popBackStackImmediate()
                onRemoveFragment()
            }
        } else {
            onBackPressedThis()
        }
    }

    /**
     * fragment 从回退栈中移除后回调
     */
    protected open fun onRemoveFragment() {
    }

    /**
     * 获取 fragment 的 back stack 的 count
     */
    fun backCount(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    /**
     * back 键被按下
     */
    private fun onBackPressedThis() {
        // The activity itself may consume the press if it implements BackPressHandler; otherwise
        // the framework default runs.
        if (this as? BackPressHandler != null) {
            if ((this as BackPressHandler).onBackPressing()) {
                return
            }
        }
        super.onBackPressed()
    }

    protected open fun hasFragment(): Boolean {
        return true
    }

    protected open fun needShowLogin(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLifecycleHelper.onCreate(this)
        PushHelper.loadPushTags()
        Logger.error(javaClass.simpleName, "onCreate")
    }

    override fun onResume() {
        super.onResume()
        Logger.error(javaClass.simpleName, "onResume")
        ActivityLifecycleHelper.onResume(this)
        // With login required and no user logged in, the dialog is shown and the rest is skipped,
        // so isResumed and analytics resume are not recorded on this pass.
        if (needShowLogin()) {
            if (!UserSession.manager.isLoggedIn()) {
                showLogin()
                return
            }
        }

        isResumed = true
        // Only activities whose hasFragment returns false are reported to analytics as a page, by
        // class name.
        if (!hasFragment()) {
            MobclickAgent.onPageStart(javaClass.name)
        }
        MobclickAgent.onResume(this)
    }

    fun showLogin() {
        // Created once; the click listener is set again on each show, and a dialog already on
        // screen is not shown twice.
        if (mLoginDialog == null) {
            mLoginDialog = LoginDialog(this, R.style.CustomProgressDialog)
        }
        if (!mLoginDialog!!.isShowing) {
            mLoginDialog!!.setCommitClickListener(WeChatLoginClickListener(this)).show()
        }
    }

    /**
     * 隐藏某些控件
     */
    fun gone(vararg views: View) {
        if (views.isEmpty()) {
            return
        }
        for (i in views.indices) {
            views[i].visibility = View.GONE
        }
    }

    /**
     * 显示某些控件
     */
    fun visible(vararg views: View) {
        if (views.isEmpty()) {
            return
        }
        for (i in views.indices) {
            views[i].visibility = View.VISIBLE
        }
    }

    /**
     * 判断某个控件是否显示
     */
    fun isVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    override fun onPause() {
        Logger.error(javaClass.simpleName, "onPause")
        // Balances the started count raised in onResume, which happens before any early return for
        // login.
        ActivityLifecycleHelper.onPause(this)
        super.onPause()
        isResumed = false
        if (!hasFragment()) {
            MobclickAgent.onPageEnd(javaClass.name)
        }
        MobclickAgent.onPause(this)
    }

    /**
     * 退出系统，注销友盟统计的用户账号
     */
    protected fun exitSystem() {
        MobclickAgent.onProfileSignOff()
    }

    override fun onDestroy() {
        Logger.error(javaClass.simpleName, "onDestroy")
        // Open dialogs are dismissed before destruction so they are not left attached to a
        // destroyed window.
        if (mLoadingDialog?.isShowing == true) mLoadingDialog?.dismiss()
        if (mLoginDialog?.isShowing == true) mLoginDialog?.dismiss()
        ActivityLifecycleHelper.onDestroy(this)
        super.onDestroy()
    }

    /**
     * 添加fragment
     */
    fun addFragment(fragment: BaseFragment?, addToBackStack: Boolean = true, addId: Int = addFragmentId) {
        // A null fragment is ignored. The fragment tag doubles as the back-stack name that
        // onBackPressed matches. commit is asynchronous, so the fragment is not yet attached when
        // this returns.
        fragment?.let { currentFragment ->
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (currentFragment.needAddAnim()) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.in_from_right, R.anim.out_to_left,
                    R.anim.in_from_left, R.anim.out_to_right
                )
            }
            fragmentTransaction.add(addId, currentFragment, currentFragment.fragmentTag)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(currentFragment.fragmentTag)
            }
            fragmentTransaction.commit()
        }
    }
}
