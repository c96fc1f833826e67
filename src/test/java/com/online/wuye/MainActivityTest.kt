package com.online.wuye

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityInWYApp() {
        val activity = ScreenPrinter.launch().get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(WYApp::class.java, activity.application.javaClass)
        assertFalse(activity.isFinishing)
    }
}
