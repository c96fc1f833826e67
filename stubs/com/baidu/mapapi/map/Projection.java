// Stand-in for the Baidu map SDK class Projection (the vendor's map renderer can't be had here):
// puts the map target at the view's centre and scales linearly around it,
// 256 * 2^zoom / 360 pixels per degree.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        // Linear in latitude, unlike the real map's Mercator projection.
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        double x = width / 2.0 + (latLng.longitude - status.target.longitude) * pixelsPerDegree;
        double y = height / 2.0 - (latLng.latitude - status.target.latitude) * pixelsPerDegree;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
