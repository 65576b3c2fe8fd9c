/*
 * Downloads a PDF from the "url" intent extra and shows it in a scrolling PDFView. initView asks
 * for storage permission, and only after it is granted does it check the url and the download
 * directory, download the file and load it into pdfView. An empty url, a denied permission, a
 * missing directory or a failed download each close the screen, with a toast in every case except
 * the empty url. The progress bar is hidden once the PDF loads or fails to render, and onDestroy
 * recycles the view.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.util.FileUtils2;
import com.ralnedor.pms.utils.HttpDownloader;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.permission.PermissionHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class RemotePDFActivity extends BaseActivity {

    private PDFView pdfView;
    private String pdfUrl = "";
    private ProgressBar loadingBar;

    @Override
    protected void onViewInitialized() {
        // Gives the standard title bar the status-bar spacing and the fixed title "合同详情".
        addStatusBarView(statusBar);
        titleName.setText("合同详情");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the viewer's rendering resources once the screen is gone; pdfView is assigned in
        // initView.
        pdfView.recycle();
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.activity_pdf_viewer, null);
        addViewToParentLayout(contentView);
        RelativeLayout pdfRoot = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        loadingBar = (ProgressBar) findViewById(R.id.pb_bar);
        pdfView = (PDFView) findViewById(R.id.pdfView);


        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                pdfUrl = getIntent().getStringExtra("url");
                if (TextUtils.isEmpty(pdfUrl)) {
                    finish();
                    return;
                }
                // A null directory means external storage could not be reached, so the screen
                // shows a toast and closes.
                File file = FileUtils2.getDownloadDir(RemotePDFActivity.this.getApplication());
                if (file == null) {
                    ToastUtil.showToast("访问外存储失败");
                    finish();
                    return;
                }
                String localPath = FileUtils2.getDownloadDir(RemotePDFActivity.this.getApplication()).getPath();
                // The name depends only on the url, so the same url always writes to the same
                // file: a hashCode of -123 gives "123.pdf". Math.abs leaves Integer.MIN_VALUE
                // negative, so that one hash gives a name that starts with "-".
                String localFileName = Math.abs(pdfUrl.hashCode()) + ".pdf";

                HttpDownloader.downloadFile(pdfUrl, localPath, localFileName, new HttpDownloader.DownloadListener() {
                    @Override
                    public void onDownloadSucc(String localPath) {
                        // The download can finish after the user has left, so nothing is loaded
                        // into a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        // Opens at page 0 and scrolls vertically, each page fitted to the view
                        // width, with no gaps between pages and no snapping or one-page flings.
                        pdfView.fromFile(new File(localPath))
                                .enableSwipe(true) // allow changing pages by swipe
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // The bar stays visible through both the download and the
                                        // rendering, and is hidden only here or in onError.
                                        loadingBar.setVisibility(View.GONE);

                                    }
                                })
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        loadingBar.setVisibility(View.GONE);
                                        // A file that downloaded but cannot be rendered shows this
                                        // toast, and the screen stays open.
                                        ToastUtil.showToast(RemotePDFActivity.this, "数据加载错误");
                                    }
                                })
                                .password(null)
                                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                                .spacing(0)// spacing between pages in dp
                                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                                .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                                .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                                .pageSnap(false) // snap pages to screen boundaries
                                .pageFling(false) // make a fling change only a single page like ViewPager
                                .nightMode(false) // toggle night mode
                                .enableAnnotationRendering(true)
                                .scrollHandle(new DefaultScrollHandle(RemotePDFActivity.this))
                                .load();
                    }

                    @Override
                    public void onDownloadFail(String msg) {
                        // Closes the screen, since there is no file to show.
                        ToastUtil.showToast("下载文件失败");
                        finish();
                    }
                });
            }
        }, new PermissionHelper.OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                ToastUtil.showToast("请授权访问外存储权限后再重试");
                // The download never starts without storage permission, so the screen closes after
                // asking the user to grant it.
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen for whatever key event BaseActivity passes here.
        finish();
    }
}
