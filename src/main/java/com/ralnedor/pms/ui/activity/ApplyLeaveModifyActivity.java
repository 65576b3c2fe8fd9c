/*
 * Lets the user fill in or edit a leave request (leave type, start and end time, reason and
 * photos) and posts it to the server. When the screen is launched with an existing record (the
 * "id" and "bean" extras), the form is prefilled and saving goes to the update endpoint. Otherwise
 * the request is added under the passed configureId. Picking times updates startDate and endDate,
 * and once both are set, loadLeaveDetail fetches the leave breakdown, shows its total in hours and
 * keeps it in leaveData for the detail screen. Submit is gated by the checks in onClick, and
 * success either returns result 100 to the caller or posts a list refresh event.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.Apply;
import com.ralnedor.pms.bean.LeaveData;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.DecimalCount;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ApplyLeaveModifyActivity extends BaseActivity {
    /**
     * Holds the last picker value at minute precision; it is converted before being copied into
     * startDate or endDate.
     */
    private String selectedTime = "";
    /**
     * Start and end times, either in the YYYY_MM_DD_HH_MM_SS form from DateUtils.getString or as
     * received from a prefilled record. An empty string means the time is not chosen, and both
     * submit and the detail link check for that.
     */
    private String startDate = "";
    private String endDate = "";
    private TextView leaveTypeView, startTimeView, endTimeView;
    private PhotoHorizontalScrollView photoScrollView;
    private EditText reasonEdit;
    /**
     * A non-empty recordId makes submitApply update instead of add, and configureId is sent only
     * when adding. initData overwrites both from the intent, so an absent extra leaves them null
     * rather than empty.
     */
    private String recordId = "", configureId = "";
    /**
     * Record passed in as the "bean" extra. When it is non-null, it prefills the form, and a
     * successful save returns result 100 instead of posting a refresh event.
     */
    private Apply apply;
    /**
     * These two arrays are parallel by index: the name at i is shown, and the value at i is stored
     * as the view tag and sent as leaveType, so code "1" is the first name. Both arrays must keep
     * the same order and length.
     */
    private String[] leaveTypeNames = new String[]{"事假", "病假", "婚假", "产假", "年假", "调休", "丧假", "陪产假"};
    private String[] leaveTypeValues = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};

    private PhotoHorizontalScrollView.AddPhotoListener photoAddListener = new PhotoHorizontalScrollView.AddPhotoListener() {
        @Override
        public void onAddPhotoClick(ImageView imageView) {
            if (isNetworkAvailable()) {
                // Opens the album with request code 2, which onActivityResult matches so it can
                // add the chosen photos. Nothing happens without a network connection.
                AlbumUtils.builder().start(ApplyLeaveModifyActivity.this, 2);
            }
        }
    };
    /**
     * Breakdown from the last successful loadLeaveDetail. It stays null until one succeeds and is
     * handed to the detail screen as it stands.
     */
    private LeaveData leaveData;

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Defaults to adding. A non-empty recordId switches to the update endpoint and sends the
        // id, while adding sends configureId instead.
        String action = ApiUrls.ADD_LEAVE_APPLY;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(recordId)) {
                action = ApiUrls.UPDATE_LEAVE_APPLY;
                object.put("id", recordId);
            } else {
                object.put("configureId", configureId);
            }
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("reason", reasonEdit.getText().toString());
            // The tag holds the leave type code set by the picker or by the prefilled record, not
            // the displayed name.
            object.put("leaveType", leaveTypeView.getTag());
            object.put("picList", photoScrollView.setPhotoTypes("140", "1"));
            object.put("status", "1");
            // Applicant name and id are added only when a current user exists, and each one only
            // when its value is non-empty.
            User user = BaseApplication.getCurrentUser();
            if (user != null) {
                if (StringUtil.isNotEmpty(user.getNickName())) {
                    object.put("applyUserName", user.getNickName());
                }
                if (StringUtil.isNotEmpty(user.getId())) {
                    object.put("applyUserId", user.getId());
                }
            }

            LogUtil.e("TAG------", "获取预约列表URL：" + action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, action, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the screen has started closing; returning early
                // avoids acting on a screen that is already going away.
                if (isFinishing()) {
                    return;
                }
                // An edit screen reports back to its caller with result code 100. A new request
                // instead posts a CommonEvent addressed to ApplyForFragment, carrying the
                // RefreshTwo string.
                if (apply != null) {
                    setResult(100, new Intent());
                } else {
                    EventBus.getDefault().post(new CommonEvent("ApplyForFragment", getString(R.string.RefreshTwo)));
                }
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));

        titleName.setText("请假申请");
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            // Any exception while reading the extras is swallowed, and the screen then opens with
            // whatever values were read before it.
            configureId = intent.getStringExtra("configureId");
            recordId = intent.getStringExtra("id");
            apply = intent.getParcelableExtra("bean");
        } catch (Exception ex) {

        }
        ((TextView) findViewById(R.id.tv_ava_seeDetail)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (apply != null) {
            String leaveTypeName = "";
            // Maps codes "1" to "8" to the name at index code minus one; for example, "3" shows
            // leaveTypeNames[2]. Any other code leaves the name empty while the tag is still set,
            // so the type check on submit passes.
            switch (apply.getLeaveType()) {
                case "1":
                    leaveTypeName = leaveTypeNames[0];
                    break;
                case "2":
                    leaveTypeName = leaveTypeNames[1];
                    break;
                case "3":
                    leaveTypeName = leaveTypeNames[2];
                    break;
                case "4":
                    leaveTypeName = leaveTypeNames[3];
                    break;
                case "5":
                    leaveTypeName = leaveTypeNames[4];
                    break;
                case "6":
                    leaveTypeName = leaveTypeNames[5];
                    break;
                case "7":
                    leaveTypeName = leaveTypeNames[6];
                    break;
                case "8":
                    leaveTypeName = leaveTypeNames[7];
                    break;
            }
            leaveTypeView.setTag(apply.getLeaveType());
            leaveTypeView.setText(leaveTypeName);

            if (StringUtil.isNotEmpty(apply.getStartDate())) {
                startTimeView.setText(apply.getStartDate());
                startDate = apply.getStartDate();
            }

            if (StringUtil.isNotEmpty(apply.getEndDate())) {
                endTimeView.setText(apply.getEndDate());
                endDate = apply.getEndDate();
            }
            // The total hours are requested only when the record supplies both dates.
            if (StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate))
                loadLeaveDetail();

            if (StringUtil.isNotEmpty(apply.getReason())) {
                reasonEdit.setText(apply.getReason());
            }

            if (apply.getPicList() != null) {
                photoScrollView.setPhotoView(apply.getPicList());
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Request code 2 comes from the add photo listener. The result code and data go to
            // AlbumUtils.getUriList, and its result is appended to the photo strip.
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findViewById(R.id.ll_ava_type).setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.bt_ava_submit).setOnClickListener(this);
        findViewById(R.id.tv_ava_seeDetail).setOnClickListener(this);
        findViewById(R.id.iv_ava_yuyin).setOnClickListener(this);

        photoScrollView.setAddPhotoListener(photoAddListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            // The leave type row opens the action sheet, and the two time fields close the soft
            // keyboard before opening the picker.
            case R.id.ll_ava_type:
                showLeaveTypePicker(leaveTypeNames, leaveTypeValues, leaveTypeView);
                break;
            case R.id.tv_ava_startTime:
                Utils.closeInPut(this);
                showTimePicker(startTimeView);
                break;
            case R.id.tv_ava_endTime:
                Utils.closeInPut(this);
                showTimePicker(endTimeView);
                break;
            case R.id.bt_ava_submit:
                // Checks run in order and stop at the first failure: type tag, start, end, then
                // DateUtils.timeCompare(start, end), where true rejects the range. The last check
                // is the reason, which must be non-empty after trimming, so a reason of only
                // spaces is refused.
                if (leaveTypeView.getTag() == null) {
                    showToast("请选择请假类型!");
                } else if (StringUtil.isEmpty(startDate)) {
                    showToast("请选择开始时间!");
                } else if (StringUtil.isEmpty(endDate)) {
                    showToast("请选择结束时间!");
                } else if (DateUtils.timeCompare(startDate, endDate)) {
                    showToast("请检查所选时间!");
                } else if (StringUtil.isEmpty(reasonEdit.getText().toString().trim())) {
                    showToast("请完善请假事由!");
                } else {
                    submitApply();
                }
                break;
            case R.id.tv_ava_seeDetail:
                // Opens the breakdown screen with both times and leaveData, which is null if no
                // detail request has succeeded yet.
                if (StringUtil.isEmpty(startDate)) {
                    showToast("请选择开始时间!");
                } else if (StringUtil.isEmpty(endDate)) {
                    showToast("请选择结束时间!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("startTime", startDate);
                    bundle.putString("endTime", endDate);
                    bundle.putParcelable("bean", leaveData);
                    startActivity(new Intent(context, ApplyLeaveCalculateDetailsActivity.class).putExtras(bundle));
                }
                break;
            case R.id.iv_ava_yuyin:
                // Each tap creates a new SpeechInputHelper bound to the reason field.
                new SpeechInputHelper(this, reasonEdit);
                break;
        }
    }

    /**
     * Posts the chosen start and end to the leave detail endpoint and shows the total as hours,
     * with minutes converted to a fraction. It runs again on every time change once both ends are
     * set.
     */
    private void loadLeaveDetail() {
        String action = ApiUrls.LEAVE_DETAIL;
        JSONObject object = new JSONObject();
        object.put("startDate", startDate);
        object.put("endDate", endDate);

        LogUtil.e("TAG------", "获取请假明细列表URL：" + action);
        AbHttpManager.getInstance().post(this, action, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                // The reply is parsed as a ResultObj wrapping LeaveData, and its result replaces
                // leaveData.
                ResultObj<LeaveData> resultObj = JSON.parseObject(content, new TypeToken<ResultObj<LeaveData>>() {
                }.getType());
                leaveData = resultObj.getResult();
                // Empty hour or minute strings count as 0. The float cast matters: without it, m /
                // 60 is integer division and drops any minutes under an hour. For example, h = 7
                // and m = 30 gives 7 + 0.5 = 7.5, which is then passed to DecimalCount.round with
                // 1.
                int h = StringUtil.isNotEmpty(leaveData.getTotalhour()) ? Integer.parseInt(leaveData.getTotalhour()) : 0;
                int m = StringUtil.isNotEmpty(leaveData.getTotalminute()) ? Integer.parseInt(leaveData.getTotalminute()) : 0;
                ((TextView) findViewById(R.id.tv_ava_hours)).setText(String.valueOf(DecimalCount.round(h + ((float) m / 60), 1)));

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 选择框
     */
    private void showTimePicker(final TextView textView) {
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted to minutes for display. A result containing "1900"
                // is ignored, leaving the text and both dates unchanged.
                String content = DateUtils.toFormatTime(date, DateFormats.YYYY_MM_DD_HH_MM.getFormat());
                if (!content.contains("1900")) {
                    selectedTime = content;
                    textView.setText(selectedTime);
                    switch (textView.getId()) {
                        case R.id.tv_ava_startTime:
                            // The value is stored in the seconds form that submitApply and
                            // loadLeaveDetail send. A range rejected by timeCompare only shows a
                            // warning here; the detail is still requested, and submit refuses the
                            // range later.
                            startDate = DateUtils.getString(selectedTime, DateFormats.YYYY_MM_DD_HH_MM_SS);
                            if (StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate)) {
                                if (DateUtils.timeCompare(startDate, endDate)) {
                                    showToast("请检查所选时间!");
                                }
                                loadLeaveDetail();
                            }
                            break;
                        case R.id.tv_ava_endTime:
                            // Same handling as the start field, applied to endDate.
                            endDate = DateUtils.getString(selectedTime, DateFormats.YYYY_MM_DD_HH_MM_SS);
                            if (StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate)) {
                                if (DateUtils.timeCompare(startDate, endDate)) {
                                    showToast("请检查所选时间!");
                                }
                                loadLeaveDetail();
                            }
                            break;
                    }
                }
            }
        });
        // The flags are year, month, day, hour, minute and second; seconds are hidden to match the
        // minute format used above.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = builder.build();
        // The picker always opens at the current time, not at the field's existing value.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * 请假类型选择框
     */
    public void showLeaveTypePicker(String[] names, String[] values, final TextView textView) {
        ActionSheet sheet = new ActionSheet(this);
        sheet.builder();
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);

        // The loop length comes from names, so values must have at least as many entries. The
        // final copies give each item its own name and value.
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            final String value = values[i];
            sheet.addSheetItem(name, ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // A selection sets both the displayed name and the tag that submit
                            // checks and sends.
                            textView.setText(name);
                            textView.setTag(value);
                        }
                    });
        }
        sheet.show();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inflated layout is added to the parent layout, and the views found below are read by
        // initData, initOnClickListener and onClick.
        addViewToParentLayout(View.inflate(this, R.layout.activity_apply_leave_modify, null));

        leaveTypeView = (TextView) findViewById(R.id.tv_ava_type);
        startTimeView = (TextView) findViewById(R.id.tv_ava_startTime);
        endTimeView = (TextView) findViewById(R.id.tv_ava_endTime);
        photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.hsw_ava_showPic);
        reasonEdit = (EditText) findViewById(R.id.et_ava_reason);
        reasonEdit.clearFocus();
        reasonEdit.setSelected(false);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without asking.
        finish();
    }
}
