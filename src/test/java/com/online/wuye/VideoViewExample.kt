package com.online.wuye

import android.net.Uri

import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

import com.online.wuye.plugins.video.VideoViewPlugin

import io.flutter.embedding.engine.dart.InMemoryMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewRegistry

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** The host's part: attaches VideoViewPlugin, creates its view and stands in for Dart on "com.flutter.video". */
class VideoHost {
    val seen = mutableListOf<String>()
    private val link = InMemoryMessenger()
    private val dart = MethodChannel(link.dartSide, "com.flutter.video")
    private val registry = PlatformViewRegistry()
    /**
     * The Dart handler is set before attaching, so initSuccess sent while the view is created is
     * not missed.
     */
    val player: Player = app.let { app ->
        dart.setMethodCallHandler { call, _ -> seen += "${call.method}:${call.arguments}" }
        VideoViewPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, link.pluginSide, registry))
        (registry.getFactory("plugins.flutter.io/video_view")!!.create(app, 0, null).view as PlayerView).player!!
    }

    fun send(method: String, arguments: Any? = null) = dart.invokeMethod(method, arguments)

    /** Sends a call as Dart's awaited invokeMethod does; what came back, or "none". */
    fun call(method: String, arguments: Any? = null): String {
        var reply = "none"
        // reply is read as soon as send returns, so only a synchronous answer counts. Anything
        // later leaves "none".
        link.dartSide.send("com.flutter.video", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success:$result" }
            override fun error(code: String, message: String?, details: Any?) { reply = "error:$code" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        return reply
    }

    /** The playback thread's delayed work runs on Robolectric's clock, so time is moved on while waiting. */
    fun waitUntil(done: Player.() -> Boolean) = waitFor {
        // Each round moves Robolectric's clock on 20 ms as well as sleeping 20 ms, or delayed
        // playback work would never fall due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        player.done()
    }

    fun state() = "seen $seen, playbackState ${player.playbackState}, isPlaying ${player.isPlaying}"

    /** A short WAV written to a temp file. */
    val wav: String by lazy {
        val file = File.createTempFile("silence", ".wav").apply { deleteOnExit() }
        // 8000 samples/s × 2 bytes × 0.3 s = 4800 data bytes, after a 44-byte header.
        val n = 4800 // 300 ms of 8 kHz mono 16-bit PCM
        // RIFF size is the file length minus 8 (36 + n). fmt is PCM (1), mono, 8000 Hz, byte rate
        // 16000 = 8000 × 2, block align 2, 16 bits.
        file.writeBytes(ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
            .putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000)
            .putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(n).array())
        Uri.fromFile(file).toString()
    }

    /** Plays [wav] until it is playing, then stops; what the host saw at each step. */
    fun playThenStop(): List<String> {
        val lines = mutableListOf("created: ${state()}")
        send("play", wav)
        waitUntil { isPlaying }
        lines += "play $wav: ${state()}"
        // stop is not awaited. The state after it is read straight away.
        send("stop")
        return lines + "stop: ${state()}"
    }
}

/** The example (mvn -Pstart test -Dexample=VideoViewExample): prints what the video view sends back. */
@RunWith(RobolectricTestRunner::class)
class VideoViewExample {
    @Test
    fun run() = VideoHost().playThenStop().forEach(::println)
}
