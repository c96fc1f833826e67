// Stand-in for Flutter's message codec type (host-program stand-in). Calls travel as objects through
// BinaryMessenger, so nothing is encoded; this type only names the codec a view factory declares.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
