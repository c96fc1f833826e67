/*
 * Keeps the application context in a static field, and only after the user has agreed to the
 * protocol initializes push, one-tap verification, map and location SDKs with debug logging on.
 * Before agreement only the context is set.
 */
package com.online.wuye

import android.app.Application
import android.content.Context
import android.util.Log

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface

import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import com.online.wuye.util.LoginInfoUtil

class WYApp : Application() {
    companion object{
        /**
         * Null until the Application's onCreate runs; assigned there before any other step.
         */
        var application: Context? = null
    }
    override fun onCreate() {
        super.onCreate();
        application = this
        if (!LoginInfoUtil.hasAgree()) return

        JPushInterface.setDebugMode(true) 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this)     		// 初始化 JPush

        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(this) { code, msg ->
            Log.e("TAG", "onCreate: $code,$msg", )
        }

        // Privacy consent is passed to the map SDK before its initialize call.
        SDKInitializer.setAgreePrivacy(this, true)
        SDKInitializer.initialize(this)

        LocationClient.setAgreePrivacy(true)

    }
}
