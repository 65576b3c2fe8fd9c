/*
 * Confirmation screen shown after an owner contract is created. The back arrow is hidden and
 * handleKeyDown does nothing, so the user leaves only through the view-contract button. That
 * button, when the contract-view permission check passes, posts ContractSignedEvent and opens
 * MyOwnerActivity with MOVE set to "1". In every case it then calls finishAll.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.event.OwnerSigningEvent;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class OwnerContractCreateSuccessActivity extends BaseActivity {

    private TextView viewContractButton;

    /**
     * Posts OwnerSigningEvent carrying the isFinish flag as true, finishes HousingDetailsActivity
     * through its static instance if one is set, and then finishes this screen.
     */
    private void finishAll() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.isFinish), true);
        EventBus.getDefault().post(new OwnerSigningEvent(bundle));

        HousingDetailsActivity housingDetails = HousingDetailsActivity.instance;
        if (housingDetails != null) {
            housingDetails.finish();
        }

        finish();
    }
    /** 创建模板类
     */

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_owner_contract_create_success, null));

        viewContractButton = (TextView) findViewById(R.id.tv_ahs_qukankan);

    }

    /** 设置监听
     */

    @Override
    protected void initOnClickListener() {
        viewContractButton.setOnClickListener(this);


    }

    /** 重写父类方法实现改变statusbar高度
     */

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("创建成功");
        // The back arrow is hidden, so this screen cannot be closed through the title bar.
        backButton.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
    }

    /**
     * Left empty, so key events that BaseActivity forwards here do not close the screen.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ahs_qukankan:
                // Without the permission no contract screen is opened, but finishAll below still
                // runs.
                if (Utils.havePermissions(true, "fq_ht_yz_lbck")) {
                    //有看合同的权限，查看合同
                    EventBus.getDefault().post(new ContractSignedEvent());
                    Bundle bundle = new Bundle();
                    bundle.putString("MOVE", "1");
                    startActivity(new Intent(context, MyOwnerActivity.class).putExtras(bundle));
                }
                finishAll();
                finish();
                break;

        }
    }
}
