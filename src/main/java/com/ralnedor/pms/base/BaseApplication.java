package com.ralnedor.pms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.manager.MyActivityManager;
import com.ralnedor.pms.utils.BaseUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PreferenceUtil;

/**
 * The application: gives static access to its context and to the logged-in user (the one stored
 * at login, null after logout), starts BaseUtil and LogUtil, and reports each resumed activity to
 * MyActivityManager.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static User getCurrentUser() {
        return PreferenceUtil.getUserData();
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        BaseUtil.init(context, this);
        LogUtil.init(context);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
