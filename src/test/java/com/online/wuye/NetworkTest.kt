/*
 * Tests the app's network layer against a local com.sun HttpServer. It covers the token and fixed
 * app headers that Api sends, how NormalInterceptor rewrites JSON bodies, and which EasyObserver
 * callbacks and toasts each kind of result reaches. Each test instance gets its own server on a
 * free port. The server copies every request's headers into headers and answers with whatever body
 * holds at that moment, so a test sets body before it makes its call.
 */
package com.online.wuye

import com.online.wuye.net.Api
import com.online.wuye.net.BaseModel
import com.online.wuye.net.EasyObserver
import com.online.wuye.net.LoginInfo
import com.online.wuye.net.NormalInterceptor
import com.online.wuye.net.UserInfo
import com.online.wuye.util.LoginInfoUtil
import com.sun.net.httpserver.HttpServer

import io.reactivex.Observable

import java.io.IOException
import java.net.InetSocketAddress

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /** Answers every request with [body] and keeps the last request's headers. */
    private var body = ""
    /**
     * HttpServer normalises header names to a capital first letter and lower case after it, which
     * is why lookups use X-access-token and Appversion.
     */
    private var headers = mapOf<String, String?>()
    /**
     * Port 0 lets the system pick a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            headers = ex.requestHeaders.keys.associateWith { ex.requestHeaders.getFirst(it) }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer there is no body, which is how fetch("") gets an
            // empty response; 0 would switch to chunked encoding instead.
            ex.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/"

    @After
    fun tearDown() = server.stop(0)

    private fun fetch(json: String): String {
        body = json
        // Only NormalInterceptor is added, so the string fetch returns shows that interceptor's
        // rewrite alone.
        val client = OkHttpClient.Builder().addInterceptor(NormalInterceptor()).build()
        return client.newCall(Request.Builder().url(url).build()).execute().body()!!.string()
    }

    @Test
    fun savedTokenGoesOutWithAppHeaders() {
        // Api is pointed at this server through the same wuye.api.url property that TestServer
        // sets for the login server.
        System.setProperty("wuye.api.url", url)
        body = """{"code":200,"success":true,"result":"ok"}"""
        // The saved token tok1 must go out as X-access-token. After clearToken the header must be
        // absent altogether, not sent empty.
        LoginInfoUtil.saveUserInfo(app, LoginInfo("tok1", UserInfo("7", "u", 1)))
        assertEquals("ok", Api.get().getSmsCode(mapOf("phone" to "13800138000")).blockingFirst().result)
        assertEquals("tok1", headers["X-access-token"])
        // These fixed headers go out on every request: version 1.0.2, platform Android and app
        // platform 0.
        assertEquals(listOf("1.0.2", "Android", "0"), listOf("Appversion", "Platform", "Appplatform").map { headers[it] })
        LoginInfoUtil.clearToken()
        Api.get().getSmsCode(mapOf("phone" to "13800138000")).blockingFirst()
        assertFalse(headers.containsKey("X-access-token"))
    }

    @Test
    fun interceptorRewritesBodies() {
        // A code-200 body with rows gains a data field that is equal to rows.
        val rows = JSONObject(fetch("""{"code":200,"rows":[1,2]}"""))
        assertEquals(rows.get("rows").toString(), rows.get("data").toString())
        // A 500 code, or no code at all, leaves no data key even when the server sent one.
        assertFalse(JSONObject(fetch("""{"code":500,"data":1}""")).has("data"))
        assertFalse(JSONObject(fetch("""{"data":1}""")).has("data"))
        // An empty body and a non-JSON page both come back exactly as sent, so the interceptor
        // must tolerate text it cannot parse.
        assertEquals("", fetch(""))
        assertEquals("<html>502</html>", fetch("<html>502</html>"))
    }

    @Test
    fun easyObserverPaths() {
        val seen = mutableListOf<Any?>()
        val observer = object : EasyObserver<String>() {
            override fun onResultSuccess(data: String?) { seen.add(data) }
            override fun onRequestFinish(e: Throwable?) { seen.add(e) }
        }
        // A success model delivers its result, then onRequestFinish with null, and shows no toast.
        Observable.just(BaseModel(200, "m", "r", true)).subscribe(observer)
        assertEquals(listOf("r", null), seen)
        assertNull(ShadowToast.getTextOfLatestToast())
        // A non-200 model, here a 401, shows its message as a toast.
        Observable.just(BaseModel(401, "登录过期", "r", false)).subscribe(observer)
        assertEquals("登录过期", ShadowToast.getTextOfLatestToast())
        val error = IOException("断网")
        // A stream error reaches onRequestFinish with the very same Throwable, checked by
        // identity. Its message becomes the toast.
        Observable.error<BaseModel<String>>(error).subscribe(observer)
        assertTrue(seen.last() === error)
        assertEquals("断网", ShadowToast.getTextOfLatestToast())
    }
}
