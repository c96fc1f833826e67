/*
 * Receives JPush callbacks and overrides only alias operation results, logging the context and
 * message after the default handling; all other events keep the base behavior.
 */
package com.online.wuye.receiver

import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * 极光推送用
 */
class JGBReceiver : JPushMessageReceiver() {
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        Log.e("TAG", "onAliasOperatorResult: $context-$jPushMessage")
    }
}
