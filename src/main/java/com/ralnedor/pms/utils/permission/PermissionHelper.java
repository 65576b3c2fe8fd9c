package com.ralnedor.pms.utils.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralnedor.pms.manager.MyActivityManager;

/**
 * 运行时权限：已授权时直接回调，否则在当前页面请求
 */
public class PermissionHelper {

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    public static void requestAudio(OnPermissionGrantedListener grantedListener) {
        request(grantedListener, null, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestStorage(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener) {
        request(grantedListener, deniedListener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void request(OnPermissionGrantedListener grantedListener, OnPermissionDeniedListener deniedListener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= PermissionUtils.isGranted(permission);
        }
        if (granted) {
            grantedListener.onPermissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.grantedListener = grantedListener;
        fragment.deniedListener = deniedListener;
        ((FragmentActivity) MyActivityManager.getInstance().getCurrentActivity()).getSupportFragmentManager()
                .beginTransaction().add(fragment, "permission").commitNow();
        fragment.requestPermissions(permissions, 1);
    }

    public static class RequestFragment extends Fragment {
        OnPermissionGrantedListener grantedListener;
        OnPermissionDeniedListener deniedListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (deniedListener != null) {
                        deniedListener.onPermissionDenied();
                    }
                    return;
                }
            }
            if (grantResults.length > 0 && grantedListener != null) {
                grantedListener.onPermissionGranted();
            }
        }
    }
}
