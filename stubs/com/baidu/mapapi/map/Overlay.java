// Stand-in for the Baidu map SDK class Overlay (the vendor's map renderer can't be had here): the
// base of things added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
