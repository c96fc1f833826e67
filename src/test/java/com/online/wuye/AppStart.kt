package com.online.wuye

import com.online.wuye.util.LoginInfoUtil

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The start (mvn -Pstart test): the login server replacement on a loopback port, then the app
 * launched through the manifest's launcher intent; prints what the first screen shows. With
 * -Dlogin.phone=... it then logs in with an SMS code, with -Dlogin.user=... -Dlogin.password=...
 * with a password, on LoginActivity as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("login server at ${TestServer.server.baseUrl}")
        // With no properties set, only the first screen is printed.
        ScreenPrinter.describe(ScreenPrinter.launch().get()).forEach(::println)
        System.getProperty("login.phone")?.let { phone ->
            val screen = LoginScreen()
            ScreenPrinter.describe(screen.activity).forEach(::println)
            // Agree first. Without it, requesting a code only shows the agreement reminder.
            screen.tap(R.id.iv_protocol)
            screen.type(R.id.et_code, screen.requestCode(phone))
            login(screen)
        }
        System.getProperty("login.user")?.let { user ->
            val screen = LoginScreen()
            // Switch to the password page before printing and typing.
            screen.tap(R.id.c_tv_login_pwd)
            ScreenPrinter.describe(screen.activity).forEach(::println)
            screen.tap(R.id.iv_protocol)
            screen.type(R.id.et_phone, user)
            // Without login.password, an empty password is tried.
            screen.type(R.id.et_pwd, System.getProperty("login.password", ""))
            login(screen)
        }
    }

    private fun login(screen: LoginScreen) {
        // Counted before the tap, so any newer toast means the attempt failed.
        val toasts = ShadowToast.shownToastCount()
        screen.tap(R.id.btn_login)
        // Ends on whichever comes first: the activity finishing or a new toast.
        waitFor { screen.activity.isFinishing || ShadowToast.shownToastCount() > toasts }
        println(if (screen.activity.isFinishing) "logged in: user ${LoginInfoUtil.getUserId()}, token ${LoginInfoUtil.getToken()}"
            else "not logged in: ${ShadowToast.getTextOfLatestToast()}")
    }
}
