/*
 * Registers the video view factory with the engine under the view type
 * "plugins.flutter.io/video_view", the type Dart uses to embed it; detaching does nothing.
 */
package com.online.wuye.plugins.video

import io.flutter.embedding.engine.plugins.FlutterPlugin

class VideoViewPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry
            .registerViewFactory("plugins.flutter.io/video_view", VideoViewFactory(binding.binaryMessenger))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
