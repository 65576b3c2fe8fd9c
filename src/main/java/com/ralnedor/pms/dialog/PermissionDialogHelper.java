/*
 * Shows prompts about runtime permissions on the current foreground activity. showRationale asks
 * whether to retry a permission request and passes the answer back to PermissionUtils.
 * showDeniedForever explains a permanent denial, optionally opens the app's settings page, and
 * finishes the activity either way.
 */
package com.ralnedor.pms.dialog;

import android.app.Activity;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.manager.MyActivityManager;
import com.ralnedor.pms.utils.permission.PermissionUtils;

public class PermissionDialogHelper {

    /**
     * 显示权限使用原因并请求
     */
    public static void showRationale(final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // The dialog needs a live activity; when none is current the method returns at once and
        // request.again is never called.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if(activity == null)
            return;
        PromptDialog.create().showWithCallback(activity , false ,
                activity.getString(R.string.permission_rationale_message) , new ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        // Both buttons answer the pending request, false to stop and true to
                        // request the permission again.
                        request.again(false);
                    }

                    @Override
                    public void onConfirm() {
                        request.again(true);
                    }
                });
    }

    /**
     * 永久拒绝权限说明
     */
    public static void showDeniedForever() {
        // Final so the anonymous listener below can capture it.
        final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if(activity == null)
            return;
        PromptDialog.create().showWithCallback(activity , false ,
                activity.getString(R.string.permission_denied_forever_message) , new ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        // Both choices end by finishing the activity, since it cannot continue
                        // without the permission.
                        activity.finish();
                    }

                    @Override
                    public void onConfirm() {
                        // Opens the app's system settings page first so the user can grant the
                        // permission there.
                        PermissionUtils.launchAppDetailsSettings();
                        activity.finish();
                    }
                });
    }

}
