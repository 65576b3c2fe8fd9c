// Plain stand-in for the Baidu Location SDK (a host SDK that is not rebuilt): on start() it reports, once, the position the system
// property "pms.location" gives ("lat,lng[,city,district,street,streetNumber]"), or nothing when it is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final String setting = System.getProperty("pms.location");
        if (setting == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation location = new BDLocation(setting.split(","));
            for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
        });
    }
}
