package com.online.wuye

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider

import com.online.wuye.ui.activity.LoginActivity

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import server.LoginServer

/** The login server replacement, one per JVM; the app is pointed at it before its first request. */
object TestServer {
    /**
     * Started on first use on a free port. The property is set only then, so the server must be
     * touched before the app's first request.
     */
    val server: LoginServer by lazy {
        LoginServer(0).also {
            it.start()
            System.setProperty("wuye.api.url", it.baseUrl)
        }
    }
}

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper until [done] holds, giving the app's io threads time to answer. */
fun waitFor(done: () -> Boolean) {
    // At most 250 rounds with a 20 ms sleep, about 5 s plus idling, before "timed out".
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        // Checked right after idling, so work already posted succeeds without any sleep.
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** A view of the dialog shown last, such as ConfirmDialog's buttons. */
fun dialogView(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById(id)

/** LoginActivity as a user sees it: the current page's views, typed into and tapped. */
class LoginScreen {
    val activity: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    // The current destination is the NavHostFragment's primary navigation fragment. requireView
    // throws if it has no view yet.
    fun page(): View = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_login) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    fun <T : View> view(id: Int): T = page().findViewById(id)

    fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    fun tap(id: Int) {
        view<View>(id).performClick()
        // Idles so UI work posted by the click lands before the next look.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Asks for a code and reads it where the server "sent" it. */
    fun requestCode(phone: String): String {
        type(R.id.et_phone, phone)
        tap(R.id.btn_get_code)
        // A countdown ending in 秒 shows the server answered the code request.
        waitFor { view<TextView>(R.id.btn_get_code).text.endsWith("秒") }
        return TestServer.server.lastCode(phone)
    }
}
