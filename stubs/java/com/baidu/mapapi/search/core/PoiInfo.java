// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public LatLng location;
}
