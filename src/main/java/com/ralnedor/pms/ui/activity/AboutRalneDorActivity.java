package com.ralnedor.pms.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

/**
 * 关于页面
 */
public class AboutRalneDorActivity extends BaseActivity {

	private TextView versionNameText;//版本号
	private LinearLayout serviceTelLayout;//客服电话
	private LinearLayout memberLayout;//会员标准
	private TextView wxNameText;//微信公众号
	private TextView websiteText;//官网
	private TextView serviceTelText;//客服电话
	private TextView emailText;//邮箱
	private TextView copyrightText;//版权所有
	private TextView contentText;//简介内容

	@Override
	protected void initView(Bundle savedInstanceState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_about_ralnedor, null));
		versionNameText = findTextView(R.id.tv_au_versionName);
		serviceTelLayout = findLinearLayout(R.id.ll_au_service_tel);
		memberLayout = findLinearLayout(R.id.ll_au_member);
		wxNameText = findTextView(R.id.tv_au_wxName);
		websiteText = findTextView(R.id.tv_au_website);
		serviceTelText = findTextView(R.id.tv_au_service_tel);
		emailText = findTextView(R.id.tv_au_email);
		copyrightText = findTextView(R.id.tv_au_copyright);
		contentText = findTextView(R.id.tv_au_text);
	}

	@Override
	protected void initData() {
		//如果是定制版经纪人应用，关于页展示定制信息
		if("安居坊经纪人".equals(getString(R.string.appname))){
			wxNameText.setText("安居坊");
			websiteText.setText("http://www.anjufang.example");
			serviceTelText.setText(R.string.zhuhaodian_tel_numbers);
			emailText.setVisibility(View.GONE);
			copyrightText.setVisibility(View.GONE);
			contentText.setVisibility(View.GONE);
		}
		// Example: a version string of 2.3.1 is shown as 版本v2.3.1.
		versionNameText.setText("版本v" + Utils.getVersion(context));
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		// In the custom edition the email row is GONE, so it cannot receive this click.
		emailText.setOnClickListener(this);
		// The phone row is wired through Utils.callPhone instead of onClick, so the switch has no
		// case for it. It passes the same number that the phone row displays.
		Utils.callPhone(serviceTelLayout,serviceTelText.getText().toString());
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findView(R.id.v_tfour_status_bar));
		titleName.setText("关于青禾");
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

			case R.id.ll_au_member:
				startActivity(new Intent(context,MemberIntroduceActivity.class));
				break;
			case R.id.tv_au_email:
				//获取剪贴板管理器，复制邮箱地址
				ClipboardManager cm = (ClipboardManager) getSystemService(context.CLIPBOARD_SERVICE);
				cm.setText(emailText.getText());
				ToastUtil.showToast("已复制到剪贴板");
				break;

				default:
		}
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// The key code and event are not checked, so any key that reaches this hook closes the
		// page.
		finishPage();
	}
}
