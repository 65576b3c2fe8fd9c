/*
 * Shows a single QR code image loaded from a URL passed in the Intent, under the title "签约二维码".
 * initView inflates the layout into the parent and finds the ImageView that initData later fills
 * with GlideUtils. The back button and handleKeyDown both close the screen.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

/**
 * Description:显示二维码
 */
public class ShowQRCodeActivity extends BaseActivity {
    /*存放二维码的View**/
    private ImageView qrCodeView;

    /**
     * 关闭Activity
     **/
    private void closeActivity() {
        finish();
    }

    @Override
    protected void initOnClickListener() {
        //标题栏左按钮添加事件
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取根布局
        View rootView = View.inflate(this, R.layout.activity_show_qrcode, null);
        //添加Root
        addViewToParentLayout(rootView);
        //查找二维码显示view
        qrCodeView = (ImageView) findViewById(R.id.iv_sqc_qrCode);
    }

    @Override
    protected void onViewInitialized() {
        View statuView = findViewById(R.id.v_tfour_status_bar);
        //添加状态栏View
        addStatusBarView(statuView);
        //设置标题
        titleName.setText("签约二维码");
    }

    @Override
    protected void initData() {
        //加载二维码图片进行显示
        String qrCodeUrl = getIntent().getStringExtra("qr_code_url");
        // Takes the URL from the "qr_code_url" extra; nothing here checks whether that extra is
        // present.
        GlideUtils.setImageView(qrCodeUrl, qrCodeView);
    }

    /**
     * 控件事件监听
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen for whatever keyCode it receives.
        closeActivity();
    }
}
