/*
 * Shows a web page: the launch intent supplies the URL, an optional title and a flag for using the
 * page's own title. The URL is loaded into the layout's web view behind a loading dialog.
 * WebViewEventListener reports titles and progress back, which update the navigation bar and close
 * the dialog. Back presses walk the page history first, and the web view's pause, resume and
 * destroy follow the activity's.
 */
package com.jalteria.read.app.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.jalteria.read.app.android.activity.base.BaseAty
import com.jalteria.read.app.android.application.TaskRunner
import com.jalteria.read.app.android.callback.Marker
import com.jalteria.read.app.android.callback.Tag
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.read.app.android.widget.webview.BaseWebView
import com.jalteria.read.app.util.Logger
import com.jalteria.read.app.util.StatusBarHelper
import com.jalteria.yunyue.R

/**
 * 浏览器
 */
class WebBrowserAty : BaseAty(), Marker, Tag {

    private var mTitle: String? = null
    private var mUrl: String? = null
    private var mUt: String? = null
    /**
     * WebViewEventListener reads this; when false, the bar keeps the intent title even after the
     * page reports its own.
     */
    internal var mUseWebTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        StatusBarHelper.setStatusBarDarkMode(this, true)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<BaseWebView>(R.id.webview)?.destroy()
    }

    private fun initView() {
        // Attached before initData calls loadUrl, so title and progress events from the first load
        // reach the activity.
        findViewById<BaseWebView>(R.id.webview)?.callback = WebViewEventListener(this)
    }

    private fun initData() {
        mUrl = intent.getStringExtra(EXTRA_URL)
        // A null or empty URL closes the activity at once; no title is read and nothing is loaded.
        if (TextUtils.isEmpty(mUrl)) {
            finish()
            return
        }

        mTitle = intent.getStringExtra(EXTRA_TITLE)

        // A missing or empty title falls back to the app name, so the bar never starts blank.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.app_name)
        }

        setNavTitle(mTitle)

        mUseWebTitle = intent.getBooleanExtra(EXTRA_USE_WEB_TITLE, true)

        loadUrl(mUrl)
    }

    private fun loadUrl(url: String?) {
        findViewById<BaseWebView>(R.id.webview)?.let {
            showLoading()
            Logger.error(TAG, "loadUrl -> $url")
            it.loadUrl(url)
        }
    }

    internal fun setNavTitle(title: CharSequence?) {
        findViewById<NavigationBar>(R.id.navigation_bar).setTitle(title)
    }

    override fun onBackPressed() {
        val webView = findViewById<BaseWebView?>(R.id.webview)
        // Back first steps through the page history; only when there is none does BaseAty handle
        // the key.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.applyStatusBarDarkMode(this, true, true)
        findViewById<BaseWebView>(R.id.webview)?.onResume()
        findViewById<BaseWebView>(R.id.webview)?.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        findViewById<BaseWebView>(R.id.webview)?.onPause()
        findViewById<BaseWebView>(R.id.webview)?.pauseTimers()
    }

    override fun onRemoveFragment() {
        // Checks the back stack 100 ms after a fragment pop, on the main thread.
        TaskRunner.runOnMainThreadDelayed(100, FinishWhenNoBackTask(this))
    }

    /**
     * Returning false makes BaseAty report this activity itself as an analytics page.
     */
    override fun hasFragment(): Boolean {
        return false
    }

    override fun needShowLogin() = false

    companion object {

        private const val TAG = "WebBrowserAty"

        /**
         * These keys must match the literal strings that WebBrowserIntents.createIntent writes.
         */
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_USE_WEB_TITLE = "useWebTitle"

        @JvmStatic
        fun getLaunchIntent(title: String?, url: String, useWebTitle: Boolean): Intent {
            return WebBrowserIntents.createIntent(title, url, useWebTitle)
        }
    }
}
