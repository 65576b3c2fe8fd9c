/*
 * Shows the text passed in the "content" extra inside a scroll view, with back and cancel buttons
 * that close the screen. Any other bound button tap renders the whole scrolled content to a PNG in
 * the cache directory and shares it through the system chooser using a FileProvider URI. The view
 * fields are filled and the clicks routed to onViewClicked by ImageShareActivity_ViewBinding,
 * reached through ButterKnife.bind in onCreate.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnedor.pms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShareActivity extends AppCompatActivity {
    /**
     * Not private, so the binding class can assign them directly.
     */
    ImageView mIvGoback;
    TextView mTvShareContent;
    TextView mTvWx;
    TextView mTvWxCircle;
    TextView mTvQQ;
    TextView mTvWeibo;
    TextView mTvCancle;
    ScrollView mSvContent;
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        ButterKnife.bind(this);
        // The text comes only from the "content" extra.
        shareContent = getIntent().getStringExtra("content");
        mTvShareContent.setText(shareContent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback:
            case R.id.tvCancle:
                finish();
                break;
            default:
                // A picture of the whole content goes to the system share sheet, which picks the app.
                Bitmap bitmap = Bitmap.createBitmap(mSvContent.getWidth(), mSvContent.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
                mSvContent.draw(new Canvas(bitmap));
                // The same file name is reused, so each share overwrites the previous image.
                File file = new File(getCacheDir(), "share.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If writing fails, nothing is shared.
                    return;
                }
                // The authority packageName + ".provider" must match a declared FileProvider, or
                // getUriForFile throws; the read-grant flag lets the chosen app open the file.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
        }
    }
}
