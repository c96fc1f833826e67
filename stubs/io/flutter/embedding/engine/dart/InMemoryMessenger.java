// Host-program stand-in for the Flutter engine's message link: two connected BinaryMessenger ends in memory,
// one for the plug-in side and one for the Dart side (the host or a test). A call sent from one end runs the
// handler registered for that channel at the other end, synchronously on the caller's thread. With no such
// handler the reply, if any, gets notImplemented().
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public final class InMemoryMessenger {
    private final End pluginSide = new End();
    private final End dartSide = new End();

    public InMemoryMessenger() {
        pluginSide.peer = dartSide;
        dartSide.peer = pluginSide;
    }

    /** The end given to plug-ins (FlutterPluginBinding's messenger). */
    public BinaryMessenger getPluginSide() {
        return pluginSide;
    }

    /** The end the host uses in place of Dart code. */
    public BinaryMessenger getDartSide() {
        return dartSide;
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
        private End peer;

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result reply) {
            MethodChannel.MethodCallHandler handler = peer.handlers.get(channel);
            if (handler == null) {
                if (reply != null) {
                    reply.notImplemented();
                }
                return;
            }
            handler.onMethodCall(call, reply != null ? reply : IGNORED_REPLY);
        }

        @Override
        public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Given to handlers when the sender wants no reply. */
    private static final MethodChannel.Result IGNORED_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };
}
