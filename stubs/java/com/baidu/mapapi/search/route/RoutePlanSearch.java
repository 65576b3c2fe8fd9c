// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): route searches report no route on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void transitSearch(TransitRoutePlanOption option) {
        report(() -> listener.onGetTransitRouteResult(new TransitRouteResult()));
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        report(() -> listener.onGetWalkingRouteResult(new WalkingRouteResult()));
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        report(() -> listener.onGetDrivingRouteResult(new DrivingRouteResult()));
    }

    public void destroy() {
        listener = null;
    }

    // A search destroyed before its reply reports nothing.
    private void report(final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) delivery.run();
        });
    }
}
