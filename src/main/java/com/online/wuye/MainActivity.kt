/*
 * Runs the login entry screen: on a launch where the protocol has not been accepted, it shows a
 * consent dialog that records acceptance through LoginInfoUtil or closes the activity. Then, if
 * the device supports one-tap number verification, it styles the SDK's authorization page, pins an
 * extra login-options view near its bottom and opens the page. The verification result and page
 * events are only logged.
 */
package com.online.wuye

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig

import com.online.wuye.dialog.ConfirmDialog
import com.online.wuye.util.LoginInfoUtil
import com.online.wuye.util.getCommonProtocol
import com.online.wuye.util.showLog

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Agreeing is remembered; WYApp starts the SDKs from the next launch on.
        if (!LoginInfoUtil.hasAgree()) {
            // Neither back nor a tap outside closes this dialog, so only the two buttons end it;
            // declining finishes the activity.
            ConfirmDialog.show(this, getCommonProtocol(this), cancelTxt = "不同意", confirmTxt = "同意",
                cancelable = false, msgNeedClick = true, canceledOnTouchOutside = false,
                onNegativeClick = { finish() }, onPositiveClick = { LoginInfoUtil.agree() })
        }
        // Only when the SDK reports verification as usable is the auth page configured and opened;
        // otherwise just activity_main stays on screen.
        val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(this)
        showLog("support:$checkVerifyEnable")
        if (checkVerifyEnable) {
            val customView =
                LayoutInflater.from(this).inflate(R.layout.layout_other_login_type, null, false)
            // Full width, content height, aligned to the parent bottom with a 73dp bottom margin
            // converted to pixels by screen density, e.g. 73dp at density 2.0 gives 146px.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE)
            params.setMargins(0,0,0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,73f,resources.displayMetrics).toInt())
            customView.layoutParams = params
            // The UI config is set before loginAuth so the page opens with it. Elements are placed
            // by bottom offsets, stacking the slogan (410) above the number (366), the login
            // button (288) and the privacy text (236); each matching top offset is set to -1.
            JVerificationInterface.setCustomUIWithConfig(
                JVerifyUIConfig.Builder()
                    .setStatusBarTransparent(true)
                    .setAuthBGImgPath("sp_login_bg")
                    .setNavColor(Color.TRANSPARENT)
                    .setNavText("")
                    .setNavReturnImgPath("")
                    .setLogoHidden(true)
                    .setSloganBottomOffsetY(410)
                    .setSloganOffsetY(-1)
                    .setSloganTextColor(Color.parseColor("#999999"))
                    .setSloganTextSize(12)
                    .setNumberColor(Color.parseColor("#333333"))
                    .setNumberTextBold(true)
                    .setNumberFieldOffsetBottomY(366)
                    .setNumFieldOffsetY(-1)
                    .setNumberSize(26)
                    .setPrivacyMarginB(236)
                    .setPrivacyTextCenterGravity(true)
                    .setLogBtnImgPath("sp_quick_login")
                    .setLogBtnTextBold(true)
                    .setLogBtnHeight(48)
                    .setLogBtnTextSize(16)
                    .setLogBtnBottomOffsetY(288)
                    .setLogBtnOffsetY(-1)
                    .setPrivacyTextSize(11)
                    .setPrivacyNavColor(Color.parseColor("#333333"))
                    .setPrivacyCheckboxSize(14)
                    .addCustomView(customView, false) { _, _ -> }
                    .build()
            )

            // Both callbacks only log, so the result code, token content and operator are not
            // acted on here.
            JVerificationInterface.loginAuth(this, false, { code, content, operator, operatorReturn ->
                showLog("verify:$code,$content,$operator,$operatorReturn")
            }, object :AuthPageEventListener() {
                override fun onEvent(code: Int, msg: String) {
                    showLog("onEvent:$code,$msg")
                }
            })
        }
    }
}
