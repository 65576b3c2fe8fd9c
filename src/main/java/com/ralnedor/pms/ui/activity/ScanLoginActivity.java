/*
 * Confirms a login for a scanned code: initData keeps the Intent's "Code" extra, and tapping the
 * login button posts it with the current user's latitude and longitude, the gcid and the stored
 * account name and password. The page closes with a login-success toast when the request succeeds;
 * on failure nothing happens and the page stays open. The top-left back button and handleKeyDown
 * both close the page without sending anything.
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
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.UserUtil;

/**
 * 扫码登录界面
 *
 */
public class ScanLoginActivity extends BaseActivity {

    private TextView tvLoginButton;
    /**
     * Null when the launching Intent has no "Code" extra; it is then put into the request as is.
     */
    private String scanCode;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_tfour_back) {// 左上角返回按钮
            closePage();
        } else if (id == R.id.tv_saoma_login) {
            submitScanLogin();
        }
    }

    private void closePage() {
        finish();
    }

    private void submitScanLogin() {
        User user = BaseApplication.getCurrentUser();
        JSONObject params = new JSONObject();
        params.put("lat", user.getLat());
        params.put("lon", user.getLon());
        params.put("scanCode", scanCode);
        String gcid = UserUtil.getGcid();
        // Optional fields are added only when non-empty, so the request leaves them out rather
        // than sending empty values.
        if (StringUtil.isNotEmpty(gcid)) {
            params.put("gcid", gcid);
        }
        String username = PreferenceUtil.getUserName();
        if (StringUtil.isNotEmpty(username)) {
            params.put("accountName", username);
        }
        String password = PreferenceUtil.getPassword();
        if (StringUtil.isNotEmpty(password)) {
            params.put("accountPwd", password);
        }
        AbHttpManager.getInstance().post(this, ApiUrls.SCAN_LOGIN, params, true, new HttpCallback() {
            @Override
            public void onFailure(String res) {
            }

            @Override
            public void onSuccess(String res) {
                if (isFinishing()) {
                    return;
                }
                // Closes and shows the toast only on success; onFailure is left empty, so a failed
                // attempt can be retried with the same button.
                finish();
                showToast(getString(R.string.login_success));
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        tvLoginButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("扫描登录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_scan_login, null);
        addViewToParentLayout(view);
        // Looked up through the activity after addViewToParentLayout has attached the inflated
        // layout, which is why this has to come after that call.
        tvLoginButton = (TextView) findViewById(R.id.tv_saoma_login);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        scanCode = intent.getStringExtra("Code");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closePage();
    }

}
