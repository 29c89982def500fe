/*
 * The init block turns on JavaScript and DOM storage and installs both clients. The chrome client
 * reads callback at each event, so setting or clearing it later takes effect at once, and events
 * arriving with no callback are dropped.
 */
package com.jalteria.read.app.android.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's WebView: links open inside it, and page titles and load progress go to [callback].
 */
@SuppressLint("SetJavaScriptEnabled")
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    var callback: WebViewCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title reaches the callback as an empty string, because its parameter is
                // non-null.
                callback?.onReceivedTitle(view, title ?: "")
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                callback?.onProgressChanged(view, newProgress)
            }
        }
    }
}
