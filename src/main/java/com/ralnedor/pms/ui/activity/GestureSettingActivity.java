/*
 * Lets a signed-in user turn the gesture lock on or off, choose its lock delay, and reset a
 * forgotten gesture by re-entering the account password. All state lives in one preference entry
 * keyed by the user name and holding "minutes,pattern". A non-empty entry means the lock is on,
 * and removing it turns the lock off. The delay is kept as a bare minute count in the tag of
 * openLockTimeText, and every rewrite of the entry reads it from there. Drawing a pattern is
 * handed to GesturePasswordSettingActivity under request code 0, and its results 100 and 101 save
 * or clear the entry.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.List;

public class GestureSettingActivity extends BaseActivity {

    private LinearLayout openLockLayout, forgetPasswordLayout;
    private TextView openLockTimeText;
    private RelativeLayout gestureSwitchLayout;
    /**
     * Labels offered by the time picker; each maps to the minute count kept in the tag, e.g. "5分钟"
     * to "5".
     */
    private List<String> timeOptions = new ArrayList<>();
    private ImageView gestureSwitchImage;
    /**
     * Mirrors whether the preference entry is non-empty; it is sent to
     * GesturePasswordSettingActivity as isGestureSwitch.
     */
    private boolean gestureSwitchOn = false;
    /**
     * Key of the preference entry; initData replaces it with the stored user name when one exists.
     */
    private String userName = "";

    @Override
    protected void initOnClickListener() {
        //点击事件监听
        backButton.setOnClickListener(this);
        openLockLayout.setOnClickListener(this);
        forgetPasswordLayout.setOnClickListener(this);
        gestureSwitchLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //锁开启控制选项预加载
        timeOptions.add("1分钟");
        timeOptions.add("2分钟");
        timeOptions.add("5分钟");
        timeOptions.add("10分钟");
        // The load step runs only when a user name is stored; otherwise initData sets neither the
        // delay text nor its tag here.
        String name = PreferenceUtil.getUserName();
        if (StringUtil.isNotEmpty(name)) {
            userName = name;
            String userUseTime = PreferenceUtil.getString(GestureSettingActivity.this, userName);
            if (StringUtil.isNotEmpty(userUseTime)) {
                // The stored value is "minutes,pattern". A value with no comma, such as "5",
                // splits into one element, so reading index 1 throws and the catch falls back to
                // five minutes.
                String[] timeAndPassword = userUseTime.split(",");
                String password = null;
                try {
                    if (timeAndPassword[0] != null && timeAndPassword[1] != null) {
                        String longTime = timeAndPassword[0];
                        password = timeAndPassword[1];
                        if (StringUtil.isNotEmpty(longTime)) {
                            openLockTimeText.setText(longTime + "分钟");
                            // Both the label form and the bare count are accepted and reduced to
                            // the bare count in the tag. For example, a stored "5" shows "5分钟" and
                            // is tagged "5". A value matching no case leaves the tag as it was.
                            switch (longTime) {
                                case "1分钟":
                                    openLockTimeText.setTag("1");
                                    break;
                                case "2分钟":
                                    openLockTimeText.setTag("2");
                                    break;
                                case "5分钟":
                                    openLockTimeText.setTag("5");
                                    break;
                                case "10分钟":
                                    openLockTimeText.setTag("10");
                                    break;
                                case "1":
                                    openLockTimeText.setTag("1");
                                    break;
                                case "2":
                                    openLockTimeText.setTag("2");
                                    break;
                                case "5":
                                    openLockTimeText.setTag("5");
                                    break;
                                case "10":
                                    openLockTimeText.setTag("10");
                                    break;
                                default:
                            }
                        } else {
                            openLockTimeText.setText("5分钟");
                            openLockTimeText.setTag("5");
                        }
                    } else {
                        openLockTimeText.setText("5分钟");
                        openLockTimeText.setTag("5");
                    }
                } catch (Exception e) {
                    openLockTimeText.setText("5分钟");
                    openLockTimeText.setTag("5");
                }
                // Rewrites the entry so that its time part is the normalized tag, e.g. "5分钟,p"
                // becomes "5,p", with the pattern part written back as it was read.
                PreferenceUtil.remove(GestureSettingActivity.this, userName);
                PreferenceUtil.setString(GestureSettingActivity.this, userName, openLockTimeText.getTag() + "," + password);

            } else {
                // With no saved entry the screen shows the five-minute default, and the switch
                // below shows the lock as off.
                openLockTimeText.setText("5分钟");
                openLockTimeText.setTag("5");
            }

        }

        //手势密码回调
        Intent callback = getIntent();
        // A pattern passed in through the launching intent replaces the stored one and keeps the
        // current delay; both branches write the same "tag,pattern" value.
        if (null != callback) {
            if (StringUtil.isNotEmpty(callback.getStringExtra("password"))) {
                if (StringUtil.isNotEmpty(PreferenceUtil.getString(GestureSettingActivity.this, userName))) {
                    PreferenceUtil.remove(GestureSettingActivity.this, userName);
                    PreferenceUtil.setString(GestureSettingActivity.this, userName, openLockTimeText.getTag() + "," + getIntent().getStringExtra("password"));
                } else {
                    PreferenceUtil.setString(GestureSettingActivity.this, userName, openLockTimeText.getTag() + "," + getIntent().getStringExtra("password"));
                }
            }
        }

        // The switch image follows the entry, so any non-empty value means the lock is on.
        if (StringUtil.isNotEmpty(PreferenceUtil.getString(GestureSettingActivity.this, userName))) {
            gestureSwitchOn = true;
            gestureSwitchImage.setImageResource(R.drawable.gesture_open);
        } else {
            gestureSwitchOn = false;
            gestureSwitchImage.setImageResource(R.drawable.gesture_close);
        }

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("手势设置");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_setting_gesture);
        gestureSwitchLayout = (RelativeLayout) findViewById(R.id.rl_asg_gesture_switchs);
        gestureSwitchImage = (ImageView) findViewById(R.id.iv_asg_gesture_switchs);
        openLockLayout = (LinearLayout) findViewById(R.id.ll_asg_openlock);
        openLockTimeText = (TextView) findViewById(R.id.tv_asg_openlocktime);
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.ll_asg_forget_gesture_pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ll_asg_openlock:
                showTimePicker(timeOptions, openLockTimeText);
                break;
            // Opens the pattern screen with the current on/off state; its answer comes back to
            // onActivityResult under request code 0.
            case R.id.rl_asg_gesture_switchs: {
                Intent intent = new Intent();
                intent.putExtra("isGestureSwitch", gestureSwitchOn);
                intent.setClass(this, GesturePasswordSettingActivity.class);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.ll_asg_forget_gesture_pwd:
                //弹窗忘记手势密码
                showForgetPasswordDialog();
                break;
        }
    }

    /**
     * Closes the screen whatever the key code is.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * 显示时间选择框
     *
     * @param list
     */
    public void showTimePicker(List<String> list, TextView textView) {
        // Each option becomes a sheet item whose listener captures its own label. Picking one
        // updates the text and tag, and if the lock already has an entry, rewrites that entry with
        // the new count and the existing pattern.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final String item : list) {
            actionSheet.addItem(item, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    textView.setText(item);
                    // Only the four picker labels are matched; the tag must hold the bare count
                    // because the entry stores it in that form.
                    switch (item) {
                        case "1分钟":
                            textView.setTag("1");
                            break;
                        case "2分钟":
                            textView.setTag("2");
                            break;
                        case "5分钟":
                            textView.setTag("5");
                            break;
                        case "10分钟":
                            textView.setTag("10");
                            break;
                    }
                    String userUseTime = PreferenceUtil.getString(userName);
                    // With no entry the choice lives only in the tag; it is saved later when
                    // onActivityResult receives a pattern.
                    if (StringUtil.isNotEmpty(userUseTime)) {
                        String[] timeAndPassword = userUseTime.split(",");
                        String password = "";
                        // An entry without a pattern part leaves password empty, so with "2"
                        // chosen the entry becomes "2,".
                        try {
                            password = timeAndPassword[1];
                        } catch (Exception e) {
                        }
                        PreferenceUtil.remove(userName);
                        PreferenceUtil.setString(userName, textView.getTag() + "," + password);
                    }
                }
            });
        }
        actionSheet.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delay is read from the tag before any branch, so a pattern saved here keeps the
        // delay last chosen on screen.
        String time = (String) openLockTimeText.getTag();
        //手势设置
        switch (requestCode) {
            case 0:
                if (null != data) {
                    switch (resultCode) {
                        // Code 100 carries a newly drawn pattern, which is stored as
                        // "delay,pattern" under the user name re-read from preferences. For
                        // example, tag "5" and pattern p give "5,p", and the switch shows on.
                        // Nothing is saved if either the pattern or the name is empty.
                        case 100:
                            String password = data.getStringExtra("password");
                            if (StringUtil.isNotEmpty(password)) {
                                String userName = PreferenceUtil.getUserName();
                                if (StringUtil.isNotEmpty(userName)) {
                                    if (StringUtil.isNotEmpty(PreferenceUtil.getString(userName))) {
                                        PreferenceUtil.remove(userName);
                                        PreferenceUtil.setString(userName, time + "," + password);
                                    } else {
                                        PreferenceUtil.setString(userName, time + "," + password);
                                    }
                                    gestureSwitchOn = true;
                                    gestureSwitchImage.setImageResource(R.drawable.gesture_open);
                                }
                            }
                            break;
                        // Code 101 turns the lock off when the "uesrInfo" extra is non-empty: the
                        // entry is removed and the switch shows off.
                        case 101:
                            String uesrInfo = data.getStringExtra("uesrInfo");
                            if (StringUtil.isNotEmpty(uesrInfo)) {
                                String userName = PreferenceUtil.getUserName();
                                if (StringUtil.isNotEmpty(userName)) {
                                    PreferenceUtil.remove(userName);
                                }
                                gestureSwitchOn = false;
                                gestureSwitchImage.setImageResource(R.drawable.gesture_close);
                            }
                            break;
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog with the user name and an account-password field. Confirming with a non-empty
     * password starts the account check, and confirming closes the dialog either way.
     */
    public void showForgetPasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_forget_pwd, null);
        LinearLayout ll_dgfp_gesture_pwd_view = (LinearLayout) view.findViewById(R.id.ll_dgfp_gesture_pwd_view);
        TextView tv_dgfp_username = (TextView) view.findViewById(R.id.tv_dgfp_username);
        EditText et_dgfp_pwd = (EditText) view.findViewById(R.id.et_dgfp_pwd);
        Button btn_dgfp_cancel = (Button) view.findViewById(R.id.btn_dgfp_cancel);
        Button btn_dgfp_confirm = (Button) view.findViewById(R.id.btn_dgfp_confirm);
        final Dialog forgetDialog = new Dialog(this, R.style.ShareDialog);
        forgetDialog.setCanceledOnTouchOutside(true);
        // The content is widened to the screen width minus 100 pixels, so 1080 becomes 980; if
        // reading the metrics throws, the inflated width is kept.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_dgfp_gesture_pwd_view.getLayoutParams();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            layoutParams.width = outMetrics.widthPixels - 100;
        } catch (Exception e) {

        }
        ll_dgfp_gesture_pwd_view.setLayoutParams(layoutParams);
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
        // Sends accountName and accountPwd in a JSON object to the account verification URL
        // through AbHttpManager.
        String url = ApiUrls.VERIFY_ACCOUNT_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("accountName", accountName);
            params.put("accountPwd", accountPwd);
            LogUtil.e("TAG------", "获取请假明细列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a success reply acts; onFailure does nothing, so the lock state stays as it was.
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // Ignores replies that arrive after the screen has started finishing.
                if (isFinishing()) return;
                LogUtil.e("TAG------", "获取请假明细列表返回：" + res);
                showToast("操作成功！");
                // Clearing the entry turns the lock off before a new pattern is requested.
                if (StringUtil.isNotEmpty(PreferenceUtil.getString(GestureSettingActivity.this, userName))) {
                    PreferenceUtil.remove(GestureSettingActivity.this, userName);
                }
                //手势密码状态改变
                gestureSwitchOn = false;
                gestureSwitchImage.setImageResource(R.drawable.gesture_close);
                //手势页面跳转
                Intent intent = new Intent();
                intent.putExtra("isGestureSwitch", gestureSwitchOn);
                intent.setClass(GestureSettingActivity.this, GesturePasswordSettingActivity.class);
                // Request code 0 routes the new pattern back through onActivityResult, which
                // stores it with the current delay.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

}
