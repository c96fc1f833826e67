// Stand-in for the Baidu map SDK class MarkerOptions (the vendor's map renderer can't be had
// here): the settings of a marker to be added with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean perspective;
    Point fixedScreenPosition;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions fixedScreenPosition(Point fixedScreenPosition) {
        this.fixedScreenPosition = fixedScreenPosition;
        return this;
    }
}
