/*
 * Hosts one WebView that loads the URL given to newInstance, keeps link clicks inside that view
 * and shows each page's title in the navigation bar. The URL travels through the fragment
 * arguments and is read back in initData. Back presses walk the WebView history before the host
 * handles them. The WebView is stopped and destroyed when the fragment's view is torn down.
 */
package com.jalteria.read.app.android.fragment.fragment.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalteria.read.app.android.callback.BackPressHandler
import com.jalteria.read.app.android.fragment.fragment.base.BaseFragment
import com.jalteria.read.app.android.view.NavigationBar
import com.jalteria.yunyue.R

class WebFragment : BaseFragment(), BackPressHandler {

    companion object {
        private const val WEB = "web"

        /**
         * Stores the URL under the WEB key so it survives fragment recreation; initData reads it
         * back through requireArguments.
         */
        @JvmStatic
        fun newInstance(web: String): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString(WEB, web)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_web
    }

    override fun getNavigationBar(): NavigationBar? {
        return view?.findViewById(R.id.navigation_bar)
    }

    override fun initData() {
        val webSettings = requireView().findViewById<WebView>(R.id.fragment_webview).settings
        //设置允许执行脚本
        webSettings.javaScriptEnabled = true
        //设置支持缩放
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.fragment_webview).loadUrl(requireArguments().getString(WEB))
        requireView().findViewById<WebView>(R.id.fragment_webview).webViewClient = UrlOverrideClient()
        requireView().findViewById<WebView>(R.id.fragment_webview).webChromeClient = TitleChromeClient(
            this
        )
    }

    override fun initAction() {

    }

    /**
     * Loading the URL in the same view and returning true keeps every clicked link inside this
     * WebView instead of handing it to another app.
     */
    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    class TitleChromeClient(private val fragment: WebFragment) : WebChromeClient() {
        /**
         * Reaches the navigation bar through the fragment's view with a safe call, so a title that
         * arrives after the view is gone is ignored.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            fragment.view?.findViewById<NavigationBar>(R.id.navigation_bar)
                ?.setTitle(title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    /**
     * Returns true when the WebView had history and went back, which consumes the press; false
     * lets the caller carry out its normal back action.
     */
    override fun onBackPressing(): Boolean {
        return if (requireView().findViewById<WebView>(R.id.fragment_webview).canGoBack()) {
            requireView().findViewById<WebView>(R.id.fragment_webview).goBack()
            true
        }else {
            false
        }
    }

    override fun onDestroyView() {
        view?.findViewById<WebView>(R.id.fragment_webview)?.let {
            it.stopLoading()
            it.destroy()
        }
        super.onDestroyView()
    }
}
