package com.ralnedor.pms.utils.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.ralnedor.pms.base.BaseApplication;

public class PermissionUtils {

    /** Also answers for the storage group, which FileLogger asks for: granted with both its read and write permissions. */
    public static boolean isGranted(String permission) {
        if (Manifest.permission_group.STORAGE.equals(permission)) {
            return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(BaseApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + BaseApplication.getContext().getPackageName()));
        BaseApplication.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface OnRationaleListener {
        interface ShouldRequest {
            void again(boolean again);
        }
    }
}
