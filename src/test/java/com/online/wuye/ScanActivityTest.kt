/*
 * Tests ScanActivity by pushing synthetic preview frames into the Camera that its remoteView
 * holds, which is read by reflection. feed builds a white frame and can draw a 200x200 QR code for
 * "c1" in black at a chosen spot. A code inside the scan box ends the activity with the HmsScan
 * result, while a blank frame or a code outside the box leaves it open. The last test covers the
 * torch toggle, releasing the camera on pause, previewing again on resume, and the sibling control
 * that finishes the screen.
 */
package com.online.wuye

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.view.*
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.huawei.hms.ml.scan.HmsScan
import com.online.wuye.scan.ScanActivity
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private val ctl = buildActivity(ScanActivity::class.java, Intent()).setup()
    private val scan = ctl.get()
    private fun cam() = getField<Camera?>(getField(scan, "remoteView"), "camera")

    /**
     * 460800 bytes is the size of a 640x480 NV21 frame (307200 luma plus 153600 chroma). Every
     * byte starts as -1, that is 0xFF, which is white.
     */
    private fun feed(x: Int, y: Int = 0) = shadowOf(cam()).invokePreviewCallback(ByteArray(460800) { -1 }.also { f ->
        val m = QRCodeWriter().encode("c1", BarcodeFormat.QR_CODE, 200, 200)
        // Each dark module clears the luma byte at column x+i, row y+j, and a negative x leaves
        // the frame blank. With x=60 and y=135, the code covers columns 60 to 259 and rows 135 to
        // 334.
        if (x >= 0) for (i in 0 until 200) for (j in 0 until 200) if (m[i, j]) f[(y + j) * 640 + x + i] = 0
    })

    @Test
    fun codeInBoxEndsWithResult() {
        feed(60, 135)
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("c1", shadowOf(scan).resultIntent.getParcelableExtra<HmsScan>("result")!!.originalValue)
    }

    @Test
    fun blankFrameOrCodeOutsideBoxGivesNothing() {
        feed(-1)
        // At 400,250 the code spans columns 400 to 599 and rows 250 to 449, outside the box, so
        // neither frame may end the scan.
        feed(400, 250)
        assertFalse(scan.isFinishing)
    }

    @Test
    fun lightFollowsTorchPauseReleasesBackEnds() {
        val light = scan.findViewById<View>(R.id.iv_light)
        light.performClick()
        assertTrue(light.isSelected)
        assertEquals("torch", cam()!!.parameters.flashMode)
        light.performClick()
        assertFalse(light.isSelected)
        // The camera is read before pause, so the released check is on the old instance, while
        // cam() after resume gives the one now previewing.
        val c = cam()
        ctl.pause()
        assertTrue(shadowOf(c).isReleased)
        ctl.resume()
        assertTrue(shadowOf(cam()).isPreviewing)
        (light.parent as ViewGroup).getChildAt(1).performClick()
        assertTrue(scan.isFinishing)
    }
}
