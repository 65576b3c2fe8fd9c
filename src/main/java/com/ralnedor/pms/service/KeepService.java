package com.ralnedor.pms.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.ui.activity.MainActivity;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeepService extends Service {
    private NotificationManager notificationManager;
    private Method setForegroundMethod;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    private boolean legacyForeground = false;
    /**
     * These match startForeground(int, Notification), stopForeground(boolean) and
     * setForeground(boolean), which onCreate looks up by reflection.
     */
    private static final Class<?>[] SET_FOREGROUND_SIGNATURE = new Class[]{boolean.class};
    private static final Class<?>[] START_FOREGROUND_SIGNATURE = new Class[]{int.class,
            Notification.class};
    private static final Class<?>[] STOP_FOREGROUND_SIGNATURE = new Class[]{boolean.class};
    private Object[] setForegroundArgs = new Object[1];
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    private int checkInterval = 10000;
    private LocationTracker locationTracker;
    private Handler handler = new Handler();
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts first so the loop survives a throw. GrayService is only restarted while
                // tracking is enabled and a user is logged in.
                handler.postDelayed(this, checkInterval);
                if (AppConfig.trackingEnabled && BaseApplication.getCurrentUser() != null) {
                    if (!Utils.isServiceWork(getApplicationContext(),"com.ralnedor.pms.service.GrayService")) {
                        startService(new Intent(getApplicationContext(),GrayService.class));
                        LogUtil.v("verbose", "start--GrayService.class");
                    }
                }
            }catch (Exception e){
                LogUtil.e("error","onDestroy--GrayService.class");
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate()
    {
        super.onCreate();
        notificationManager =  (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        try {
            // If either lookup fails, both methods are set to null and the legacy path falls back
            // to setForeground.
            startForegroundMethod = KeepService.class.getMethod("startForeground",
                    START_FOREGROUND_SIGNATURE);
            stopForegroundMethod = KeepService.class.getMethod("stopForeground",
                    STOP_FOREGROUND_SIGNATURE);
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            startForegroundMethod = stopForegroundMethod = null;
        }
        // setForeground(boolean) is only needed, and looked up, where startForeground is missing.
        if (startForegroundMethod == null) try {
            setForegroundMethod = getClass().getMethod("setForeground",
                    SET_FOREGROUND_SIGNATURE);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "OS doesn't have Service.startForeground OR Service.setForeground!");
        }

        Intent intent=new Intent(this, MainActivity.class);
        // MainActivity receives notification id 101 under the key "ficationId"; the key must match
        // whatever reads it.
        intent.putExtra("ficationId", 101);
        Notification.Builder builder = new Notification.Builder(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.jpush_notification_icon);
        builder.setContentTitle(getResources().getString(R.string.appname));
        builder.setContentText("正在记录活动轨迹");
        Notification notification = builder.build();
        // Id 101 must stay equal to the id passed to stopForegroundCompat in onDestroy.
        startForegroundCompat(101, notification);
    }

    /**
     * Invocation failures are only logged, not rethrown. method must be non-null, or invoke throws
     * NullPointerException uncaught.
     */
    void invokeForegroundMethod(Method method,Object[] argsArray) {
        try {
            method.invoke(this, argsArray);
        } catch (InvocationTargetException e) {
            // Should not happen.
            Log.w("ApiDemos", "Unable to invoke method", e);
        } catch (IllegalAccessException e) {
            // Should not happen.
            Log.w("ApiDemos", "Unable to invoke method", e);
        }
    }


    void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (legacyForeground) {
            if (startForegroundMethod != null) {
                startForegroundArgs[0] = Integer.valueOf(id);
                startForegroundArgs[1] = notification;
                invokeForegroundMethod(startForegroundMethod, startForegroundArgs);
                return;
            }
            // Fall back on the old API.
            setForegroundArgs[0] = Boolean.TRUE;
            // Marks the service foreground first, then posts the notification itself, because
            // setForeground shows none.
            invokeForegroundMethod(setForegroundMethod, setForegroundArgs);
            notificationManager.notify(id, notification);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                startForeground(id, notification);
            } else {
                // Fall back on the old API.
                setForegroundArgs[0] = Boolean.TRUE;
                invokeForegroundMethod(setForegroundMethod, setForegroundArgs);
                notificationManager.notify(id, notification);
            }
        }
    }

    void stopForegroundCompat(int id) {
        // If we have the new stopForeground API, then use it.
        if (legacyForeground) {
            if (stopForegroundMethod != null) {
                stopForegroundArgs[0] = Boolean.TRUE;
                invokeForegroundMethod(stopForegroundMethod, stopForegroundArgs);
                return;
            }
            // Cancels before leaving the foreground state, since the process could be killed right
            // after.
            notificationManager.cancel(id);
            setForegroundArgs[0] = Boolean.FALSE;
            invokeForegroundMethod(setForegroundMethod, setForegroundArgs);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                stopForeground(true);
            } else {
                // Fall back on the old API.  Note to cancel BEFORE changing the
                // foreground state, since we could be killed at that point.
                notificationManager.cancel(id);
                setForegroundArgs[0] = Boolean.FALSE;
                invokeForegroundMethod(setForegroundMethod, setForegroundArgs);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the id-101 notification, then restarts GrayService whenever tracking is on. There
        // is no logged-in user check here.
        stopForegroundCompat(101);
        if (AppConfig.trackingEnabled) {
            startService(new Intent(getApplicationContext(),GrayService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // The value is discarded. After a START_STICKY restart the intent can be null; the
            // resulting exception is caught and logged.
            intent.getIntExtra("from",0);
        } catch (Exception e) {
            LogUtil.e("error","获取type失败");
        }
        if(locationTracker == null && AppConfig.trackingEnabled && BaseApplication.getCurrentUser() != null)
            locationTracker = new LocationTracker((BaseApplication) getApplication());

        if (AppConfig.trackingEnabled && BaseApplication.getCurrentUser() != null){
            if (!Utils.isServiceWork(getApplicationContext(),"com.ralnedor.pms.service.GrayService"))
                startService(new Intent(this, GrayService.class));
        }
        // Each start posts one more checkRunnable, so repeated starts stack 10-second loops.
        handler.postDelayed(checkRunnable,checkInterval);
        // START_STICKY asks the system to recreate the service after it is killed, and it may then
        // deliver a null intent.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
