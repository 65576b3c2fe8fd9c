/*
 * Shows an electronic contract page in a WebView. initView sets up zoom, a wide-viewport
 * single-column layout, no caching and no file access, with JavaScript on. initData then loads the
 * link from the "qr_contract_link" extra only when its scheme is http or https, and shows a toast
 * otherwise.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;

/**
 * 查看电子合同
 */
public class CheckElectronicContractActivity extends BaseActivity {
	private WebView webView;
	private String contractLink;
	
	@Override
	protected void initView(Bundle outState) {
		addViewToParentLayout(View.inflate(this,
				R.layout.activity_member_introduce, null));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setSupportZoom(true); // 可以缩放
		webView.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDefaultFontSize(42);
		// With no cache, each visit fetches the contract from the network rather than reusing a
		// stored copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
		webView.getSettings().setAppCacheMaxSize(0);
		webView.getSettings().setUseWideViewPort(true);// 是否支持视图“wide viewport”（页面宽度大于WebView宽度）或者“normal
														// viewport”（页面宽度或者等于WebView宽度）
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置适应屏幕内容
		webView.getSettings().setDefaultTextEncodingName("UTF -8"); // 设置默认的文本编码名称
		webView.setHorizontalScrollBarEnabled(false); // 水平不显示滚动条
		webView.setVerticalScrollBarEnabled(false); // 竖直方向不显示滚动条
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initData() {
		try {
			contractLink=getIntent().getStringExtra("qr_contract_link");
			isNetworkAvailable();
			String scheme = Uri.parse(contractLink).getScheme();
			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
				webView.loadUrl(contractLink);
			} else {
				showToast("未获取到电子合同");
			}
		} catch (Exception e) {
			showToast("未获取到电子合同");
		}
		
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText(R.string.view_electronic_contract);
	}

	@Override
	public void onClick(View v) {
		new Intent();
		switch (v.getId()) {
		// 返回
		case R.id.iv_tfour_back:
			finish();
			break;
		}
	}

	/**
	 * Any key handled here closes the screen, the same as the back icon.
	 */
	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		finish();
	}
}
