package com.ralnedor.pms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义接收器
 */


public class MyReceiver extends BroadcastReceiver {

    /**
     * Every broadcast is ignored; nothing happens on delivery.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
