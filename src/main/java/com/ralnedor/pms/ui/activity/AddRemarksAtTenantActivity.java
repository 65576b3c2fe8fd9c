/*
 * A general remark editor. The caller passes the current note, the parameter name for the note,
 * the request URL and extra parameters, each under a key taken from string resources. initData
 * assembles these into params, and save posts params plus the note to that URL. On success the
 * screen returns result code 140 and closes; on failure it shows a toast and stays open.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.SerializableHashMap;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.SpeechInputHelper;

public class AddRemarksAtTenantActivity extends BaseActivity {

    private String requestUrl = "";
    private String noteKey = "";
    /**
     * Filled in initData from the caller's map; stays null if initData fails before it is created.
     */
    private JSONObject params;

    private void finishPage() {
        AddRemarksAtTenantActivity.this.finish();
    }

    private void submitNote() {
        if (StringUtil.isEmpty(getTextString(R.id.et_aar_note))) {
            showToast("请填写备注信息!");
            return;
        }
        // The note is put last, so it replaces any map entry under the same key.
        params.put(noteKey, getTextString(R.id.et_aar_note));

        AbHttpManager.getInstance().post(this, requestUrl, params, true, new HttpCallback() {
            @Override
            public void onFailure(final String message) {
                showToast("保存备注失败");
            }

            @Override
            public void onSuccess(final String json) {
                if (isFinishing()) {
                    return;
                }
                // The result carries no data, only code 140 marking a successful save.
                AddRemarksAtTenantActivity.this.setResult(140, new Intent());
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            String note = intent.getStringExtra(getString(R.string.note));
            findEditText(R.id.et_aar_note).setText(note);
            // Places the cursor at the end of the filled-in note. A missing note extra makes
            // note.length() throw, and the catch below then skips reading the key, the URL and the
            // parameters.
            findEditText(R.id.et_aar_note).setSelection(note.length());
            noteKey = intent.getStringExtra(getString(R.string.note_name));
            requestUrl = intent.getStringExtra(getString(R.string.request_url));
            params = new JSONObject();
            SerializableHashMap mapParameter = (SerializableHashMap) intent.getSerializableExtra(getString(R.string.map_parameter));
            // Each caller-supplied key is copied into params by looking it up in the map returned
            // by getMap.
            for (String key : mapParameter.getKeys()) {
                params.put(key, mapParameter.getMap().get(key));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findView(R.id.iv_aar_yuyin).setOnClickListener(this);
        findView(R.id.bt_aar_save).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("修改备注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finishPage();
                break;
            case R.id.iv_aar_yuyin:
                new SpeechInputHelper(context, findEditText(R.id.et_aar_note));
                break;
            case R.id.bt_aar_save:
                if (isNetworkAvailable()) {
                    submitNote();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_add_remark_sattenant);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finishPage();
    }

}
