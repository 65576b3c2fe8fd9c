// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): a view added to the empty map sits at its top left.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {

    MapViewLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public enum ELayoutMode {
        mapMode
    }

    public static class Builder {
        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder position(LatLng position) {
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams();
        }
    }
}
