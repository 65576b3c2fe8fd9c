// Plain stand-in for the Baidu Location SDK (a host SDK that is not rebuilt): location callback, on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
