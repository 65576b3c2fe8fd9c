/*
 * Lets the user enter or change the brand account's client id and secret. initData fills both
 * inputs from the "permissionsId" and "permissionsKey" extras when both are present; otherwise it
 * retitles the screen for a first binding. Saving checks both inputs and posts them as client_id
 * and client_secret to the meter-account login endpoint. A successful login shows a toast and
 * closes the screen, and a failure shows a toast and keeps it open.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;

public class ChangePermissionsActivity extends BaseActivity {
	private EditText numberInput;
	private EditText keyInput;
	private Button saveButton;

	private String permissionId;
	private String permissionKey;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cgp_save:
			// Inputs are trimmed and checked in order, id first, so at most one toast shows per
			// tap.
			permissionId = numberInput.getText().toString().trim();
			permissionKey = keyInput.getText().toString().trim();
			if (StringUtil.isEmpty(permissionId)) {
				showToast("请输入权限编号!");
			} else if (StringUtil.isEmpty(permissionKey)) {
				showToast("请输入权限秘钥!");
			} else {
				loginWithPermission(permissionId, permissionKey);
			}
			break;
		case R.id.iv_tfour_back:
			goBack();
			break;
		}
	}

	private void goBack() {
		finish();
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("变更授权账号");
	}

	@Override
	protected void initData() {
		try {
			// Missing extras, or only one of the two, leave the inputs blank and switch the title
			// to the first-binding wording.
			permissionId = getIntent().getStringExtra("permissionsId");
			permissionKey = getIntent().getStringExtra("permissionsKey");
			if (StringUtil.isNotEmpty(permissionId)
					&& StringUtil.isNotEmpty(permissionKey)) {
				numberInput.setText(permissionId);
				keyInput.setText(permissionKey);
			} else {
				titleName.setText("绑定授权账号");
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void initView(Bundle outState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_change_permissions, null));
		numberInput = (EditText) findViewById(R.id.et_cgp_number);
		keyInput = (EditText) findViewById(R.id.et_cgp_key);
		saveButton = (Button) findViewById(R.id.tv_cgp_save);
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		goBack();
	}

	private void loginWithPermission(String id, String key) {
		// 登录丁盯
		String url = ApiUrls.LOGIN_METER_ACCOUNT_URL;
		JSONObject ob = new JSONObject();
		try {
			ob.put("client_id", id);
			ob.put("client_secret", key);
			LogUtil.e("TAG------", "登录丁盯URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(this, url, ob, false,
				new HttpCallback() {
					@Override
					public void onSuccess(String result) {
						// If the activity is already closing when the reply arrives, the toast and
						// finish are skipped.
						if (isFinishing()) {
							return;
						}
						showToast("完成变更!");
						finish();
					}

					@Override
					public void onFailure(String error) {
						if (isFinishing()) {
							return;
						}
						showToast("变更失败!");
					}
				});
	}
}
