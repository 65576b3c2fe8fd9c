package com.ralnedor.pms.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.Utils;

public class GrayService extends Service{

    private int checkInterval = 10000;
    private Handler handler = new Handler();
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts itself before doing any work, so the 10000 ms check keeps repeating even
                // if the rest of this run throws.
                handler.postDelayed(this,checkInterval);
                if (AppConfig.trackingEnabled) {
                    // The string must be KeepService's fully qualified class name, or the check
                    // never finds it running.
                    if (!Utils.isServiceWork(getApplicationContext(),"com.ralnedor.pms.service.KeepService")) {
                        startService(new Intent(getApplicationContext(), KeepService.class));
                        LogUtil.v("verbose", "runnable - 开启KeepService");
                    }
                }
            }catch (Exception e){
                LogUtil.e("error","KeepService已关闭");
            }
        }
    };

    public class GrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
        @Override //KeepService灰色保活
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same notification id 1001 as GrayService. It enters and leaves the
            // foreground, then stops itself before checking KeepService.
            startForeground(1001, new Notification());
            stopForeground(true);
            stopSelf();
            if (AppConfig.trackingEnabled) {
                if (!Utils.isServiceWork(getApplicationContext(),"com.ralnedor.pms.service.KeepService")) {
                    startService(new Intent(getApplicationContext(), KeepService.class));
                    LogUtil.v("verbose==============", "onStartCommand -- 开启KeepService");
                }
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.v("verbose", "onDestroy -- 关闭GrayService");
        // On destroy KeepService is restarted when tracking is on and it is not running.
        // KeepService restarts this service in turn.
        if (AppConfig.trackingEnabled) {
            if (!Utils.isServiceWork(getApplicationContext(),"com.ralnedor.pms.service.KeepService")) {
                startService(new Intent(getApplicationContext(), KeepService.class));
                LogUtil.v("verbose", "runnable - 开启KeepService");
            }
        }
    }
    //GrayService灰色保活
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18 the empty notification is used directly. From 18 on, GrayInnerService is
        // started first with the same id.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1001, new Notification());
        } else {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(1001, new Notification());
        }
        LogUtil.v("verbose", "onStartCommand - GrayService开始计时");
        //开始计时，检测KeepService
        handler.postDelayed(checkRunnable, checkInterval);
        return super.onStartCommand(intent, flags, startId);
    }
}
