// Stand-in for the Baidu map SDK class MapStatusUpdate (the vendor's map renderer can't be had
// here): the MapStatus a BaiduMap should move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
