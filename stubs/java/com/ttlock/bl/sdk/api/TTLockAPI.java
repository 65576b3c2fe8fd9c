// Plain stand-in for the TTLock SDK (a host SDK that is not rebuilt): no lock is found, so the callback is never called.
package com.ttlock.bl.sdk.api;

import android.content.Context;

import com.ttlock.bl.sdk.callback.TTLockCallback;

public class TTLockAPI {
    public TTLockAPI(Context context, TTLockCallback callback) {
    }
}
