/*
 * Guards the app behind the signed-in user's gesture pattern by turning a drawn pattern into a
 * string and comparing it with the pattern part of the "minutes,pattern" preference entry keyed by
 * the user name. PatternLockView reports drawing through patternListener, which passes a finished
 * pattern to verifyPattern, and a match finishes the screen. A forgotten pattern is handled by
 * re-entering the account password. A successful account check deletes the entry, opens
 * GesturePasswordSettingActivity to draw a new pattern, and finishes this screen.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PatternLockListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PatternLockView;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PatternLockUtils;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class GestureUnlockActivity extends BaseActivity {

    private TextView stepText, promptText, forgetPasswordText;
    private PatternLockView patternLockView;

    @Override
    protected void initOnClickListener() {
        forgetPasswordText.setOnClickListener(this);

    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected void initData() {
        // Starts with the prompt hidden and an empty board, and attaches the listener so that
        // finished patterns reach verifyPattern.
        promptText.setVisibility(View.GONE);
        stepText.setText("请绘制您的手势图案");
        patternLockView.addPatternLockListener(patternListener);
        patternLockView.setTactileFeedbackEnabled(true);
        patternLockView.clearPattern();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_gesture_unlock);
        removeTitleBar();
        stepText = (TextView) findViewById(R.id.tv_agu_gesture_step);
        promptText = (TextView) findViewById(R.id.tv_agu_gesture_prompt);
        patternLockView = (PatternLockView) findViewById(R.id.plv_agu_gesture_password);
        forgetPasswordText = (TextView) findViewById(R.id.tv_agu_forget_password);
    }

    /**
     * Key events are ignored here, so unlike the settings screen, this one does not finish on
     * them.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agu_forget_password:
                //弹窗忘记手势密码
                showForgetPasswordDialog();
                break;
        }
    }

    /**
     * 校验手势密码
     *
     * @param pattern
     */
    private void verifyPattern(List<PatternLockView.Dot> pattern) {
        LogUtil.d("devlog", "手势绘制完成");
        // The drawn dots become one string; a string shorter than four characters is rejected
        // before any stored value is read.
        String newPassword = PatternLockUtils.patternToString(patternLockView, pattern);
        if (newPassword.length() < 4) {
            promptText.setVisibility(View.VISIBLE);
            patternLockView.setViewMode(PatternLockView.WRONG);
            promptText.setText("请至少连接四个点");
            PatternLockUtils.shock(promptText);
        } else {
            // With no user name or no saved entry nothing further happens: no message is shown and
            // the pattern stays on the board.
            String userName = PreferenceUtil.getUserName();
            if (StringUtil.isNotEmpty(userName)) {
                String userUseTime = PreferenceUtil.getString(userName);
                if (StringUtil.isNotEmpty(userUseTime)) {
                    // Index 1 of "minutes,pattern" is the saved pattern; a value with no comma
                    // throws and is treated as a wrong pattern.
                    String[] timeAndPassword = userUseTime.split(",");
                    try {
                        String password = timeAndPassword[1];
                        if (StringUtil.isNotEmpty(password) && password.equals(newPassword)) {
                            promptText.setVisibility(View.VISIBLE);
                            promptText.setText("手势正确！");
                            // Apart from the account reset, a match is the only path in this code
                            // that finishes the lock screen.
                            finish();
                        } else {
                            promptText.setVisibility(View.VISIBLE);
                            patternLockView.setViewMode(PatternLockView.WRONG);
                            promptText.setText("手势密码错误！");
                            PatternLockUtils.shock(promptText);
                            // A wrong pattern is cleared so the next attempt starts on an empty
                            // board; the catch path below leaves it drawn.
                            patternLockView.clearPattern();
                        }
                    } catch (Exception e) {
                        patternLockView.setViewMode(PatternLockView.WRONG);
                        promptText.setText("手势密码错误！");
                        PatternLockUtils.shock(promptText);
                    }
                }

            }

        }
    }

    private void onGestureStarted() {
        LogUtil.d("devlog", "手势开始");
        // Hides the previous error as soon as a new drawing begins.
        promptText.setVisibility(View.GONE);
    }

    private void onGestureProgress(List<PatternLockView.Dot> pattern) {
        LogUtil.d("devlog", "手势进度更新");
    }

    private void onGestureCancelled() {
        LogUtil.d("devlog", "手势取消");
    }

    /**
     * Routes PatternLockView events to the handlers above; only a detected pattern triggers a
     * check, while progress and clearing are only logged.
     */
    private PatternLockListener patternListener = new PatternLockListener() {

        @Override
        public void onPatternDetected(List<PatternLockView.Dot> pattern) {
            verifyPattern(pattern);
        }

        @Override
        public void onPatternProgress(List<PatternLockView.Dot> pattern) {
            onGestureProgress(pattern);
        }

        @Override
        public void onStarted() {
            onGestureStarted();
        }

        @Override
        public void onCleared() {
            onGestureCancelled();
        }
    };

    public void showForgetPasswordDialog() {
        String name = PreferenceUtil.getUserName();
        // A null name becomes empty so that the confirm handler always has a string to send; the
        // name label is filled only when the name is non-empty.
        if (name == null) {
            name = "";
        }
        final String userName = name;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_forget_pwd, null);
        LinearLayout ll_dgfp_gesture_pwd_view = (LinearLayout) view.findViewById(R.id.ll_dgfp_gesture_pwd_view);
        TextView tv_dgfp_username = (TextView) view.findViewById(R.id.tv_dgfp_username);
        EditText et_dgfp_pwd = (EditText) view.findViewById(R.id.et_dgfp_pwd);
        Button btn_dgfp_cancel = (Button) view.findViewById(R.id.btn_dgfp_cancel);
        Button btn_dgfp_confirm = (Button) view.findViewById(R.id.btn_dgfp_confirm);
        final Dialog forgetDialog = new Dialog(this, R.style.ShareDialog);
        forgetDialog.setCanceledOnTouchOutside(true);
        // The content is widened to the screen width minus 100 pixels; if the metrics cannot be
        // read, the inflated width stays.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dgfp_gesture_pwd_view.getLayoutParams();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            layoutParams.width = outMetrics.widthPixels - 100;
        } catch (Exception e) {

        }
        ll_dgfp_gesture_pwd_view.setLayoutParams(layoutParams);
        if (StringUtil.isNotEmpty(userName))
            tv_dgfp_username.setText(userName);
        forgetDialog.setContentView(view);
        forgetDialog.show();
        btn_dgfp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != forgetDialog) forgetDialog.dismiss();
            }
        });
        btn_dgfp_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != forgetDialog) {
                    // Confirming with a blank password only closes the dialog.
                    if (StringUtil.isNotEmpty(et_dgfp_pwd.getText().toString())) {
                        verifyAccountAndResetGesture(userName, et_dgfp_pwd.getText().toString());
                    }
                    forgetDialog.dismiss();
                }
            }
        });
    }

    /***************************************************************************
     * 请求接口处理
     ***************************************************************************/

    /**
     * 校验用户名密码接口
     *
     * @param accountName
     * @param accountPwd
     */
    private void verifyAccountAndResetGesture(final String accountName, final String accountPwd) {
        String url = ApiUrls.VERIFY_ACCOUNT_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("accountName", accountName);
            params.put("accountPwd", accountPwd);
            LogUtil.e("TAG------", "获取请假明细列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only success acts; a failed check leaves both the entry and this screen in place.
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (isFinishing()) return;
                showToast("操作成功！");
                // The entry is removed under the verified name, which turns the lock off.
                if (StringUtil.isNotEmpty(PreferenceUtil.getString(GestureUnlockActivity.this, accountName))) {
                    PreferenceUtil.remove(GestureUnlockActivity.this, accountName);
                }
                //手势页面跳转
                Intent intent = new Intent();
                // Opens the pattern screen with a plain start rather than for a result, then
                // finishes this screen so the lock is not shown again.
                intent.putExtra("isGestureSwitch", false);
                intent.putExtra("isPage", 0);
                intent.setClass(GestureUnlockActivity.this, GesturePasswordSettingActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
