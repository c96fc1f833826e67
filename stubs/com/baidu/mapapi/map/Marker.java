// Stand-in for the Baidu map SDK class Marker (the vendor's map renderer can't be had here): a
// marker added to the map. startAnimation() tells the animation's listener it started, and that
// it ended once the duration has passed (posted to the main looper); nothing is drawn.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.animation.Animation;

public class Marker extends Overlay {
    private final MarkerOptions options;
    private Animation animation;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Repeat count and mode are ignored, unlike the real SDK.
     */
    public void startAnimation() {
        if (animation == null || animation.getAnimationListener() == null) {
            return;
        }
        final Animation.AnimationListener listener = animation.getAnimationListener();
        listener.onAnimationStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAnimationEnd();
            }
        }, animation.getDuration());
    }
}
