// Plain stand-in for the Baidu Map SDK (a host SDK that is not rebuilt): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
