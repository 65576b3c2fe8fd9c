/*
 * Shows a fixed about-us page for one edition. Each base-class hook overridden here does a single
 * step: inflating the layout, writing the version, wiring the back button and phone row, or adding
 * the status bar view and title.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.utils.Utils;

public class AboutZhuHaoDianActivity extends BaseActivity {
    @Override
    protected void initRootLayout(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_about_zhuhaodian, null));
    }

    @Override
    protected void scheduleLockAlarm() {
        TextView versionView = findTextView(R.id.tv_au_versionName);
        // Here the version comes before the label, so a version of 2.3.1 reads "2.3.1 v 版本".
        versionView.setText(com.ralnedor.pms.utils.Utils.getVersion(context) + " v 版本");
    }

    @Override
    protected void initScreenSize() {
        backButton.setOnClickListener(this);
        // The dialled number comes from the string resource, not from any view's text.
        com.ralnedor.pms.utils.Utils.callPhone(findView(R.id.ll_au_service_tel), getString(R.string.zhuhaodian_tel_numbers));
    }

    @Override
    protected void getStatusBarHeight() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("关于我们");
    }

    private void finishPage() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finishPage();
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finishPage();
    }
}
