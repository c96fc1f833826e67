// Stand-in for the Flutter host program's messenger (host-program stand-in): one end of a link that carries
// method calls on named channels between the plug-in side and the Dart side. Calls pass as objects, not bytes.
// InMemoryMessenger (io.flutter.embedding.engine.dart) provides the two connected ends.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Delivers call to the handler registered for channel at the other end; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets the handler for calls arriving on channel at this end; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
