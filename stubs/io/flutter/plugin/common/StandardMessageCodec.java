// Stand-in for Flutter's standard codec (host-program stand-in): the shared instance a view factory names
// for its creation arguments, which are passed through as objects.
package io.flutter.plugin.common;

public final class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
