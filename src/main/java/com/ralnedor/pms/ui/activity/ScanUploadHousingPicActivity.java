/*
 * Shows the web page named by the "imgUpUrl" extra in a WebView set up with no cache, JavaScript
 * and DOM storage, and answers the page's file requests. onShowFileChooser keeps the WebView's
 * callback and opens a chooser with a gallery picker and an entry for each camera app, using
 * request code 1. onActivityResult passes the outcome to handleFileChooserResult, which hands back
 * a URI array and clears the callback. A camera shot is written to a file prepared in advance, and
 * that file's URI is returned whenever the result carries no data. Leaving by the back button or
 * by a key sets result code 108, and onDestroy removes all WebView cookies.
 */
package com.ralnedor.pms.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传房源图片的网页界面
 *
 */
public class ScanUploadHousingPicActivity extends BaseActivity {

    private WebView webView;
    private String imageUploadUrl = "";
    private ValueCallback<Uri> filePathCallback;
    /**
     * Holds the WebView's pending file request until onActivityResult answers it; it is cleared
     * after each answer so each request gets exactly one reply.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Points at the file the camera apps are told to write to; it is also the fallback answer when
     * a result carries no URI.
     */
    private Uri cameraImageUri;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.iv_tfour_back) {
            // The caller gets result code 108 with an empty Intent, the same as when leaving by
            // handleKeyDown.
            setResult(108, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance comes first because CookieSyncManager.getInstance throws when no instance
        // exists; removeAllCookie clears every WebView cookie in the app, not only this page's.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("上传图片");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_scan_upload_housing_pic, null);
        addViewToParentLayout(view);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultFontSize(42);
        //为了去除缓存（这样可以确保每次都是获取最新的）一般开发过程中我们需要处理
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheMaxSize(0);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //开启 DOM 存储功能
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 5.0 以上允许 https 页面加载 http 资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        try {
            imageUploadUrl = getIntent().getStringExtra("imgUpUrl");
            // If reading the extra or loading throws, the URL is reset to empty and no page is
            // shown.
            webView.loadUrl(imageUploadUrl);
        } catch (Exception e) {
            imageUploadUrl = "";
        }

        //WEBVIEW页面加载和下载处理控制器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成后调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //页面加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //WebChromeClient 主要辅助WEBVIEW处理JavaScript的对话框,网站图标,网站标题，和网页加载进度等
        //主要进行图片等文件数据的处理
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this activity will answer the request
                // through the stored callback.
                filePathCallbackLollipop = filePathCallback;
                launchFileChooser();
                return true;
            }
        });
    }

    private void launchFileChooser() {
        // Photos go into a "MyApp" folder under the public Pictures directory, which is created on
        // first use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The name includes the current time in milliseconds, as in IMG_<millis>.jpg, so each
        // chooser launch gets a fresh target file.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + System.currentTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(file);
        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        //列出能够启动的相机APP的列表，并组装Camera的Intent列表
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Each copy is pinned to one camera activity and given EXTRA_OUTPUT, so the full-size
            // photo is written to cameraImageUri instead of coming back in the result Intent.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        //获取所有EXTERNAL存储的图片 字表 条目
        galleryIntent.setType("image/*");
        // 获得Camera Intent和plus gallery Intent 以选择器方式显示出来
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        //投放Extra 功能
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // Request code 1 is the value that onActivityResult and handleFileChooserResult check for.
        startActivityForResult(chooserIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // With no pending callback there is nothing to answer, so the result is ignored.
            if (null == filePathCallbackLollipop && null == filePathCallback) {
                return;
            }
            // Null when the chooser was cancelled or returned no data, as after a camera shot
            // written through EXTRA_OUTPUT.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback is checked first; the single-Uri callback is used only when it is
            // null.
            if (filePathCallbackLollipop != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                LogUtil.e("result", String.valueOf(result));
                // No URI in the result is taken as a camera shot, so the camera file's URI is
                // passed back.
                if (result == null) {
                    filePathCallback.onReceiveValue(cameraImageUri);
                    filePathCallback = null;
                    LogUtil.e("imageUri", String.valueOf(cameraImageUri));
                } else {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }

        }
    }

    /*
     * 处理网页文件选择器的返回结果
     * */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Re-checks the request code and the pending callback so that a call with neither does
        // nothing.
        if (requestCode != 1 || filePathCallbackLollipop == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with no Intent comes from a camera that wrote to cameraImageUri.
            if (intent == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections come back as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the Intent also has a data string, this single URI replaces any ClipData
                // list; a one-item gallery pick ends up here as a one-element array.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Every path answers the WebView and clears the callback; a cancel or an empty result
        // still delivers cameraImageUri rather than nothing.
        if (results != null) {
            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        } else {
            results = new Uri[]{cameraImageUri};
            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key passed here leaves with the same result code 108 as the back button.
        Intent intent = new Intent();
        setResult(108, intent);
        finish();
    }

}
