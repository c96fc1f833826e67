/*
 * Covers LoginActivity against the test login server: code login, password login, their input
 * checks, page switching, entry icon sizes and the one-tap entry. The code-login test registers
 * this instance on EventBus to capture the posted login event. Shadow toasts stand in for
 * on-screen feedback, and waitFor polls until the server's asynchronous replies take effect.
 */
package com.online.wuye

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.online.wuye.model.MessageEvent
import com.online.wuye.util.LoginInfoUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Collects the names of MessageEvents received while this instance is registered.
     */
    private val events = mutableListOf<String>()

    /**
     * EventBus finds this handler by the annotation; it must stay public.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event.event)
    }

    @Before
    fun setUp() {
        // Accessing the object makes sure the server is initialized before any screen talks to it.
        TestServer.server
        // Starts each test without a stored token.
        LoginInfoUtil.clearToken()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun codeLoginSavesUserSetsAliasAndEnds() {
        EventBus.getDefault().register(this)
        val screen = LoginScreen()
        screen.tap(R.id.iv_protocol)
        // Uses the returned code, so the login below matches what the server issued for this
        // number.
        val code = screen.requestCode("13800138000")
        screen.type(R.id.et_code, code)
        screen.tap(R.id.btn_login)
        // The server replies asynchronously, so the test polls until the activity finishes.
        waitFor { screen.activity.isFinishing }
        assertTrue(LoginInfoUtil.hasLogin())
        assertEquals("1001", LoginInfoUtil.getUserId())
        // Exactly one EVENT_LOGIN_IN is expected, posted by LoginActivity's login observer.
        assertEquals(listOf(EVENT_LOGIN_IN), events)
        // The alias result arrives later; showLog's default tag "TAG" is where the message with
        // user 1001 is expected.
        waitFor { ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("onAliasOperatorResult") && "1001" in it.msg } }
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun codePageChecksPhoneProtocolAndCode() {
        val screen = LoginScreen()
        // Ten digits fail VerificationUtil's 11-digit pattern, so the phone reminder is shown
        // before the protocol is checked.
        screen.type(R.id.et_phone, "1380013800")
        screen.tap(R.id.btn_get_code)
        assertEquals(screen.activity.getString(R.string.tel_verify_remind), toast())
        screen.type(R.id.et_phone, "13800138000")
        screen.tap(R.id.btn_get_code)
        // A valid number still needs the protocol ticked before a code is sent.
        assertEquals(screen.activity.getString(R.string.protocol_read_remind), toast())
        screen.tap(R.id.btn_login)
        assertEquals("请阅读并同意示例科技用户协议以及隐私政策", toast())
        screen.tap(R.id.iv_protocol)
        screen.type(R.id.et_phone, "")
        screen.tap(R.id.btn_login)
        // An empty phone with the protocol ticked gives the combined phone-and-code prompt.
        assertEquals("请输入手机号和验证码", toast())
        val code = screen.requestCode("13900139000")
        assertEquals("获取验证码成功", toast())
        // After a successful send the code button stays unclickable.
        assertFalse(screen.view<View>(R.id.btn_get_code).isClickable)
        // Picks a code that is sure to differ from the real one, so the login must fail.
        screen.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        screen.tap(R.id.btn_login)
        // Waits for the failure toast to replace the success one, then checks that the user stayed
        // logged out.
        waitFor { toast() != "获取验证码成功" }
        assertFalse(screen.activity.isFinishing)
        assertFalse(LoginInfoUtil.hasLogin())
    }

    @Test
    fun passwordLoginAndItsChecks() {
        val screen = LoginScreen()
        screen.tap(R.id.c_tv_login_pwd)
        screen.tap(R.id.btn_login)
        // The password page has its own protocol reminder text.
        assertEquals("请阅读并同意示例公司用户协议以及隐私政策", toast())
        screen.tap(R.id.iv_protocol)
        screen.tap(R.id.btn_login)
        assertEquals("请输入账号和密码", toast())
        screen.type(R.id.et_phone, "admin")
        screen.type(R.id.et_pwd, "wrong")
        screen.tap(R.id.btn_login)
        // A wrong password ends with a new toast and no stored login.
        waitFor { toast() != "请输入账号和密码" }
        assertFalse(LoginInfoUtil.hasLogin())
        screen.type(R.id.et_pwd, "admin123")
        screen.tap(R.id.btn_login)
        waitFor { screen.activity.isFinishing }
        // admin with admin123 logs in as user 1003.
        assertEquals("1003", LoginInfoUtil.getUserId())
    }

    @Test
    fun switchingTypesAndBack() {
        val screen = LoginScreen()
        // The quick entry is hidden by default, since verification is unavailable without a ready
        // SIM.
        assertEquals(View.GONE, screen.view<View>(R.id.c_tv_login_quick).visibility)
        screen.tap(R.id.c_tv_login_pwd)
        assertTrue(screen.page().findViewById<View>(R.id.et_pwd) != null)
        screen.tap(R.id.iv_back)
        assertTrue(screen.page().findViewById<View>(R.id.et_code) != null)
        // Back on the first page closes the activity rather than navigating further.
        screen.tap(R.id.iv_back)
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    fun entryIconsKeepTheGivenOrTheirOwnSize() {
        val entry = LoginScreen().view<TextView>(R.id.c_tv_login_pwd)
        // Index 1 is the top drawable; its bounds are 40 by 40.
        assertEquals(Rect(0, 0, 40, 40), entry.compoundDrawables[1].bounds)
        val icon = GradientDrawable().apply { setSize(30, 20) }
        entry.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        // Setting a drawable with intrinsic bounds keeps that drawable's own 30 by 20 size.
        assertEquals(Rect(0, 0, 30, 20), icon.bounds)
    }

    @Test
    fun quickEntryOpensOneTapPageWhenVerificationIsEnabled() {
        // A ready SIM together with SDK initialization makes checkVerifyEnable return true, which
        // makes the quick entry visible.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        JVerificationInterface.init(app) { _, _ -> }
        val screen = LoginScreen()
        assertEquals(View.VISIBLE, screen.view<View>(R.id.c_tv_login_quick).visibility)
        screen.tap(R.id.c_tv_login_quick)
        // A tap on the quick entry goes through onQuickClick, which starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
