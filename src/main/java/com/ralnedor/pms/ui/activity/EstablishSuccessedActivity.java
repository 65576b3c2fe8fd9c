/*
 * Shows the result page after a rental contract is created and lets the user either open the
 * contract list or, for contract type "1", confirm and push the contract for electronic signing
 * first. initData reads the type and contract id from the launching intent and relabels the main
 * button for type "1". onClick then picks the action by comparing that label. A push whose
 * response has status code "200" leads to openContractList, which starts the list only for type
 * "2" with the needed permission and then closes the page.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PushContractBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同创建成功页面
 */
public class EstablishSuccessedActivity extends BaseActivity {

    /**
     * Read from the "chengZuId" extra in initData and sent as "chengzuId" when pushing; it stays
     * null if the extra is absent.
     */
    private String contractId;                              // 合同ID
    /**
     * Replaced by the "tag" extra in initData; "1" selects the push layout, and openContractList
     * opens the list only when it is "2".
     */
    private String contractType = "";
    private TextView goToSeeView;
    private TextView tipView;
    private TextView noPushView;

    /**
     * 异步请求推送合同
     */
    private void requestSign() {
        String url = ApiUrls.PUSH_CONTRACT;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chengzuId", contractId);
        jsonObject.put("type", "2");
        AbHttpManager.getInstance().post(EstablishSuccessedActivity.this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String s) {
                // The response can arrive after the page has begun closing; returning here keeps a
                // closing page from opening the list and finishing again.
                if (isFinishing()) {
                    return;
                }
                PushContractBean bean = new Gson().fromJson(s, PushContractBean.class);
                // Any other code, a missing status or a failed request leaves the page open, so
                // the user can press either button again.
                if (bean.getStatus() != null && "200".equals(bean.getStatus().getCode())) {
                    openContractList();
                }
            }
        });
    }

    /**
     * 打开合同列表并关闭当前页面
     */
    private void openContractList() {
        if (StringUtil.isNotEmpty(contractType)) {
            if (Utils.havePermissions(true, "fq_ht_zk_lbck")) {
                // Passes only for type "2" when the permission check above also passed; for type
                // "1", as after a successful push, the page closes without opening the list.
                if (!"1".equals(contractType) && "2".equals(contractType)) {
                    startActivity(new Intent(context, MyContractActivity.class)
                            .putExtra("MOVE", "0"));
                }
            }
        } else {
            // An empty type still reaches the finish call below, so the page closes after the
            // toast.
            showToast("未获取到合同类型!");
        }
        this.finish();
    }

    /**
     * 合同推送确认框
     */
    private void showConfirmDialog() {
        PromptDialog.create().showWithListener(this, true, "确认发起电子签约？", new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // The push request is sent only from this confirm callback, not straight from the
                // button.
                requestSign();//异步推送合同
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        goToSeeView.setOnClickListener(this);
        noPushView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("合同创建成功");
        // With the title back button hidden, the hardware back key, routed through handleKeyDown,
        // is the remaining way out besides the two buttons.
        backButton.setVisibility(View.GONE);

    }

    /**
     * Closing this page also closes the house detail and tenant contract detail pages when their
     * static instances are set. It then posts ContractSignedEvent so that subscribed pages, such as the
     * bill comparison page, close too. The back key, both buttons and a successful push all end
     * here.
     */
    @Override
    public void finish() {
        super.finish();
        if (HousingDetailsActivity.instance != null) {
            HousingDetailsActivity.instance.finish();
        }
        if (TenantContractDetailsActivity.instance != null) {
            TenantContractDetailsActivity.instance.finish();
        }
        EventBus.getDefault().post(new ContractSignedEvent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ahs_qukankan:
                String goToSeeName = getString(R.string.go_to_see);
                // The label decides the action: when it matches the go_to_see string the list
                // opens, otherwise, as after initData relabels the button for type "1", the push
                // confirmation is shown.
                if (goToSeeName.equals(goToSeeView.getText().toString())) {
                    openContractList();//进入合同列表
                } else {
                    showConfirmDialog();//弹出推送合同确认框
                }
                break;
            case R.id.tv_ahs_no_push:
                openContractList();//进入合同列表
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_establish_successed);

        goToSeeView = (TextView) findViewById(R.id.tv_ahs_qukankan);
        tipView = (TextView) findViewById(R.id.tv_hta_wenzi);
        TextView noticeText = (TextView) findViewById(R.id.notification_text);
        noPushView = (TextView) findViewById(R.id.tv_ahs_no_push);
    }

    @Override
    protected void initData() {
        // The tip stays hidden unless initData finds type "1" below.
        tipView.setVisibility(View.GONE);
        try {
            Intent intent = getIntent();
            // getStringExtra returns null when the extra is missing, and that null replaces the
            // empty default set on the field.
            contractType = intent.getStringExtra("tag");
            contractId = intent.getStringExtra("chengZuId");
            // Type "1" relabels the main button to push the e-contract and shows the no-push
            // button and tip beside it.
            if ("1".equals(contractType)) {
                noPushView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.VISIBLE);
                goToSeeView.setText("发起电子签约");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key routed here closes the page, running the same cleanup and event post as the
        // buttons.
        finish();
    }
}
