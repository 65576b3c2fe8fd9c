// Plain stand-in for Baidu Map search (a host SDK that is not rebuilt): a route.
package com.baidu.mapapi.search.core;

public abstract class RouteLine {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
