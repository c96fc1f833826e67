/*
 * Shows short toasts through the application context. Null or empty text is skipped, and nothing
 * is shown while WYApp.application is null. Both top-level helpers forward to showToast.
 */
package com.online.wuye.util

import android.widget.Toast

import com.online.wuye.WYApp

object ToastUtil {
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val context = WYApp.application ?: return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

fun toast(msg: String?) = ToastUtil.showToast(msg)

@JvmName("toastText")
fun String?.toast() = ToastUtil.showToast(this)
