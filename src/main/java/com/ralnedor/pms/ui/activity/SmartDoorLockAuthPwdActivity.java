/*
 * Lets the user grant a password on one smart door lock, whose required lockId (and optional
 * lockStatus) come from the launching intent's extras. Two action sheets set memberType (codes
 * 1–6) and pwdType (codes 1–4) through the static label/code maps. pwdType also decides which
 * input rows are visible and which fields submitAuth checks. The time pickers write both a
 * formatted text and an epoch-millis tag onto the start and end TextViews, and submitAuth reads
 * both. When every check passes, the form is posted to the auth-password endpoint; on success the
 * activity sets RESULT_OK and finishes.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//授权密码
public class SmartDoorLockAuthPwdActivity extends BaseActivity {

    /**
     * Required extra; the activity finishes in initView without it, and it is sent as "lockid" in
     * the request body.
     */
    private String lockId;
    /**
     * Optional extra, compared only with "2" when deciding which password types the sheet offers;
     * a null value simply fails that comparison.
     */
    private String lockStatus;
    /**
     * Authorization type code from parseAuthType; it stays 0 until the user picks one, and
     * submitAuth rejects 0.
     */
    private int memberType;                // 授权类型
    private TextView authTypeText, pwdTypeText, startTimeText, endTimeText;
    private EditText nameEdit, phoneEdit, setPwdEdit;
    /**
     * Password type code from parsePwdType, 0 until chosen; it drives row visibility in
     * showPwdTypePicker and which fields submitAuth validates and sends.
     */
    private int pwdType;                    // 密码类型
    /**
     * Listed in the order of codes 1–6 used by parseAuthType and getAuthTypeName.
     */
    private List<String> authTypeLabels = Arrays.asList("入住", "看房", "保洁", "维修", "装修", "其他");
    /**
     * Listed in the order of codes 1–4 used by parsePwdType; showPwdTypePicker may leave some out
     * depending on lock status and account.
     */
    private List<String> pwdTypeLabels = Arrays.asList("时长密码", "激活码", "管理员密码", "激活码管理员密码");

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("密码授权");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or an empty lockId abort the screen before any view is inflated or any
        // field is set.
        if (bundle == null || StringUtil.isEmpty(bundle.getString("lockId"))) {
            LogUtil.e("DoorLockAuthPwd", "没有填写参数");
            closeActivity();
            return;
        }
        lockId = bundle.getString("lockId");
        lockStatus = bundle.getString("lockStatus");
        LogUtil.i("DoorLockAuthPwd，lockId：", lockId + "，lockStatus：" + lockStatus);

        // The form's views live in this layout, so it must be attached before the findViewById
        // calls below.
        View contentView = View.inflate(this, R.layout.activity_smart_door_lock_auth_pwd, null);
        addViewToParentLayout(contentView);

        authTypeText = (TextView) findViewById(R.id.tv_auth_type);
        pwdTypeText = (TextView) findViewById(R.id.tv_pwd_type);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        nameEdit = (EditText) findViewById(R.id.edit_auth_name);
        phoneEdit = (EditText) findViewById(R.id.edit_auth_phone);
        setPwdEdit = (EditText) findViewById(R.id.edit_auth_setpwd);
        // The fixed-password row starts hidden and is shown only when the administrator password
        // type is picked.
        findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        authTypeText.setOnClickListener(this);
        pwdTypeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        phoneEdit.setOnClickListener(this);
        setPwdEdit.setOnClickListener(this);
        findViewById(R.id.bt_lg_pwd_auth).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.tv_auth_type:
                showAuthTypePicker();
                break;
            case R.id.tv_pwd_type:
                showPwdTypePicker();
                break;
            case R.id.tv_start_time:
                showTimePicker(startTimeText, "授权开始时间");
                break;
            case R.id.tv_end_time:
                showTimePicker(endTimeText, "授权截止时间");
                break;
            case R.id.bt_lg_pwd_auth:
                submitAuth();
                break;
        }
    }

    /**
     * Closes the screen for whatever key code the base class forwards here.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Maps a server code string to its label; null or anything outside "1" to "6" gives "未知", e.g.
     * "4" gives "维修".
     */
    public static String getAuthTypeName(String index) {
        String name = "未知";
        //授权类型（1入住，2看房，3保洁，4维修，5装修，6其他）
        if ("1".equals(index)) {
            name = "入住";
        } else if ("2".equals(index)) {
            name = "看房";
        } else if ("3".equals(index)) {
            name = "保洁";
        } else if ("4".equals(index)) {
            name = "维修";
        } else if ("5".equals(index)) {
            name = "装修";
        } else if ("6".equals(index)) {
            name = "其他";
        }
        return name;
    }

    /**
     * Same mapping for password types, but an unknown or null code yields an empty string instead
     * of a placeholder.
     */
    public static String getPwdTypeName(String index) {
        String name = "";
        //密码类型（1：时长密码、2：激活码、3：管理员密码、4：激活码管理员密码）
        if ("1".equals(index)) {
            name = "时长密码";
        } else if ("2".equals(index)) {
            name = "激活码";
        } else if ("3".equals(index)) {
            name = "管理员密码";
        } else if ("4".equals(index)) {
            name = "激活码管理员密码";
        }
        return name;
    }

    /**
     * Inverse of getPwdTypeName; any unmatched text, including null, returns 0, which submitAuth
     * treats as "not chosen".
     */
    public static int parsePwdType(String pwdTypeText) {
        if ("时长密码".equals(pwdTypeText)) {
            return 1;
        } else if ("激活码".equals(pwdTypeText)) {
            return 2;
        } else if ("管理员密码".equals(pwdTypeText)) {
            return 3;
        } else if ("激活码管理员密码".equals(pwdTypeText)) {
            return 4;
        }
        return 0;
    }

    /**
     * Inverse of getAuthTypeName; "未知" and any other unmatched label return 0.
     */
    public static int parseAuthType(String authTypeText) {
        if ("入住".equals(authTypeText)) {
            return 1;
        } else if ("看房".equals(authTypeText)) {
            return 2;
        } else if ("保洁".equals(authTypeText)) {
            return 3;
        } else if ("维修".equals(authTypeText)) {
            return 4;
        } else if ("装修".equals(authTypeText)) {
            return 5;
        } else if ("其他".equals(authTypeText)) {
            return 6;
        }
        return 0;
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns before any
     * request is built.
     */
    private void submitAuth() {
        if (memberType <= 0) {
            ToastUtil.showToast("请输入授权类型");
            return;
        }
        if (pwdType <= 0) {
            ToastUtil.showToast("请输入密码类型");
            return;
        }
        // Codes 1 and 2 (duration password and activation code) need both times, and they compare
        // the millisecond tags rather than the text.
        if (parsePwdType("时长密码") == pwdType || parsePwdType("激活码") == pwdType) {
            if (StringUtil.isEmpty(startTimeText.getText().toString())) {
                ToastUtil.showToast("请输入开始时间");
                return;
            }
            if (StringUtil.isEmpty(endTimeText.getText().toString())) {
                ToastUtil.showToast("请输入截止时间");
                return;
            }
            // A non-empty text implies a tag here, since showTimePicker sets both together.
            long startLong = (Long) startTimeText.getTag();
            long endLong = (Long) endTimeText.getTag();
            // Equal start and end times pass; only a start strictly after the end is rejected.
            if (startLong > endLong) {
                ToastUtil.showToast("截止时间不能早于开始时间");
                return;
            }
        }
        // Only code 3 requires a fixed password of exactly six digits, e.g. "123456"; code 4 needs
        // neither a password nor times.
        if (parsePwdType("管理员密码") == pwdType) {
            if (StringUtil.isEmpty(setPwdEdit.getText().toString())) {
                ToastUtil.showToast("请输入密码设置");
                return;
            }
            if (!StringUtil.isNumber(setPwdEdit.getText().toString()) || 6 != setPwdEdit.getText().toString().length()) {
                ToastUtil.showToast("请输入6位数字密码");
                return;
            }
        }
        if (StringUtil.isEmpty(nameEdit.getText().toString())) {
            ToastUtil.showToast("请输入被授权人姓名");
            return;
        }
        if (StringUtil.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil.showToast("请输入被授权人手机号");
            return;
        }
        // The phone must be all digits and exactly 11 characters long.
        if (!StringUtil.isNumber(phoneEdit.getText().toString()) || 11 != phoneEdit.getText().toString().length()) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        JSONObject object = new JSONObject();
        object.put("lockid", lockId);
        object.put("membertype", memberType);
        object.put("pwdType", pwdType);
        // The body mirrors the validation: codes 1 and 2 add the two time strings, code 3 adds
        // setPassword, and code 4 adds neither.
        if (parsePwdType("时长密码") == pwdType || parsePwdType("激活码") == pwdType) {
            object.put("startTime", startTimeText.getText().toString());
            object.put("endTime", endTimeText.getText().toString());
        } else if (parsePwdType("管理员密码") == pwdType) {
            object.put("setPassword", setPwdEdit.getText().toString());
        }
        // Every request sends the same lockType value "3".
        object.put("lockType", "3");
        object.put("userPhone", phoneEdit.getText().toString());
        object.put("username", nameEdit.getText().toString());

        AbHttpManager.getInstance().post(this, ApiUrls.authPwd, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Drops the result if the screen is already closing, so no toast or result is set
                // on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast("密码授权成功");
                // Lets the caller that started this screen for a result know that a password was
                // granted.
                setResult(Activity.RESULT_OK);
                closeActivity();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Each label becomes one sheet item whose click shows the label and stores its code in
     * memberType.
     */
    private void showAuthTypePicker() {
        ActionSheet showSheet = new ActionSheet(this);
        showSheet.build();
        showSheet.setCancelable(true);
        showSheet.setCanceledOnTouchOutside(true);
        for (final String authType : authTypeLabels) {
            showSheet.addItem(authType, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            authTypeText.setText(authType);
                            memberType = parseAuthType(authType);
                        }
                    });
        }
        showSheet.show();
    }

    private void showPwdTypePicker() {
        ActionSheet showSheet = new ActionSheet(this);
        showSheet.build();
        showSheet.setCancelable(true);
        showSheet.setCanceledOnTouchOutside(true);

        for (final String pwdTypeName : pwdTypeLabels) {

            // An item is skipped when the lock status is "2" and the item is not an
            // activation-code type, or when the account mark is not "admin" and the item is an
            // administrator type; e.g. status "2" with a non-admin account leaves only "激活码".
            if (("2".equals(lockStatus) &&
                    !(pwdTypeName.equals("激活码") || pwdTypeName.equals("激活码管理员密码")))//非激活码
                    || (!PreferenceUtil.getAccountMark().equals("admin") &&//非超级管理员账号
                    (pwdTypeName.equals("管理员密码") || pwdTypeName.equals("激活码管理员密码")))) {
                continue;  //符合以上条件 的item跳过不填充数据
            }

            showSheet.addItem(pwdTypeName, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            pwdTypeText.setText(pwdTypeName);
                            pwdType = parsePwdType(pwdTypeName);
                            // Time rows show for codes 1 and 2, and the password row shows only
                            // for code 3, matching what submitAuth checks.
                            switch (pwdTypeName) {
                                case "时长密码":
                                    findViewById(R.id.tv_start_time_rl).setVisibility(View.VISIBLE);
                                    findViewById(R.id.tv_end_time_rl).setVisibility(View.VISIBLE);
                                    findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.GONE);
                                    break;
                                case "激活码":
                                    findViewById(R.id.tv_start_time_rl).setVisibility(View.VISIBLE);
                                    findViewById(R.id.tv_end_time_rl).setVisibility(View.VISIBLE);
                                    findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.GONE);
                                    break;
                                case "管理员密码":
                                    findViewById(R.id.tv_start_time_rl).setVisibility(View.GONE);
                                    findViewById(R.id.tv_end_time_rl).setVisibility(View.GONE);
                                    findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.VISIBLE);
                                    break;
                                // Code 4 hides all three optional rows, because submitAuth sends
                                // no times or password for it.
                                case "激活码管理员密码":
                                    findViewById(R.id.tv_start_time_rl).setVisibility(View.GONE);
                                    findViewById(R.id.tv_end_time_rl).setVisibility(View.GONE);
                                    findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.GONE);
                                    break;
                            }
                        }
                    });
        }
        showSheet.show();
    }

    /**
     * Writes the choice into timeView as "yyyy-MM-dd HH:mm" text plus an epoch-millis tag, and
     * submitAuth relies on both.
     */
    private void showTimePicker(final TextView timeView, String title) {
        //焦点和键盘冲突--
        Utils.closeInPut(this);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeText = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                // A formatted time containing "1900" is ignored, so the view keeps its previous
                // text and tag.
                if (!timeText.contains("1900")) {
                    timeView.setText(timeText);
                    timeView.setTag(date.getTime());
                }
            }
        });
        // Enables the first five fields and disables the last, consistent with the
        // minute-precision text written on selection.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText(title);
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView timePicker = builder.build();
        timePicker.isLunarCalendar();
        // Each opening starts at the current time rather than the view's previous selection.
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();
    }
}
