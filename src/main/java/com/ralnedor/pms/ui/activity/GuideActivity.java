/*
 * Shows a two-page introduction in a ViewPager with dots marking the current page, then either
 * finishes or opens LoginActivity first. The base class drives it: initView sets context and looks
 * up the views, initData reads the "Code" extra and builds the pages, and the click and key hooks
 * end the activity. A code of "1" just finishes, while other values go to login; on the last page
 * the start button replaces the dots.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.PageChangeListener;
import com.ralnedor.pms.listener.PageEdgeListener;
import com.ralnedor.pms.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * APP使用指引
 */
public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private ImageView[] guideDots;
    private ViewGroup dotContainer;
    private Button startButton;
    /**
     * initData replaces this with the extra, which may be null. The code reads it only through
     * "1".equals(code) and TextUtils.isEmpty, so a null value does not throw.
     */
    private String code = "";
    private Context context;

    /**
     * 初始化引导页
     */
    private void initPager() {
        List<View> guideItems = new ArrayList<View>();
        guideDots = new ImageView[3];
        // guideDots has room for three, but only indexes 0 and 1 are filled and read. updateDots
        // also loops to 2, so both bounds must change together.
        int guideNumber = 2;
        int widthAndHeight = dipToPx(context, 5.0F);
        for (int i = 0; i < guideNumber; i++) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_guide, null);
            ImageView viewDown = (ImageView) view.findViewById(R.id.iv_about_pager_down);
            TextView title1 = (TextView) view.findViewById(R.id.title_1);
            TextView title2 = (TextView) view.findViewById(R.id.title_2);

            if (i == 0) {
                title1.setText("工作台经营中心，总览全局");
                title2.setText("房源客源实时状态，任务共享分配");
                viewDown.setImageResource(R.mipmap.ubout_one_down);
            } else if (i == 1) {
                title1.setText("全局提醒推送");
                title2.setText("交租,退房,投诉,保洁,维修,逾期");
                viewDown.setImageResource(R.mipmap.ubout_two_down);
            }

            guideItems.add(view);

            ImageView dotImg = new ImageView(context);
            // addView below replaces these 1x1 params with the real dot size, 5 dp each way, and
            // pixel margins of 3 on each side and 20 at the bottom.
            dotImg.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            guideDots[i] = dotImg;
            // 加入导航条点图片
            ViewGroup.LayoutParams prams = new ViewGroup.LayoutParams(
                    widthAndHeight, widthAndHeight);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(prams);
            layoutParams.leftMargin = 3;
            layoutParams.rightMargin = 3;
            layoutParams.bottomMargin = 20;
            dotContainer.addView(dotImg, layoutParams);
        }
        // Shows page 0 before any swipe: dot 0 white, dot 1 gray, dots visible and start button
        // hidden.
        updateDots(0);
        // 实例化适配器
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(guideItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager
                .setOnPageChangeListener(new PageEdgeListener(viewPager, new PageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        updateDots(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if ("1".equals(code)) {
                            finish();
                        } else {
                            startActivity(new Intent(context, LoginActivity.class));
                            finish();
                        }
                    }
                }));
    }

    private void updateDots(int position) {
        for (int i = 0; i < 2; i++) {
            // The test depends on position, not i. On page 1 the dots are hidden and the start
            // button shown, and the dot backgrounds are left unchanged. Otherwise, for position 0,
            // dot 0 turns white and dot 1 gray.
            if (position == 1) {
                dotContainer.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            } else {
                dotContainer.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);

                if (i == position) {
                    guideDots[i].setBackgroundResource(R.drawable.round_white);
                } else {

                    guideDots[i]
                            .setBackgroundResource(R.drawable.background_round_gray2);
                }
            }

        }
    }

    @Override
    protected void initOnClickListener() {
        startButton.setOnClickListener(GuideActivity.this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_about_status_bar));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_start:
                // Code is null when the intent has no "Code" extra, and TextUtils.isEmpty treats
                // null as empty. The button only acts when a code was passed.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                if ("1".equals(code)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("Code");

        // updateDots(0) hides the button again; it becomes visible only on page 1.
        startButton.setVisibility(View.GONE);
        initPager();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initPager and the click handlers use context and the views looked up below.
        context = this;
        removeTitleBar();
        inflateContent(R.layout.activity_about_pms);
        viewPager = (ViewPager) findViewById(R.id.vp_viewPager);
        dotContainer = (ViewGroup) findViewById(R.id.ll_viewGroup);
        startButton = (Button) findViewById(R.id.tv_about_start);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key event forwarded here closes the guide, whatever the keyCode, without opening
        // LoginActivity.
        finish();
    }
}
