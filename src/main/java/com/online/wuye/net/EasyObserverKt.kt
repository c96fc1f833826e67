@file:JvmName("EasyObserverKt")

package com.online.wuye.net

/**
 * 请求成功
 */
const val REQUEST_SUCCESS = 200

//token过期
const val REQUEST_TOKEN_INVALID = 401
