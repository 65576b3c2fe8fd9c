// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
