/*
 * Tests WXPayEntryActivity with intents built the way the WeChat SDK delivers responses: a
 * response bundle is sent through MMessageActV2 and the started intent is taken back. The test
 * class subscribes itself to the default EventBus around each test and records each MessageEvent's
 * event and extra. A successful pay response posts payResult true and finishes the activity. A
 * non-pay response posts nothing and leaves the activity open, and a cancelled pay that arrives
 * later through a new intent posts false and finishes.
 */
package com.online.wuye

import android.content.Intent
import android.os.Bundle

import com.online.wuye.model.MessageEvent
import com.online.wuye.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    private val events = mutableListOf<Pair<String, Any?>>()

    /**
     * EventBus's default thread mode delivers on the posting thread, so events are already
     * recorded when the activity's setup returns.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        events += event.event to event.extra
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    /**
     * The default EventBus is shared by the whole process, so without unregistering, old test
     * instances would stay subscribed and record events from later tests.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /** The intent WeChat starts the entry with: the response sent through the SDK's own message channel. */
    private fun fromWeChat(resp: BaseResp): Intent {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            bundle = Bundle().apply {
                resp.toBundle(this)
                putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            }
        })
        // send starts the target activity, so the intent WeChat would deliver is read from the
        // started-activity queue.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * An errCode of 0 means paid; the cancel test passes ERR_USER_CANCEL instead.
     */
    private fun pay(errCode: Int) = fromWeChat(PayResp().also { it.errCode = errCode })

    @Test
    fun paidPostsTrueAndFinishes() {
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, pay(0)).setup().get()
        assertEquals(listOf("payResult" to true), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherResponseStaysOpenThenFailedPayPostsFalse() {
        val controller = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(SendAuth.Resp())).setup()
        assertEquals(emptyList<Any>(), events)
        assertFalse(controller.get().isFinishing)
        // newIntent delivers the second response to the already running activity instead of
        // building a new one.
        controller.newIntent(pay(BaseResp.ErrCode.ERR_USER_CANCEL))
        assertEquals(listOf("payResult" to false), events)
        assertTrue(controller.get().isFinishing)
    }
}
