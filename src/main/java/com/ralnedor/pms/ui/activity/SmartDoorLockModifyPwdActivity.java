/*
 * Lets the user change the start and end times of an existing door-lock password authorization.
 * initView reads lockId, keyId and a DoorLockAuthRecord from the launching intent, and reuses the
 * password-authorization layout with every row hidden except the two time fields and the button.
 * Each time field keeps its display text and its millisecond timestamp, stored as the view's tag,
 * in step. initData fills them from the record, and the time picker replaces both together. On
 * confirm the times are validated and posted, and on success the new strings go back to the caller
 * with RESULT_OK.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DoorLockAuthRecord;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class SmartDoorLockModifyPwdActivity extends BaseActivity {
    private String lockId;
    private String keyId;
    /**
     * Supplies the phone, name and password that the modify request sends unchanged, and the
     * initial start and end timestamps.
     */
    private DoorLockAuthRecord authRecord;
    private TextView startTimeView;
    private TextView endTimeView;

    private void closeActivity() {
        finish();
    }

    /**
     * 修改密码授权
     */
    private void submitModifyPwdAuth() {
        // An empty text here means the record had no timestamp (formatTime returned ""), so the
        // user must pick a time first.
        if (StringUtil.isEmpty(startTimeView.getText().toString())) {
            ToastUtil.showToast("请输入开始时间");
            return;
        }
        if (StringUtil.isEmpty(endTimeView.getText().toString())) {
            ToastUtil.showToast("请输入截止时间");
            return;
        }
        // Compares the tag timestamps rather than the text, so the order check works in
        // milliseconds, independent of the display format.
        long startDate = (long) startTimeView.getTag();
        long endDate = (long) endTimeView.getTag();
        // Only a strictly later start is rejected; equal start and end times pass.
        if (startDate > endDate) {
            ToastUtil.showToast("截止时间不能早于开始时间");
            return;
        }
        JSONObject object = new JSONObject();
        object.put("keyId", keyId);
        object.put("lockid", lockId);
        // The times are sent as the displayed "yyyy-MM-dd HH:mm" strings, not as the tag
        // timestamps.
        object.put("startTime", startTimeView.getText().toString());
        object.put("endTime", endTimeView.getText().toString());
        object.put("userPhone", authRecord.getUsername());
        object.put("username", authRecord.getKaisuorenName());
        object.put("password", authRecord.getPassword());
        AbHttpManager.getInstance().post(this, ApiUrls.DOOR_LOCK_MODIFY_PWD_AUTH, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The response can arrive after the screen has started closing; returning early
                // skips the toast, setResult and a second finish on it.
                if (SmartDoorLockModifyPwdActivity.this.isFinishing()) {
                    return;
                }
                ToastUtil.showToast("修改密码授权成功！");
                Intent data = new Intent();
                // The result extras carry the formatted strings, under the keys "startDate" and
                // "endDate".
                data.putExtra("startDate", startTimeView.getText().toString());
                data.putExtra("endDate", endTimeView.getText().toString());
                setResult(RESULT_OK, data);
                closeActivity();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("修改密码授权");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_lg_pwd_auth:// 密码授权
                submitModifyPwdAuth();
                break;
            case R.id.tv_start_time:// 授权开始时间
                showTimePicker(startTimeView, "授权开始时间");
                break;
            case R.id.tv_end_time:// 授权截止时间
                showTimePicker(endTimeView, "授权截止时间");
                break;
            case R.id.iv_tfour_back:// 返回按钮
                closeActivity();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Both ids are required; without them the screen logs and finishes, and the return skips
        // inflating the layout.
        if (extras == null || StringUtil.isEmpty(extras.getString("lockId")) || StringUtil.isEmpty(extras.getString("keyId"))) {
            LogUtil.e("DoorLockModifyPwd", "没有填写参数");
            closeActivity();
            return;
        }
        lockId = extras.getString("lockId");
        keyId = extras.getString("keyId");
        authRecord = extras.getParcelable("authRecord");
        LogUtil.i("DoorLockModifyPwd:", lockId + ", " + keyId);
        // The layout is shared with the full authorization form, so the type, name, phone and
        // password rows are hidden and the button is relabelled.
        View rootView = View.inflate(this, R.layout.activity_smart_door_lock_auth_pwd, null);
        addViewToParentLayout(rootView);
        findViewById(R.id.tv_auth_type_rl).setVisibility(View.GONE);
        findViewById(R.id.tv_pwd_type_rl).setVisibility(View.GONE);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        findViewById(R.id.edit_auth_name_ll).setVisibility(View.GONE);
        findViewById(R.id.edit_auth_phone_ll).setVisibility(View.GONE);
        findViewById(R.id.edit_auth_setpwd_ll).setVisibility(View.GONE);
        ((Button) findViewById(R.id.bt_lg_pwd_auth)).setText("确认修改");
    }

    @Override
    protected void initData() {
        startTimeView.setText(formatTime(authRecord.getStartDate()));
        // The tag holds the record's Long timestamp, which submitModifyPwdAuth later unboxes to
        // order the two times.
        startTimeView.setTag(authRecord.getStartDate());
        endTimeView.setText(formatTime(authRecord.getEndDate()));
        endTimeView.setTag(authRecord.getEndDate());
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.bt_lg_pwd_auth).setOnClickListener(this);
    }

    /**
     * Any key event that the base class forwards here closes the screen without setting a result.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    private void showTimePicker(final TextView view, String title) {
        // Closes the soft keyboard so that it does not cover the picker.
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                // A formatted time containing "1900" is ignored, which leaves both the text and
                // the tag unchanged, so they never disagree.
                if (!time.contains("1900")) {
                    view.setText(time);
                    // The tag is updated together with the text so that the order check sees the
                    // newly picked time.
                    view.setTag(date.getTime());
                }
            }
        });
        // Shows the year, month, day, hour and minute wheels and hides the seconds, which matches
        // the minute precision of the display format.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText(title);
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pvTime = builder.build();
        pvTime.isLunarCalendar();
        // The picker opens at the current time, not at the field's existing value.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 时间戳转换为时间字符串
     */
    private String formatTime(Long milliseconds) {
        // A null timestamp becomes an empty string, which the submit check then rejects until the
        // user picks a time.
        if (milliseconds == null) {
            return "";
        }
        return Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm().format(new Date(milliseconds));
    }
}
