/*
 * Tests VersionUpdateDialog against a local HttpServer that serves a 5000-byte apk at /a.apk. show
 * opens the dialog on a bare activity with varying require, file and content values. It records
 * the Callback's value and the dismiss handler, and returns the update button. A forced update
 * downloads inside the dialog and opens the installer, and a missing file shows a failure that can
 * be retried while back keeps the dialog open. An optional update hands off to the callback,
 * toasts and closes.
 */
package com.online.wuye

import android.app.Activity
import android.widget.Button
import androidx.core.widget.doAfterTextChanged
import com.online.wuye.dialog.VersionUpdateDialog
import com.online.wuye.interfaces.Callback
import com.online.wuye.model.VersionInfo
import com.sun.net.httpserver.HttpServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class VersionUpdateDialogTest {
    private val apk = ByteArray(5000) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only /a.apk is served, so a path such as /b.apk matches no context and HttpServer
        // answers 404, which drives the failure test.
        createContext("/a.apk") { it.sendResponseHeaders(200, 5000); it.responseBody.write(apk); it.close() }
        start()
    }
    private val act = buildActivity(Activity::class.java).setup().get()
    private var called: String? = null
    private var dismissed = false

    @After fun stop() = server.stop(0)

    private fun show(require: String, file: String = "a.apk", content: String? = "新"): Button {
        val url = "http://127.0.0.1:${server.address.port}/$file"
        VersionUpdateDialog.show(act, VersionInfo(content, 0, 1, "2", require, url, "2"),
            object : Callback<String> { override fun onCall(t: String) { called = t } }) { dismissed = true }
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_update)
    }

    @Test
    fun forcedUpdateDownloadsAndOpensInstaller() {
        val btn = show("1")
        val texts = mutableListOf<String>()
        btn.doAfterTextChanged { texts += "$it" }
        btn.performClick()
        // A second click while the download runs must not reach the Callback in a forced update.
        btn.performClick()
        assertNull(called)
        waitFor { "${btn.text}" == "下载完成" }
        // The text listener must have seen the 100% progress line before the button shows the
        // finished text.
        assertTrue("下载进度：100%" in texts)
        val i = shadowOf(act.application).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", i.type)
        // The installer receives a content URI from the app's FileProvider, and reading it back
        // must give exactly the bytes served.
        assertEquals("com.online.jiagongbao.fileprovider", i.data!!.authority)
        assertArrayEquals(apk, act.contentResolver.openInputStream(i.data!!)!!.readBytes())
    }

    @Test
    fun failedDownloadShowsFailureAndRetries() {
        val btn = show("1", "b.apk")
        // Two rounds prove retry works: each click shows the downloading text again and ends with
        // the failure text and a toast starting with the failure prefix.
        repeat(2) {
            btn.performClick()
            assertEquals("正在下载中", btn.text)
            waitFor { btn.text == "下载失败,重新下载" }
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败："))
        }
        // Back does not close a forced-update dialog, even after a failure.
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun optionalUpdateCallsBackToastsAndCloses() {
        // With require "0" and null content, the click passes an empty string to the Callback,
        // toasts that installation follows the download, and the dismiss handler runs later.
        show("0", content = null).performClick()
        assertEquals("", called)
        assertEquals("下载完成后将自动安装", ShadowToast.getTextOfLatestToast())
        waitFor { dismissed }
    }
}
