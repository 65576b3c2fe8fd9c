/*
 * Shows a confirm income and expenditure page that holds only a title and a back control; initData
 * loads nothing.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;

/**
 * 确认收支
 */
public class ConfirmIncomeAndExpenditureActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_confirm_income_and_expenditure, null));
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("确认收支");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                closePage();
                break;
        }
    }

    /**
     * Shared by the back button and the key handler so both close the page the same way.
     */
    private void closePage() {
        ConfirmIncomeAndExpenditureActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void handleKeyDown(int keyCode, KeyEvent keyEvent) {
        closePage();
    }
}
