/*
 * Adds fixed version and platform headers to every request, plus X-Access-ToKen when LoginInfoUtil
 * returns a non-empty token. It then rewrites JSON-object response bodies before Retrofit parses
 * them. For example, {"code":200,"rows":[1]} gains "data":[1], while {"code":500,"rows":[1]} ends
 * up without data.
 */
package com.online.wuye.net

import com.online.wuye.util.LoginInfoUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class NormalInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .addHeader("appVersion", "1.0.2")
            .addHeader("platform", "Android")
            .addHeader("appPlatform", "0")
        //是否需要给请求头添加 userToken
        val token = LoginInfoUtil.getToken()
        return if (token.isNullOrEmpty()) {
            handleResponse(chain, builder.build())
        } else {
            handleResponse(
                chain,
                builder.addHeader("X-Access-ToKen", token).build()
            )
        }
    }

    //处理相应，包括对返回 的json中的rows 字段替换为data
    private fun handleResponse(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        // The body is read from a copy, so one that is not a JSON object is passed on as it came.
        val string = response.peekBody(Long.MAX_VALUE).string()
        // An empty body gives a null json and is replaced by an empty string. A body that fails to
        // parse returns the untouched response, whose body peekBody left unread.
        val json = if (string.isNullOrEmpty()) null else try { JSONObject(string) } catch (e: JSONException) { return response }
        if(null != json){
            //data = rows
            if(null != json.opt("rows")){
                json.put("data", json.opt("rows"))
            }
            //请求报错给个 null
            if(json.optInt("code") != REQUEST_SUCCESS){
                // A missing code reads as 0 through optInt, so data is dropped then too, including
                // data the server sent itself.
                json.remove("data")
            }
            //token 失效时不做额外处理
            if(json.optInt("code") == REQUEST_TOKEN_INVALID){
            }
        }
        // The rebuilt body keeps the original content type.
        return response.newBuilder().body(
            ResponseBody.create(
                response.body()?.contentType(),json?.toString() ?: ""
            )
        ).build()
    }

}
