/*
 * Checks that the package manager resolves JGBCommonService by its explicit class name, which
 * needs a service entry in the merged manifest. A missing entry gives null through the safe calls,
 * so the assert fails instead of throwing.
 */
package com.online.wuye

import android.content.Intent

import com.online.wuye.receiver.JGBCommonService

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JGBCommonServiceTest {
    @Test
    fun resolvesFromManifest() {
        val intent = Intent().setClassName(app, JGBCommonService::class.java.name)
        assertEquals(JGBCommonService::class.java.name, app.packageManager.resolveService(intent, 0)?.serviceInfo?.name)
    }
}
