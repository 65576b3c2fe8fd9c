package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnedor.pms.R;

/**
 * The view fields are set by ImageShareActivity_ViewBinding, so they must not be private.
 */
public class ImageShareActivity extends AppCompatActivity {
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
        // Binding has to follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        shareContent = getIntent().getStringExtra("content");
        mTvShareContent.setText(shareContent);
    }

    /**
     * Every one of the six buttons is routed here by the binding class. Its name and signature
     * must stay as they are.
     */
    public void onViewClicked(View view) {

    }
}
