/*
 * Shows a web page in a WebView, loading the "url" extra with JavaScript enabled and titling the
 * app bar from the "title" extra.
 */
package com.online.wuye.ui.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.online.wuye.base.BaseActivity
import com.online.wuye.widget.AppBar

/**
 * @Dec H5页面
 */
class WebActivity: BaseActivity() {
    private var webView: WebView? = null

    override fun init() {
        val url = intent.extras?.getString("url").orEmpty()
        // The page is configured and loaded only if setView has already created webView; otherwise
        // init does nothing.
        if (webView != null) {
            webView?.let {
                it.settings.javaScriptEnabled = true
                //进行相应WebView的初始化
                it.webViewClient = WebViewClient()
                it.loadUrl(url)
            }
        }
    }

    override fun buildAppBar(): AppBar? {
        val title = intent.extras?.getString("title").orEmpty()
        val appBar = AppBar(this)
        appBar.setTitle(title)
        return appBar
    }

    override fun setView(): View? {
        webView = WebView(this)
        return webView
    }
}
