// Plain stand-in for the TTLock SDK (a host SDK that is not rebuilt): lock events (no lock is ever found).
package com.ttlock.bl.sdk.callback;

public interface TTLockCallback {
}
