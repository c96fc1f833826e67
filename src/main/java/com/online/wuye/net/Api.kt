/*
 * Builds one shared ApiService the first time get() is called, with 30-second read and write
 * timeouts and NormalInterceptor applied to every request.
 */
package com.online.wuye.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object Api {
    /**
     * API服务
     */
    private val api: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(NormalInterceptor())
            .build()
        // The base URL comes from the wuye.api.url system property when set, and Retrofit requires
        // it to end with a slash. Scalars is registered before Gson, so String bodies are taken as
        // raw text and every other type goes to Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("wuye.api.url", "https://api.example/jeecg-boot/"))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }

    fun get() =api
}
