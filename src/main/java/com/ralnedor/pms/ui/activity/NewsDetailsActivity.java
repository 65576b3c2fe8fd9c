/*
 * Displays a web page whose address arrives in the "upload_pic_web" intent extra, under a fixed
 * title about uploading house pictures. initView finds the WebView and progress bar, and initData
 * configures the WebView, loads the address and keeps all link navigation inside the page. The
 * back key walks the WebView history before it closes the page.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;

/*********************************************************
 ***************WebView 网页显示 页面
 **********************************************************/
public class NewsDetailsActivity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView webView;// 定义WebView
    private String url;

    private void closePage() {
        finish();
    }

    @Override
    protected void initData() {
        try {
            url = getIntent().getStringExtra("upload_pic_web");
        } catch (Exception e) {
            showToast("网页获取异常!");
            closePage();
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setDefaultFontSize(42);
        // Together with an app cache size of zero, every visit fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webSettings.setAppCacheMaxSize(0);
        // A wide viewport with overview mode fits the page width to the screen, and SINGLE_COLUMN
        // below reflows text to the view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("UTF -8");

        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webView.loadUrl(url);// 加载URL
        webView.setWebViewClient(new WebViewClient() { //设置不跳转浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 加载进度条
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("上传房屋图片");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_news_details, null));
        progressBar = findViewById(R.id.pb_ni_jindu);
        webView = findViewById(R.id.wv_ni_note);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        //首先判断是否还有上一个返回页面，如果有就跳转到上一个 ，没有就关闭页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    //WebChromeClient 加载进度显示
    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            // The bar is shown on every update and hidden once progress reaches its maximum, e.g.
            // 100 with the default max, so it disappears when loading completes.
            if (progressBar.getProgress() == progressBar.getMax()) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
