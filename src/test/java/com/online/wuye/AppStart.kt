package com.online.wuye

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import server.LoginServer

/**
 * The start (mvn -Pstart test): the login server replacement on a loopback port, then the app
 * launched through the manifest's launcher intent; prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = LoginServer(0)
        server.start()
        System.setProperty("wuye.api.url", server.baseUrl)
        println("login server at ${server.baseUrl}")
        val controller = ScreenPrinter.launch()
        ScreenPrinter.describe(controller.get()).forEach(::println)
        server.stop()
    }
}
