// Stand-in for the Baidu map SDK class MapStatusUpdateFactory (the vendor's map renderer can't be
// had here): makes a MapStatusUpdate that moves the map to a given MapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
