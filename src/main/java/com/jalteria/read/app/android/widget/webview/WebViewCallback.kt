package com.jalteria.read.app.android.widget.webview

import android.webkit.WebView

/**
 * What a [BaseWebView] tells its screen about the page it loads.
 */
interface WebViewCallback {
    fun onReceivedTitle(view: WebView, title: String)

    fun onProgressChanged(view: WebView, newProgress: Int)
}
