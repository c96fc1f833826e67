/*
 * Checks that once the user has agreed and a ready SIM is present, starting the app sets up the
 * one-tap login page and tries it through the JVerification stub. The stored UI config must carry
 * the app's background name and custom view. The app's log lines under tag TAG must show support
 * true, the stub's unavailable result and its page event.
 */
package com.online.wuye

import android.telephony.TelephonyManager

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.online.wuye.util.LoginInfoUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OneTapLoginTest {
    @Test
    fun agreedWithReadySimOpensOneTapPageWithOtherLoginTypes() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        LoginInfoUtil.agree()
        // onCreate runs again after agree, so the application's start-up path sees the stored
        // agreement and the SIM already set ready, which the stub's checkVerifyEnable needs.
        app.onCreate()
        ScreenPrinter.launch()
        val config = JVerificationInterface.getCustomUIConfig()
        assertEquals("sp_login_bg", config.authBGImgPath)
        assertNotNull(config.customView.findViewById(R.id.iv_1))
        val logs = ShadowLog.getLogsForTag("TAG").map { it.msg }
        assertTrue(logs.contains("support:true"))
        // The stub's loginAuth always answers CODE_LOGIN_UNAVAILABLE, so the logged verify line
        // starts with that code.
        assertTrue(logs.any { it.startsWith("verify:${JVerificationInterface.CODE_LOGIN_UNAVAILABLE},") })
        assertTrue(logs.any { it.startsWith("onEvent:") })
    }
}
