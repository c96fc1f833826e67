/*
 * Two callbacks, retry and refresh, that every implementer must provide.
 */
package com.online.wuye.widget

interface OnStatusLayoutClickListener {
    fun onRetryClick()
    fun onRefreshClick()
}
