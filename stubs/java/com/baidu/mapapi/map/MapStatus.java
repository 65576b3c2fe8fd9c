// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): a camera position (the empty map has none to keep).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public static class Builder {
        public Builder target(LatLng target) {
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
