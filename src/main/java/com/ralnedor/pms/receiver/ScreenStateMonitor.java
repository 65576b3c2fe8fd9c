package com.ralnedor.pms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 屏幕状态监听
 */

public class ScreenStateMonitor {
    private Context context;
    private ScreenStateListener listener;
    private ScreenReceiver screenReceiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    /**
     * Registers first, then reports the current state once. The listener gets onScreenOn or
     * onScreenOff before any broadcast arrives.
     */
    public void startListening(ScreenStateListener listener) {
        this.listener = listener;
        registerScreenReceiver();
        notifyScreenState();
    }

    /**
     * Any exception is printed and swallowed, such as unregistering a receiver that was never
     * registered.
     */
    public void stopListening() {
        try {
            context.unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ScreenStateListener {// 返回给调用者屏幕状态信息
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                    listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                    listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                    listener.onUserPresent();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 屏幕状态
     */
    private void notifyScreenState() {
        // Only on or off is reported here, never onUserPresent.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (isScreenOn) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    private void registerScreenReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);// 开屏
            filter.addAction(Intent.ACTION_SCREEN_OFF); // 锁屏
            filter.addAction(Intent.ACTION_USER_PRESENT); // 解锁
            // A failed registration is swallowed, and no screen broadcasts will ever arrive.
            context.registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
        }
    }
}
