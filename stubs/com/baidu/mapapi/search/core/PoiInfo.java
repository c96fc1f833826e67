// Stand-in for the Baidu search SDK class PoiInfo (the vendor's place-search server can't be had
// here): one place as returned by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String area;
    public LatLng location;
}
