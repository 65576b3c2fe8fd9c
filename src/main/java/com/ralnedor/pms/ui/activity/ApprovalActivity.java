/*
 * Shows a screen titled for review, with a title bar image set to a white search icon. The
 * iv_tfour_back click and any key routed to handleKeyDown both close the screen through goBack.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;

public class ApprovalActivity extends BaseActivity {
    private ImageView searchIcon;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_approval, null));
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_ahs_status_bar));

        titleName.setText("审核");
        // Only the icon image is changed here; no click listener is attached to this view.
        searchIcon = (ImageView) findViewById(R.id.iv_tfour_pad7);
        searchIcon.setImageResource(R.drawable.search_white);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnClickListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }
}
