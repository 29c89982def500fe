/*
 * Forwards web view events to the browser activity: page titles reach the navigation bar only when
 * use-web-title is on, and the loading dialog closes when progress reaches 100.
 */
package com.jalteria.read.app.android.activity

import android.webkit.WebView
import com.jalteria.read.app.android.widget.webview.WebViewCallback

internal class WebViewEventListener(private val activity: WebBrowserAty) : WebViewCallback {

    override fun onReceivedTitle(view: WebView, title: String) {
        if (activity.mUseWebTitle) {
            //使用webview页面的title
            activity.setNavTitle(title)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            activity.dismissLoading()
        }
    }
}
