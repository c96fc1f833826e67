/*
 * Logs any value, null included, at error level under the tag "TAG" unless another tag is given.
 */
package com.online.wuye.util

import android.util.Log

fun showLog(msg: Any?, tag: String = "TAG") {
    Log.e(tag, "$msg")
}
