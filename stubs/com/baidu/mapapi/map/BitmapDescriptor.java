// Stand-in for the Baidu map SDK class BitmapDescriptor (the vendor's map renderer can't be had
// here): just remembers the drawable resource id of a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
