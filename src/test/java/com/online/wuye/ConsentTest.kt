/*
 * Checks the consent dialog shown at launch: cancelling finishes the activity without recording
 * agreement, and confirming records it. The push, verification and map SDKs start only when the
 * application is created again after agreement.
 */
package com.online.wuye

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface

import com.baidu.mapapi.SDKInitializer
import com.online.wuye.util.LoginInfoUtil

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Its own class: agreeing is remembered for the rest of the process. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @Test
    fun consentRefusedFinishesAgreedStartsSdksOnNextStart() {
        val refused = ScreenPrinter.launch().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // dialogView is defined alongside the other test helpers and is used here to reach the
        // latest dialog's buttons.
        dialogView(R.id.tv_cancel).performClick()
        assertTrue(refused.isFinishing)
        assertFalse(LoginInfoUtil.hasAgree())
        ScreenPrinter.launch()
        dialogView(R.id.tv_confirm).performClick()
        assertTrue(LoginInfoUtil.hasAgree())
        // Agreeing alone does not start JPush; running Application.onCreate again, as on the next
        // process start, does.
        assertFalse(JPushInterface.isInitialised(app))
        app.onCreate()
        assertTrue(JPushInterface.isInitialised(app))
        assertTrue(JVerificationInterface.isInitSuccess(app))
        assertTrue(SDKInitializer.isInitialized())
    }
}
