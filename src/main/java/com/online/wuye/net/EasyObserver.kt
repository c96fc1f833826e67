/*
 * Adapts an RxJava Observer to BaseModel responses and routes each one to a success or failure
 * hook. A failure shows a toast of the message by default, unless showErrToast is false or
 * onResultFail is overridden.
 */
package com.online.wuye.net

import com.online.wuye.util.toast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 请求成功
 */
const val REQUEST_SUCCESS = 200

//token过期
const val REQUEST_TOKEN_INVALID = 401

/**
 * 基础回调
 *
 * @param showErrToast 是否显示错误toast
 */
abstract class EasyObserver<T>(private var showErrToast: Boolean = true) : Observer<BaseModel<T>> {

    override fun onComplete() {
        onRequestFinish(null)
    }

    override fun onSubscribe(d: Disposable) {
        onRequestStart(d)
    }

    /**
     * Only code 200 counts as success. For any other code onComplete still follows, so
     * onRequestFinish receives null even after onResultFail has run.
     */
    override fun onNext(t: BaseModel<T>) {
        if (t.code == REQUEST_SUCCESS) {
            onResultSuccess(t.result)
        } else {
            onResultFail(t.code, t.message, null)
        }
    }

    /**
     * Network or parsing errors reach onResultFail with code -1, after onRequestFinish(e).
     */
    override fun onError(e: Throwable) {
        onRequestFinish(e)
        onResultFail(-1, e.message, e)
    }

    /**
     * 请求开始
     */
    open fun onRequestStart(d: Disposable) {}

    /**
     * 请求结束, (e == null 表示成功; e != null表示失败)
     */
    open fun onRequestFinish(e: Throwable?) {}

    /**
     * 成功回调
     */
    abstract fun onResultSuccess(data: T?)

    /**
     * 失败回调
     */
    open fun onResultFail(code: Int, msg: String?, e: Throwable?) {
        if (showErrToast) {
            toast(msg)
        }
    }
}
