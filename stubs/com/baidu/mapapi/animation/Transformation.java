// Stand-in for the Baidu map SDK class Transformation (the vendor's map renderer can't be had
// here): a marker animation through the given screen points; nothing is drawn.
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {
    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
