/*
 * Robolectric tests that start the app from its launcher intent through ScreenPrinter.launch and
 * check the first screen. The launched activity must be MainActivity inside WYApp, still running,
 * with no one-tap auth page config stored yet. The shown dialog's message holds clickable spans,
 * and each one must open WebActivity with its URL and title extras, where the page's WebView is
 * then asked to load that URL.
 */
package com.online.wuye

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.online.wuye.ui.activity.WebActivity
import com.online.wuye.util.URL_AGREEMENT
import com.online.wuye.util.URL_PRIVACY

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityInWYApp() {
        val activity = ScreenPrinter.launch().get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(WYApp::class.java, activity.application.javaClass)
        assertFalse(activity.isFinishing)
        assertNull(JVerificationInterface.getCustomUIConfig())
    }

    @Test
    fun protocolLinksOpenWebActivity() {
        ScreenPrinter.launch()
        val msg = dialogView(R.id.tv_dialog_msg)
        val spans = (msg.text as Spanned).getSpans(0, msg.text.length, ClickableSpan::class.java)
        // zip stops at the shorter list, so only the first two spans are checked, in text order:
        // the first must open the agreement URL and the second the privacy URL.
        for ((span, url) in spans.zip(listOf(URL_AGREEMENT, URL_PRIVACY))) {
            span.onClick(msg)
            // nextStartedActivity takes the intent off Robolectric's queue, so each loop turn
            // reads the intent its own span started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(url, intent.getStringExtra("url"))
            val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            assertEquals(intent.getStringExtra("title"), web.findViewById<TextView>(R.id.tv_title).text.toString())
            // BaseActivity's root: the app bar, then the page
            val webView = (web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as WebView
            // lastLoadedUrl is what the shadow recorded from loadUrl, so this proves the page was
            // asked for the URL, not that anything was fetched.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }
    }
}
