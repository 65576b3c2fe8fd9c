/*
 * Shows a full-screen, swipeable gallery of the photos passed in the launching intent, and can
 * download the photo on screen into external storage. initView reads the intent extras and finds
 * the views. initData then keeps only the entries whose big-image field is a URL, remaps the
 * starting index into that filtered list and attaches the pager. updateIndicator runs on each page
 * change and keeps the counter, the title and currentIndex in step, and the save button reads
 * currentIndex. A save runs on a background executor, where copyStreamToFile sets saveSuccess,
 * then posts back to the UI thread to dismiss the loading dialog and report the outcome.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.adapter.PicturePagerAdapter;
import com.ralnedor.pms.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HousingPhotoShowActivity extends BaseActivity {

  private ImageView backButton2;
  private TextView titleText2;
  private RelativeLayout titleBackground2;

  private RelativeLayout bottomBar;
  private TextView numberText;
  private TextView saveButton;
  private ViewPager viewPager;

  /**
   * Photos exactly as received, which may include entries without a usable big-image URL;
   * validUrls is the filtered list that the pager, the counter and the save handler all index
   * into.
   */
  private ArrayList<PicUrl> photoList;
  private Context context;
  /**
   * Starts as an index into photoList taken from the intent, and is rewritten by initData into an
   * index into validUrls.
   */
  private int initialIndex = 0;
  private int currentIndex = 0;
  /**
   * Written on the background thread by copyStreamToFile or the catch block, and read later in the
   * UI-thread callback.
   */
  private boolean saveSuccess = false;
  private String savedPath = "";

  /**
   * Optional fixed title from the intent; when present it suppresses the per-photo room labels in
   * updateIndicator.
   */
  private String titleName2;
  private List<PicUrl> validUrls = new ArrayList<>();

  /**
   * Turns off the full-screen mode that initData switched on before finishing.
   */
  private void closeActivity() {
    setFullScreen(false);
    finish();
  }

  private void findViews() {
    backButton2 = findViewById(R.id.iv_tTwo_back);
    titleBackground2 = findViewById(R.id.rl_tTwo_background);
    titleText2 = findViewById(R.id.tv_tTwo_name);
    titleText2.setText("查看图片");
  }

  private void updateIndicator(int index) {
    // The counter is 1-based, so index 2 of five valid photos shows "3/5".
    numberText.setText(index + 1 + "/" + validUrls.size());
    currentIndex = index;
    // Only without a fixed title; known subtype codes map to room labels, and an unknown code
    // leaves the previous title showing.
    if (StringUtil.isEmpty(titleName2)) {
      if (StringUtil.isNotEmpty(validUrls.get(index).getSubType())) {
        switch (validUrls.get(index).getSubType()) {
          case "113":
            titleText2.setText("卧室");
            break;
          case "110":
            titleText2.setText("环境");
            break;
          case "111":
            titleText2.setText("楼道");
            break;
          case "112":
            titleText2.setText("客厅");
            break;
          case "114":
            titleText2.setText("厨房");
            break;
          case "115":
            titleText2.setText("卫生间");
            break;
          case "116":
            titleText2.setText("户型图");
            break;
          case "117":
            titleText2.setText("其他");
            break;
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_tTwo_back:
        closeActivity();
        break;
      case R.id.tv_hs_savePhoto:
        LoadingDialog.getInstance(this).show();

        // Network and disk work runs off the UI thread, and the loading dialog stays up until the
        // posted callback dismisses it.
        BackgroundTaskExecutor.executeTask(new Runnable() {
          @Override
          public void run() {
            try {
              // currentIndex is read when the task runs, so it picks up whichever page is selected
              // at that moment.
              String url = validUrls.get(currentIndex).getBig();
              URL myurl = new URL(url);
              HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
              conn.setConnectTimeout(6000);
              int responseCode = conn.getResponseCode();
              if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // The current time in milliseconds names the file, so each save creates a new file
                // in the external storage root.
                savedPath = Environment.getExternalStorageDirectory()
                        + "/"
                        + System.currentTimeMillis()
                        + ".jpg";
                File file = new File(savedPath);
                copyStreamToFile(inputStream, file);
              }else {
                // A non-200 response is thrown so that it takes the same failure path as any I/O
                // error.
                throw new RuntimeException("请求url失败");
              }
            } catch (Exception e) {
              e.printStackTrace();
              saveSuccess = false;
              LogUtil.e(e.getLocalizedMessage(), "保存失败");
            }
            // Posted on both success and failure, so the dialog is dismissed either way unless the
            // activity is already finishing.
            MainTaskExecutor.runTaskOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (isFinishing()) {
                  return;
                }
                LoadingDialog.getInstance(HousingPhotoShowActivity.this).dismiss();
                if (saveSuccess) {
                  showToast("保存成功");
                  // The media-scan broadcast lets gallery apps index the new file.
                  sendBroadcast(
                          new Intent(
                                  Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedPath))));
                } else {
                  showToast("您的网络好像不给力哦");
                }
              }
            });
          }
        });
        break;
      default:
        break;
    }
  }

  @Override
  protected void initData() {
    if (StringUtil.isNotEmpty(titleName2)) {
      titleText2.setText(titleName2);
    }
    setFullScreen(true);
    // validBefore counts the valid photos that come before the requested index, which gives the
    // matching position in validUrls. With [A ok, B bad, C ok, D ok] and index 2, validBefore is 1
    // and validUrls is [A,C,D], so position 1 shows C. Requesting the bad B also yields 1, which
    // is the next valid photo. An index of 10 yields min(3,2)=2, the last photo.
    int validBefore = 0;
    int position = 0;
    for (PicUrl photoUrl : photoList) {
      if (StringUtil.isUrl(photoUrl.getBig())) {
        if (position < initialIndex) {
          validBefore++;
        }
        validUrls.add(photoUrl);
      }
      position++;
    }
    initialIndex = Math.min(validBefore, validUrls.size() - 1);
    viewPager.setAdapter(new PicturePagerAdapter(context, validUrls, titleBackground2, bottomBar));
    viewPager.setCurrentItem(initialIndex);
    // updateIndicator calls validUrls.get, so it is skipped when no photo passed the URL filter.
    if (!validUrls.isEmpty()) {
      updateIndicator(initialIndex);
    }
    viewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            // Keeps the counter, the title and currentIndex in step with swipes.
            updateIndicator(position);
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }

  @Override
  protected void initOnClickListener() {
    saveButton.setOnClickListener(this);
    backButton2.setOnClickListener(this);
  }

  @Override
  protected void onViewInitialized() {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    removeTitleBar();
    inflateContent(R.layout.activity_housing_show);
    context = this;

    // Any exception while reading the extras is swallowed, and the fields keep their previous
    // values.
    try {
      Intent intent = getIntent();
      photoList = intent.getParcelableArrayListExtra("photoUrlList");
      // The key must match the caller's spelling exactly; when it is absent, the index stays 0.
      initialIndex = intent.getIntExtra("photoIndext", initialIndex);
      titleName2 = intent.getStringExtra("titleName");
    } catch (Exception e) {
    }

    // These lookups must happen here because initData and initOnClickListener use the views.
    findViews();
    bottomBar = findViewById(R.id.rl_hs_botm);
    numberText = findViewById(R.id.tv_hs_num);
    saveButton = findViewById(R.id.tv_hs_savePhoto);
    viewPager = findViewById(R.id.vp_hs_big);
  }

  /**
   * Copies the stream in 1 KB chunks until read returns -1, then closes both streams. The check
   * afterwards decodes savedPath rather than outputFile, so savedPath must already name this file.
   */
  public void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
    FileOutputStream out = new FileOutputStream(outputFile);
    byte[] buffer = new byte[1024];
    int n = 0;
    while ((n = inputStream.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    out.close();
    inputStream.close();
    // the save only counts as successful if the written file decodes as an image
    saveSuccess = BitmapFactory.decodeFile(savedPath) != null;
  }

  @Override
  protected void handleKeyDown(int keyCode, KeyEvent event) {
    // Any key routed here closes the gallery.
    closeActivity();
  }

}
