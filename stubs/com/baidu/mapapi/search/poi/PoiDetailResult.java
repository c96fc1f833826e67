// Stand-in for the Baidu search SDK class PoiDetailResult (the vendor's place-search server can't be had
// here): the stand-in never produces one; it exists for the listener's signature.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
