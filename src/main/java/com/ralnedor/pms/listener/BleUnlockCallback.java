package com.ralnedor.pms.listener;

import android.content.Context;

import com.ttlock.bl.sdk.api.TTLockAPI;
import com.ttlock.bl.sdk.callback.TTLockCallback;

public class BleUnlockCallback implements TTLockCallback {
    private TTLockAPI lockControl;
    private Context context;

    public void setLockControl(TTLockAPI lockControl) {
        this.lockControl = lockControl;
    }

    public void initWithContext(Context context) {
        this.context = context;
    }
}
