// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): draws nothing; the map counts as loaded once its view is attached.
package com.baidu.mapapi.map;

import android.view.View;

public class BaiduMap {
    private final View view;
    private final UiSettings uiSettings = new UiSettings();

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void clear() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
