package com.online.wuye.wxapi

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.online.wuye.model.MessageEvent
import com.online.wuye.util.showLog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty view is shown, since this screen only receives the WeChat callback and has no
        // UI of its own.
        setContentView(View(this))
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api?.handleIntent(intent, this)
        showLog("onCreate", tag = "wx")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() in step with the response just handled
        // when the activity is reused.
        setIntent(intent)
        api?.handleIntent(intent, this)
        showLog("onNewIntent", tag = "wx")
    }

    private var api: IWXAPI? = null

    /**
     * Logs requests sent from WeChat to this application.
     */
    override fun onReq(req: BaseReq?) {
        showLog(req, tag = "wx onReq")
    }

    /**
     * After calling WXApi#sendReq to open the wechat application,
     * it will return the execution result from the wechat application through this interface.
     * Pay results are posted as a "payResult" event.
     *
     * @param baseResp returns data
     */
    override fun onResp(baseResp: BaseResp?) {
        // Responses that are null or not of the pay type are ignored, so no event is posted for
        // them.
        if(baseResp!=null && baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX){
            val event = MessageEvent("payResult")
            // extra is true only for ERR_OK; any other code, including user cancel, posts false.
            event.extra = baseResp.errCode == BaseResp.ErrCode.ERR_OK
            EventBus.getDefault().post(event)
            // The activity closes only after a pay response; other response types leave it open.
            finish()
        }
    }
}
