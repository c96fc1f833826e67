/*
 * Shows video inside a Flutter screen as a native Android view. Each instance wraps a Media3
 * PlayerView that has its own ExoPlayer and no on-screen controls. Dart drives it over the
 * "com.flutter.video" method channel with "play" and "stop". The view reports back on the same
 * channel: "initSuccess" once setup ends, and "playChanged" whenever the player starts or stops
 * playing. The Flutter engine calls getView to place the view and dispose to tear it down, which
 * stops and releases the player.
 */
package com.online.wuye.plugins.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.luck.picture.lib.thread.PictureThreadUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import java.io.FileOutputStream

/**
 * Serves both as the embedded view and as the handler of its own channel calls; the messenger is
 * used only while the object is built.
 */
class VideoView(val context: Context, messenger: BinaryMessenger) : PlatformView, MethodChannel.MethodCallHandler {
    private var playerView: PlayerView? = null
    private var methodChannel: MethodChannel? = null

    /**
     * Order matters here: the player exists before the listener is attached, and the call handler
     * is set before "initSuccess" is sent, so commands that Dart sends in reply to that event
     * already have a handler.
     */
    init {
        playerView = PlayerView(context)
        Log.e("TAG", "init: success" )
        playerView!!.useController = false
        playerView?.player = ExoPlayer.Builder(context).build()
        // The channel name is fixed and not tied to a view id, so when several views exist on one
        // messenger, the handler set last receives every call.
        methodChannel = MethodChannel(messenger, "com.flutter.video")
        methodChannel!!.setMethodCallHandler(this)
        playerView!!.player?.addListener(object : Player.Listener {

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Log.e("TAG", "onPlayerError: $error")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Log.e("TAG", "onPlaybackStateChanged: $playbackState")
            }

            // Fires on each change between playing and not playing, for example true once play()
            // has buffered enough and starts, and false on stop or at the end of the media; the
            // flag goes to Dart unchanged as the argument of "playChanged".
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                methodChannel!!.invokeMethod("playChanged", isPlaying);
                Log.e("TAG", "onIsPlayingChanged: $isPlaying")
            }
        })
        methodChannel!!.invokeMethod("initSuccess", null);
    }

    /**
     * playerView is assigned at the start of init and never cleared, so the assertion holds for
     * the whole life of the view.
     */
    override fun getView(): View {
        return playerView!!
    }

    /**
     * Stopping first drops the current item; setting playWhenReady before prepare makes playback
     * begin on its own once enough is buffered, so no separate play call is needed.
     */
    private fun play(url: String) {
        playerView?.player?.stop()
        playerView?.player?.playWhenReady = true
        playerView?.player?.setMediaItem(MediaItem.fromUri(url))
        playerView?.player?.prepare()
    }

    override fun dispose() {
        Log.e("TAG", "dispose: ")
        playerView?.player?.stop()
        playerView?.player?.release()
    }

    /**
     * Each handled method replies success with null once its work is done; unknown methods reply
     * notImplemented and return early, so only one reply is ever sent.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.e("TAG", "onMethodCall: ${call.method}:${call.arguments}")
        when (call.method) {
            "preview" -> {
            }
            "play" -> {
                // The argument is turned into text with toString, so Dart passes the URI as a
                // string; a null argument becomes the text "null".
                play(call.arguments.toString())
            }
            "stop" -> {
                // The player is kept for a later "play"; dispose() releases it.
                playerView?.player?.stop()
            }
            else -> {
                result.notImplemented()
                return
            }
        }
        result.success(null)
    }

    private fun takeScreenshotWithPixelCopy(
        context: Context,
        videoView: SurfaceView,
        callback: (String?) -> Unit
    ) {
        val bitmap = Bitmap.createBitmap(
            videoView.width,
            videoView.height,
            Bitmap.Config.ARGB_8888
        )
        val handlerThread = HandlerThread("PixelCopier")
        try {
            handlerThread.start()
            PixelCopy.request(
                videoView,
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        val fileName = System.currentTimeMillis().toString() + ".jpg"
                        val directory = File(context.cacheDir, "img")
                        if (!directory.exists()) {
                            directory.mkdir()
                        }
                        val imageFile = File(context.cacheDir, "img/$fileName")
                        FileOutputStream(imageFile).use {
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                it
                            )
                        }
                        //runOnMainThread
                        PictureThreadUtils.runOnUiThread { callback(imageFile.absolutePath) }
                    }
                    handlerThread.quitSafely()
                },
                Handler(handlerThread.looper)
            )
        } catch (e: IllegalArgumentException) {
            callback("")
            e.printStackTrace()
            // PixelCopy may throw IllegalArgumentException, make sure to handle it
        }
    }
}
