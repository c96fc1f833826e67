// Stand-in for Flutter's platform view (host-program stand-in): an Android view the host embeds, and its disposal.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
