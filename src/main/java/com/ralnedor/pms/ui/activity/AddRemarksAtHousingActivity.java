/*
 * Lets the user write or dictate a remark for one house and submits it to ApiUrls.HOUSE_REMARK.
 * initData fills in the editor and houseId from the intent. The save button calls submitRemark,
 * but only while the network is available. When the server answers with status code "200", the
 * open HousingDetailsActivity instance reloads its data and this screen finishes; for other codes,
 * the server's message is shown.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.SpeechInputHelper;

public class AddRemarksAtHousingActivity extends BaseActivity {

    private TextView saveView;
    private EditText contentEdit;
    private ImageView voiceView;
    private String houseId;

    /**
     * The remark is required: an empty editor shows a toast and returns before any request is
     * made. houseId is sent as "id" only when it is non-empty.
     */
    private void submitRemark() {
        String url = ApiUrls.HOUSE_REMARK;
        JSONObject params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(houseId)) {
                params.put("id", houseId);
            }
            if (contentEdit.getText() != null && StringUtil.isNotEmpty(contentEdit.getText().toString())) {
                params.put("remark", contentEdit.getText().toString());
            } else {
                showToast("请添加房源备注!");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(final String json) {
                // The reply can arrive after the user has left; returning when the screen is
                // finishing avoids touching a closing screen.
                if (isFinishing()) {
                    return;
                }
                // Expects a body shaped like {"status":{"code":"200","msg":...}}; a missing status
                // or an empty code does nothing.
                JSONObject jsonObject = JSON.parseObject(json);
                JSONObject statusJson = jsonObject.getJSONObject("status");
                if (statusJson != null) {
                    String code = statusJson.getString("code");
                    if (StringUtil.isNotEmpty(code)) {
                        if (code.equals("200")) {
                            // The screen finishes only if the network is still available when the
                            // reply arrives; otherwise it stays open even though the remark was
                            // accepted.
                            if (isNetworkAvailable()) {
                                // HousingDetailsActivity.instance is a static reference. It is
                                // reloaded only when it is set and not finishing, so going back to
                                // it shows the new remark.
                                if (null != HousingDetailsActivity.instance && !HousingDetailsActivity.instance.isFinishing()) {
                                    HousingDetailsActivity.instance.loadHouseData();
                                }
                                AddRemarksAtHousingActivity.this.finish();
                            }
                        } else if (StringUtil.isNotEmpty(statusJson.getString("msg"))) {
                            showToast(statusJson.getString("msg"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(final String msg) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_remark_sathousing, null));
        // onViewInitialized writes the title text, so this lookup must happen first.
        titleName = (TextView) findViewById(R.id.tv_tfour_name);
        contentEdit = (EditText) findViewById(R.id.et_afab_content);
        saveView = (TextView) findViewById(R.id.tv_afab_save);
        voiceView = (ImageView) findViewById(R.id.ivYuyin);
    }

    @Override
    protected void initData() {
        // Missing extras leave houseId null and the editor empty; any exception here is swallowed.
        try {
            Intent intent = getIntent();
            houseId = intent.getStringExtra("houseId");
            String remarks = intent.getStringExtra("remark");
            if (StringUtil.isNotEmpty(remarks)) {
                contentEdit.setText(remarks);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        voiceView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加备注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_afab_save:
                if (isNetworkAvailable()) {
                    submitRemark();
                }
                break;
            case R.id.ivYuyin:
                // The helper is given contentEdit so dictated text lands in the same field
                // submitRemark reads.
                new SpeechInputHelper(AddRemarksAtHousingActivity.this, contentEdit);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

}
