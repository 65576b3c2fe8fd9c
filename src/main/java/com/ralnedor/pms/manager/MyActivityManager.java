package com.ralnedor.pms.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity last resumed, as BaseApplication reports it. The reference is weak, so a
 * finished activity is not kept alive; getCurrentActivity is null before any activity resumes.
 */
public class MyActivityManager {
    private static MyActivityManager inst = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    public static MyActivityManager getInstance() {
        return inst;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
