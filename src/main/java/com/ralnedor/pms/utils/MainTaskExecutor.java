package com.ralnedor.pms.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务
 */
public class MainTaskExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runTaskOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void scheduleTaskOnUiThread(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
