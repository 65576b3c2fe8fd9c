// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): a camera change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
