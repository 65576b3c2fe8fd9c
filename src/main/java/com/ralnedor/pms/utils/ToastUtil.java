package com.ralnedor.pms.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnedor.pms.base.BaseApplication;

/**
 * 提示工具类；可在任意线程调用
 */
public class ToastUtil {

    public static void showToast(String msg) {
        show(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT, -1);
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getContext().getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, -1);
    }

    public static void longToast(String msg) {
        show(BaseApplication.getContext(), msg, Toast.LENGTH_LONG, -1);
    }

    public static void longToastBottom(String msg) {
        show(BaseApplication.getContext(), msg, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }

    public static void centerToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 带图标的居中提示
     */
    public static void toastIconMsg(final int iconRes, final int msgRes) {
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = BaseApplication.getContext();
                TextView view = new TextView(context);
                view.setText(msgRes);
                view.setGravity(Gravity.CENTER);
                view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void show(final Context context, final String msg, final int duration, final int gravity) {
        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, duration);
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        });
    }
}
