package com.ralnedor.pms.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ralnedor.pms.R;
import com.ralnedor.pms.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts CommonEvent(TimeService, RefreshTime) on EventBus at each minute tick of the system clock,
 * until the StopTimeService broadcast stops it.
 */
public class TimeService extends Service {
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                EventBus.getDefault().post(new CommonEvent(getString(R.string.TimeService), getString(R.string.RefreshTime)));
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(getString(R.string.StopTimeService));
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
