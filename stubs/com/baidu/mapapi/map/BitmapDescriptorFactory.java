// Stand-in for the Baidu map SDK class BitmapDescriptorFactory (the vendor's map renderer can't
// be had here): wraps a resource id; needs no Context, so it can be used in field initialisers.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
