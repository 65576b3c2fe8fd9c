/*
 * Holds the application Context and Application in static fields that init must set before any
 * resource, string or lock helper is used, since those read the fields directly. init also starts
 * the Baidu map SDK and xUtils. The TTLock API is built lazily on first request, wired to its
 * Bluetooth unlock callback. Two boolean flags are stored here for other code to set and read.
 */
package com.ralnedor.pms.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;

import com.baidu.mapapi.SDKInitializer;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.listener.BleUnlockCallback;
import com.ttlock.bl.sdk.api.TTLockAPI;

import java.util.List;

import org.xutils.x;

public class BaseUtil {

    private static   TTLockAPI mTTLockAPI;
    private static Context mContext;
    private static Application mApplication;


    private static boolean isActive;

    private static boolean isReceptionBackstage;

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     */
    public static int dipToPx(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * getDimensionPixelSize rounds, and any non-zero dimension becomes at least 1px.
     */
    public static int getDimensionPx(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取进程名字
     */
    public static String getCurProcessName(Context context) {
        // Finds this process by matching its pid against the running app processes; returns null
        // when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getStringValue(@StringRes int contentResId) {
        return getApplication().getString(contentResId);
    }



    public static TTLockAPI getTTLockAPI() {
        if (mTTLockAPI==null){
            // Built on first call, so the lock API exists only once init has set the context.
            initTTlock();
        }
        return mTTLockAPI;
    }

    /**
     * 获取User
     */
    public static User getUser() {
        return BaseApplication.getCurrentUser();
    }



    public static void init(Context context, Application application) {
        mContext = context;
        mApplication = application;
        try {
            // An SDK init error is printed and ignored so that xUtils is still initialized.
            SDKInitializer.initialize(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        x.Ext.init(getApplication());

    }



    private static void initTTlock() {
        // The callback and API refer to each other: the API is built with the callback, then the
        // callback receives the API and the context.
        BleUnlockCallback bleCallback = new BleUnlockCallback();
        mTTLockAPI = new TTLockAPI(getContext(), bleCallback);
        bleCallback.setLockControl(mTTLockAPI);
        bleCallback.initWithContext(getContext());
    }

    public static boolean isActive() {
        return isActive;
    }

    public static boolean isReceptionBackstage() {
        return isReceptionBackstage;
    }

    public static boolean isServiceWork(String serviceName) {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the first 40 running services and compares exact class names, so serviceName
        // must be fully qualified.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(40);
        if (runningServiceInfos.size() <= 0) {
            return false;
        }
        boolean isWork = false;
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
                break;
            }
        }

        return isWork;
    }

    public static void setActive(boolean active) {
        isActive = active;
    }

    public static void setReceptionBackstage(boolean receptionBackstage) {
        isReceptionBackstage = receptionBackstage;
    }
}
