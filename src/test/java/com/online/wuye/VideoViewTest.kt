/*
 * Tests VideoViewPlugin through VideoHost, which stands in for Dart on the channel. The tests
 * check what the plugin reports while playing, stopping and playing again, which calls it answers,
 * and that an unplayable URL reports nothing beyond initSuccess.
 */
package com.online.wuye

import androidx.media3.common.Player

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoViewTest {
    @Test
    fun playStopAndPlayAgainReportToDart() {
        val host = VideoHost()
        host.playThenStop()
        assertEquals(listOf("initSuccess:null", "playChanged:true", "playChanged:false"), host.seen)
        // After stop the player is idle, and playing the same file again must reach playing.
        assertEquals(Player.STATE_IDLE, host.player.playbackState)
        host.send("play", host.wav)
        host.waitUntil { isPlaying }
    }

    @Test
    fun callsAreAnsweredAndUnplayableUrlSendsNothing() {
        val host = VideoHost()
        assertEquals("success:null", host.call("preview"))
        // pause is answered with notImplemented, whereas preview succeeds with null.
        assertEquals("notImplemented", host.call("pause"))
        host.send("play", "file:///nonexistent.wav")
        // The clock is advanced until the player records an error for the missing file, and no
        // playChanged is sent for it.
        host.waitUntil { playerError != null }
        assertEquals(listOf("initSuccess:null"), host.seen)
        assertEquals(Player.STATE_IDLE, host.player.playbackState)
    }
}
