/*
 * Runs the launch screen: it asks for storage permission, then overlay permission, and only after
 * a counter has been lowered three times does it refresh the user session and ask a presenter
 * whether an app update exists. Two ConfigPresenter instances are made in turn, both attached to
 * this activity as its UpdateVersionView: the first loads the URL prefix at start, and the second
 * checks for an update. Update results lead to a forced or optional update dialog with a
 * background download, to a retry or exit on error, or on to the guide or main screen. Every call
 * to finish posts skipToMain in a SplashEvent.
 */
package com.jalteria.read.app.android.activity.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.activity.guide.GuideActivity
import com.jalteria.read.app.android.activity.mainMenu.MainActivity
import com.jalteria.read.app.android.account.UserSession
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.android.dialog.ProgressDialog
import com.jalteria.read.app.android.entity.event.SplashEvent
import com.jalteria.read.app.android.entity.response.UpdateVerResponse
import com.jalteria.read.app.android.helper.OverlayPermission
import com.jalteria.read.app.android.presenter.ConfigPresenter
import com.jalteria.read.app.android.view2.UpdateVersionView
import com.jalteria.read.app.util.AppUtils
import com.jalteria.read.app.util.Permissions
import com.jalteria.read.app.util.Prefs
import com.jalteria.read.app.util.ToastUtil
import com.jalteria.read.app.util.UpdateDownloadTask
import com.jalteria.yunyue.R

class SplashActivity : BaseAty(), UpdateVersionView {
    /**
     * Sent with SplashEvent on finish; set to true only when moving on to the main screen or
     * leaving the download running in the background, so the guide and exit paths post false.
     */
    private var skipToMain = false
    /**
     * Start of the splash; goNextPage uses it to pad the screen to about one second.
     */
    private var startTime: Long = 0

    private var presenter: ConfigPresenter? = null
    /**
     * Created on the first storage answer; onActivityResult forwards to it only after that.
     */
    private var permissionHelper: OverlayPermission? = null

    /**
     * Countdown gate for countDownToNetworkInit: each call subtracts one, and only the call that
     * brings it to 1 starts the network step. From 4 that is the third call; later calls push it
     * to 0, -1 and below, so that step runs at most once.
     */
    private var pendingCount = 4 // 防竞态流程状态值

    /**
     * Makes up to two of the gate's calls: one for the storage answer and one if the overlay check
     * passes at once. With both, 4 becomes 2, and the next call from the overlay listener or
     * onNoUpdate starts the network step. If the check fails, only the listener's later call
     * brings the counter to 2.
     */
    private fun onStoragePermissionAnswered() {
        countDownToNetworkInit()

        // The null check keeps a single helper and listener even if this method runs again.
        if (null == permissionHelper) {
            permissionHelper = OverlayPermission()
            val splashActivity = this@SplashActivity
            permissionHelper!!.setGrantedListener { onOverlayPermissionAnswered(splashActivity) }
        }

        if (permissionHelper!!.checkOverlayPermission(this)) {
            countDownToNetworkInit()
        }
    }

    /**
     * Synchronized on the activity, so two callers cannot decrement at the same time and both
     * miss, or both hit, the value 1.
     */
    @Synchronized
    private fun countDownToNetworkInit() {
        if (--pendingCount != 1) return

        startNetworkInit()
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Log.e("splash", "iswebUpdate :" + Prefs.getDefault().getString("iswebUpdate"))
        startInit()
    }

    private fun startInit() {
        startTime = System.currentTimeMillis()
        // 创建更新接口类
        presenter = ConfigPresenter()
        presenter!!.attach(this)
        presenter!!.loadPrefixUrl()

        // When the permission is already held, this goes on at once; otherwise
        // onRequestPermissionsResult calls it once the user answers.
        if (Permissions.requestStoragePermissionDefault(this)) {
            onStoragePermissionAnswered()
        }

    }

    private fun startNetworkInit() {
        // 检查更新
        UserSession.manager.refresh()
        // This second presenter runs the update check, is the one the retry button calls again,
        // and is the one onDestroy detaches.
        presenter = ConfigPresenter()
        presenter!!.attach(this)
        presenter!!.checkUpdate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != permissionHelper) permissionHelper!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Permissions.REQUEST_CODE_STORAGE -> {
                if (Permissions.allGranted(grantResults))
                    ToastUtil.showShortUncached("感谢您授予了使用SD卡的权限。")

                // Runs whether the permission was granted or denied, so a refusal still counts
                // toward the gate.
                onStoragePermissionAnswered()
            }
        }
    }

    override fun finish() {
        // Posted before super.finish, so listeners learn of every exit, including the guide and
        // quit paths.
        SplashEvent.post(skipToMain)
        super.finish()
    }

    override fun onUpdateSuccess(response: UpdateVerResponse) {
        // Callbacks can arrive after finish, and this check stops dialogs or navigation on a
        // closing activity.
        if (isFinishing) return

        //清除标记更新的缓存
        Prefs.getDefault().putString("updateCode", "")
        // For "0" the dialog has only the confirm button, so the user must download. For "1" there
        // is also a cancel button that calls goNextPage. Any other value goes on directly.
        when (response.isForceUpdate) {
            //弹框强制更新

            "0" -> ConfirmDialog(this@SplashActivity).setMessageText("当前版本非最新版本，请更新...")
                    .setPositiveButton("确定") { confirmUpdate(this, response) }
                    .show()
            //弹框可忽略更新
            "1" -> ConfirmDialog(this@SplashActivity).setMessageText("当前版本非最新版本，请选择更新...")
                    .setPositiveButton("确定") { confirmUpdate(this, response) }
                    .setNegativeButton("取消") { proceedToNext(this) }
                    .show()
            else -> goNextPage()
        }
    }

    /**
     * 进入下个Activity
     */
    private fun goNextPage() {
        val preferences = getSharedPreferences("config", Context.MODE_PRIVATE)
        // A missing key counts as a first install, which leads to the guide and finishes with
        // skipToMain still false.
        if (preferences.getBoolean("isFirstInstall", true)) {
            //引导页
            val intent = Intent(this, GuideActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val endTime = System.currentTimeMillis()
            // The delay pads the splash to about one second from startTime. For example, if 400 ms
            // have passed, it waits 600 ms more.
            AppUtils.postDelayed({
                val mainIntent = Intent(this@SplashActivity.applicationContext, MainActivity::class.java)
                if (intent.extras != null) {
                    mainIntent.putExtras(intent.extras!!)
                }
                setSkipToMain(this, true)
                finish()
            }, 1000 - (endTime - startTime))
        }
    }

    /**
     * 后台下载APK
     */
    private fun downloadUpdate(response: UpdateVerResponse) {
        if (isFinishing) return

        val dialog = ProgressDialog(this@SplashActivity, R.style.CustomProgressDialog)
        dialog.setText("后台运行")
        // For a forced update the background button is hidden, so the user cannot leave the dialog
        // while the download runs.
        dialog.setVisibility(if ("0" == response.isForceUpdate) View.GONE else View.VISIBLE)
        dialog.setConfirmClickListener {
                    dialog.dismiss()
                    setSkipToMain(this, true)
                    finish()
                }.show()
        val downloadTask = UpdateDownloadTask(dialog, response)
        downloadTask.execute(response.updateUrl)
    }

    @SuppressLint("SwitchIntDef")
    override fun onUpdateError(code: Int, errorStr: String) {
        if (isFinishing) return
        // Code 1 offers a retry of the update check or an exit. Code 2 goes on to the next page.
        // Any other code is ignored and leaves the splash shown.
        when (code) {
            1 -> ConfirmDialog(this@SplashActivity).setMessageText("初始化失败，请确认网络是否连通。")
                    .setPositiveButton("重试") { presenter!!.checkUpdate() }
                    .setNegativeButton("退出") {
                        exitSystem()
                        this@SplashActivity.finish()
                    }
                    .show()
            2 -> goNextPage()
        }

    }

    override fun onNoUpdate() {
        // Counts as one call toward the gate; once the network step has started, it only lowers
        // the counter further.
        if (isFinishing) return
        countDownToNetworkInit()
    }

    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }

    companion object {
        /**
         * Called from the overlay listener, which holds the activity captured when the helper was
         * made.
         */
        private fun onOverlayPermissionAnswered(activity: SplashActivity) {
            activity.countDownToNetworkInit()
        }

        private fun confirmUpdate(activity: SplashActivity, response: UpdateVerResponse) {
            activity.downloadUpdate(response)
        }

        private fun setSkipToMain(activity: SplashActivity, flag: Boolean) {
            activity.skipToMain = flag
        }

        private fun proceedToNext(activity: SplashActivity) {
            activity.goNextPage()
        }
    }
}
