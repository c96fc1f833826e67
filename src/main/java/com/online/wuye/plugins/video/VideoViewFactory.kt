/*
 * Builds the video platform view whenever Flutter asks for one. Each create call makes a fresh
 * VideoView on the shared messenger and does not use the view id or the creation arguments.
 */
package com.online.wuye.plugins.video

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class VideoViewFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return VideoView(context, messenger)
    }
}
