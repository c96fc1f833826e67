/*
 * Runs the request's subscription on the IO scheduler and delivers its results on the Android main
 * thread.
 */
package com.online.wuye.net

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RetrofitHelper {
    /**
     * 拿到 observable 请求进行处理，使其运行在相应的线程
     */
    fun <T> create(observable: Observable<T>): Observable<T> {
        return observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
