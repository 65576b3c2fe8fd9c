/*
 * Draws a gesture pattern in one of two modes, chosen by the isGestureSwitch extra. In setup mode
 * the pattern must be drawn twice and match. It then either opens GestureSettingActivity with the
 * password (isPage 0) or returns it with result code 100. In verify mode it compares the pattern
 * with the second comma-separated field of the stored info for the current user name, and returns
 * that info with result code 101 on a match. The listener passes view events to the private
 * handlers, and firstPattern carries the first drawing between the two setup attempts.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.PatternLockListener;
import com.ralnedor.pms.ui.widget.PatternLockView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PatternLockUtils;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class GesturePasswordSettingActivity extends BaseActivity {

    private TextView stepText;
    private TextView promptText;
    private PatternLockView patternLockView;
    private int pageType;
    /**
     * It stays null until initData reads the extra. onPatternComplete unboxes it, which is only
     * safe because the listener is attached in that same initData call.
     */
    private Boolean gestureSwitch = null;

    /**
     * An empty string means setup is waiting for the first drawing. It holds that drawing until
     * the second one arrives and is cleared again on a mismatch.
     */
    private String firstPattern = "";

    private void onGestureCancel() {
        LogUtil.d("devtag", "手势取消");
    }

    private void onGestureStart() {
        LogUtil.d("devtag", "手势开始");
        promptText.setVisibility(View.GONE);
    }

    /**
     * Registered on the view in initData. A finished pattern goes to onPatternComplete, and
     * partial progress is only logged.
     */
    private PatternLockListener patternListener = new PatternLockListener() {
        @Override
        public void onPatternDetected(List<PatternLockView.Dot> pattern) {
            onPatternComplete(pattern);
        }

        @Override
        public void onPatternProgress(List<PatternLockView.Dot> progressPattern) {
            showPatternProgress(progressPattern);
        }

        @Override
        public void onStarted() {
            onGestureStart();
        }

        @Override
        public void onCleared() {
            onGestureCancel();
        }

    };


    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("绘制手势");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }


    private void showPatternProgress(List<PatternLockView.Dot> progressPattern) {
        String patternString = PatternLockUtils.patternToString(patternLockView, progressPattern);
        LogUtil.d("devtag", "手势进度：" + patternString);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_gesture_password_setting);

        stepText = (TextView) findViewById(R.id.tv_agps_gesture_step);
        promptText = (TextView) findViewById(R.id.tv_agps_gesture_prompt);
        patternLockView = (PatternLockView) findViewById(R.id.plv_agps_gesture_password);

    }

    @Override
    protected void initData() {
        promptText.setVisibility(View.GONE);
        stepText.setText("请绘制您的手势图案");


        Intent intent = getIntent();
        gestureSwitch = intent.getBooleanExtra("isGestureSwitch", false);

        // With the default of 1 a confirmed setup pattern is returned as a result. Only 0 launches
        // GestureSettingActivity.
        pageType = intent.getIntExtra("isPage", 1);

        patternLockView.addPatternLockListener(patternListener);
        patternLockView.setTactileFeedbackEnabled(true);

        patternLockView.clearPattern();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    private void onPatternComplete(List<PatternLockView.Dot> pattern) {
        String patternString = PatternLockUtils.patternToString(patternLockView, pattern);
        LogUtil.d("devtag", "手势最终密码：" + patternString);

        String sequenceString = PatternLockUtils.patternToString(patternLockView, pattern);
        // The length of the string form is checked against 4. A short drawing shows the error but
        // keeps firstPattern, so in setup mode the first step is not reset.
        if (sequenceString.length() < 4) {
            promptText.setVisibility(View.VISIBLE);
            patternLockView.setViewMode(PatternLockView.WRONG);
            promptText.setTextColor(ColorUtil.getColor(R.color.red_ff4642));
            promptText.setText("请至少连接四个点");
            PatternLockUtils.shock(promptText);
        } else {
            if (!gestureSwitch) {
                // 首次绘制先保存，再次绘制需一致
                if (StringUtil.isNotEmpty(firstPattern)) {
                    if (sequenceString.equals(firstPattern)) {
                        if (pageType == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("password", sequenceString);

                            // With CLEAR_TOP, an existing GestureSettingActivity in the back stack
                            // has the activities above it closed and receives this intent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            intent.setClass(this, GestureSettingActivity.class);

                            startActivity(intent);
                        } else {
                            setResult(100, new Intent().putExtra("password", sequenceString));
                        }
                        finish();
                    } else {
                        promptText.setVisibility(View.VISIBLE);
                        patternLockView.setViewMode(PatternLockView.WRONG);
                        promptText.setTextColor(ColorUtil.getColor(R.color.red_ff4642));
                        promptText.setText("两次绘制的手势不一致，请从新绘制");
                        PatternLockUtils.shock(promptText);
                        // A mismatch sends setup back to the first drawing. The next valid pattern
                        // becomes the new firstPattern.
                        firstPattern = "";
                        patternLockView.clearPattern();
                    }
                } else {
                    firstPattern = sequenceString;
                    patternLockView.clearPattern();
                    promptText.setVisibility(View.GONE);
                    stepText.setText("在次绘制手势图案进行确认");
                }
            } else {
                //手势验证
                String userName = PreferenceUtil.getUserName();
                String userInfo;
                if (StringUtil.isNotEmpty(userName)) {
                    userInfo = PreferenceUtil.getString(userName);
                    if (StringUtil.isNotEmpty(userInfo)) {
                        // 用户信息以逗号分隔，第二项为手势密码
                        String[] strings = userInfo.split(",");
                        // The info is split on commas, so stored "a,b" gives the expected pattern
                        // "b". Info with no comma throws on index 1, and the catch below shows the
                        // failure prompt without clearing the pattern.
                        try {
                            String gesturePw = strings[1];
                            if (StringUtil.isNotEmpty(gesturePw) && gesturePw.equals(sequenceString)) {
                                // The extra key is spelled "uesrInfo", and the receiving activity
                                // has to read it under that exact spelling.
                                setResult(101, new Intent().putExtra("uesrInfo", userInfo));
                                finish();
                            } else {
                                promptText.setVisibility(View.VISIBLE);
                                patternLockView.setViewMode(PatternLockView.WRONG);
                                promptText.setTextColor(ColorUtil.getColor(R.color.red_ff4642));
                                promptText.setText("手势验证失败！");
                                PatternLockUtils.shock(promptText);
                                patternLockView.clearPattern();
                            }
                        } catch (Exception e) {
                            promptText.setVisibility(View.VISIBLE);
                            patternLockView.setViewMode(PatternLockView.WRONG);
                            promptText.setTextColor(ColorUtil.getColor(R.color.red_ff4642));
                            promptText.setText("手势验证失败！");
                            PatternLockUtils.shock(promptText);
                        }

                    }
                }
            }
        }
    }
}
