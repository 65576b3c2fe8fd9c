package com.ralnedor.pms.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralnedor.pms.R;
import com.ralnedor.pms.scan.zxing.camera.CameraManager;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.MainTaskExecutor;

/**
 * 扫描二维码/条形码，识别到的文字以"qr_scan_result"返回给调用者
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        CameraManager.getInstance().init(this);
        ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (CameraManager.getInstance().openDriver(holder)) {
            CameraManager.getInstance().requestPreviewFrame(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().closeDriver();
    }

    /**
     * 在后台识别一帧，未识别到时再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        BackgroundTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            CameraManager.getInstance().requestPreviewFrame(CaptureActivity.this);
                        } else if (!isFinishing()) {
                            setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", result.getText()));
                            finish();
                        }
                    }
                });
            }
        });
    }

    private static Result decode(byte[] data, int width, int height) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (Exception e) {
            return null;
        }
    }
}
