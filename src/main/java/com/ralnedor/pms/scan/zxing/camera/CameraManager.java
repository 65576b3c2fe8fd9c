package com.ralnedor.pms.scan.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

/**
 * 扫码相机：打开后竖屏预览，按需取一帧预览数据
 */
public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private Camera camera;
    private Rect framingRect;

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * 扫描框为屏幕短边的5/8，居中
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 2;
        framingRect = new Rect(left, top, left + size, top + size);
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    /**
     * 打开相机并开始预览，没有可用的相机时返回false
     */
    public boolean openDriver(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            return true;
        } catch (Exception e) {
            closeDriver();
            return false;
        }
    }

    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
