/*
 * Downloads a contract PDF from the URL passed in the path extra and shows it in a PDFView.
 * BaseActivity calls the hooks: initView inflates the layout and finds the PDF view, which must
 * exist before a download completes. initData reads the intent and rejects an empty path with a
 * toast; otherwise it calls downloadPdf. That method runs an OkHttp call off the main thread and
 * goes back through runOnUiThread to show either a failure toast or the streamed document.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyWuYeBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.ui.fragment.TenantInfoInputFragment;
import com.ralnedor.pms.utils.StringUtil;
import com.github.barteksc.pdfviewer.PDFView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**********************************
 *
 * 租客合同预览
 *
 * ********************************/
public class TenantContractPreviewActivity extends BaseActivity {


    private PDFView pdfView;

    /**
     * Holds the path extra; it stays empty if reading the intent throws, which makes initData stop
     * at the empty check.
     */
    private String filePath = "";

    private View contentView;


    /**
     * 读取传入的合同信息并下载合同文件
     */
    @Override
    protected void initData() {
        // Any exception while reading the extras is swallowed, leaving filePath as it was.
        try {
            Intent intent = this.getIntent();
            MyHeTongBean bean = intent.getParcelableExtra("bean");
            MyWuYeBean Wy_bean = intent.getParcelableExtra("Wy_bean");
            PersonInfo info = intent.getParcelableExtra("PersonInfo");

            String houseId = intent.getStringExtra("houseId");
            filePath = intent.getStringExtra("path");
            if(TenantInfoInputFragment.instance!=null){
                TenantInfoInputFragment.instance.getTenantBean();
            }

        } catch (Exception e) {
        }
        // Any path StringUtil rejects becomes "", so the single isEmpty check below catches it.
        String url = StringUtil.isNotEmpty(filePath) ? filePath : "";
        if (url.isEmpty()) {
            showToast("文件下载失败");
            return;
        }
        downloadPdf(url);
    }

    /**
     * 设置点击监听
     */
    @Override
    protected void initOnClickListener() {
        // Only the back button is registered here; onClick finishes the page for it.
        backButton.setOnClickListener(this);
    }

    /**
     * 状态栏
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("预览合同");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        contentView = View.inflate(this, R.layout.activity_tenant_contract_preview, null);
        addViewToParentLayout(contentView);
        pdfView = (PDFView) findViewById(R.id.pdfview);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key that BaseActivity routes here closes the preview.
        finish();
    }

    //显示pdf
    private void showPdf(final InputStream stream) {
        // Loads the stream into the viewer starting at the first page, scrolling vertically, with
        // annotations off and no password or scroll handle.
        pdfView.fromStream(stream)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();
    }

    private void downloadPdf(String url) {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // Connect, write and read are each limited to 30 seconds; a timeout ends in onFailure.
        builder.connectTimeout(30,  TimeUnit.SECONDS);
        builder.writeTimeout(30,  TimeUnit.SECONDS);
        builder.readTimeout(30,  TimeUnit.SECONDS);
        OkHttpClient httpClient=builder.build();
        //创建请求对象Builder
        Request.Builder httpRequestBuilder=new Request.Builder();
        //设置Url地址
        httpRequestBuilder.url(url);
        //创建请求
        Call call = httpClient.newCall(httpRequestBuilder.build());
        // enqueue runs the call on an OkHttp worker thread, so both callbacks post their UI work
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The download can finish after the page has closed; in that case the
                        // toast is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        showToast("文件下载失败");

                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // The body stream is handed over as it is, and the PDF view reads it when
                        // load runs.
                        showPdf(response.body().byteStream());

                    }
                });
            }
        });
    }


}
