/*
 * Retrofit endpoints returning RxJava Observables of BaseModel; @JvmSuppressWildcards keeps
 * Map<String, Any> free of wildcards, which Retrofit rejects in parameter types.
 */
package com.online.wuye.net

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface ApiService {
    /**
     * 获取验证码
     */
    @GET("sys/randomCode")
    fun getSmsCode(@QueryMap map: Map<String, Any>): Observable<BaseModel<Any>>

    /**
     * 登录
     */
    @POST("sys/login")
    fun login(@Body map: Map<String, Any>): Observable<BaseModel<LoginInfo>>
}
