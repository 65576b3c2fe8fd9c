/*
 * Lets a user enter a manual reading for one non-smart meter and posts it to the server. initData
 * reads the meter type code and the Meter parcel from the launching intent, then picks the title
 * and the label over the input. onClick checks the typed reading and the picked date, then calls
 * submitCopy. Only the date picker callback sets recordTime, so a reading cannot be saved until a
 * date has been picked. On success the screen closes and asks CopyMeterActivity.instance to reload
 * its current page.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class CopyMeterDetailsActivity extends BaseActivity {

    /**
     * Type code from the "type" extra. The codes "10" to "50" choose the meter name in the title,
     * and the code is sent back unchanged as meterType.
     */
    private String               meterType;  //表类型
    /**
     * Formatted date from the picker, null until one is chosen. onClick refuses to save while it
     * is empty.
     */
    private String               recordTime; //抄表时间
    private String               remarks;    //备注
    /**
     * Filled from the input boxes, trimmed, at the moment Save is tapped and just before the
     * checks run.
     */
    private String               thisRead;   //表底数
    private Meter                meter;
    private String               meterTypeName = "";

    private TextView             meterBaseLabel; //标题 表余数/ 表底数
    private EditText             meterBaseEdit; //表底数输入框
    private LinearLayout         timeLayout; //抄表时间
    private TextView             timeText;
    private EditText             noteEdit; //备注输入框
    private TextView             saveButton; //保存按钮

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * 执行抄表
     */
    private void submitCopy() {
        String url = ApiUrls.ADD_COPY_METER_URL;
        JSONObject object = new JSONObject();
        try {
            // meterNo, houseId and parentHouseId are put only when non-empty. The date, remarks,
            // reading and type are always put, even if null. houseId and parentHouseId come from
            // the list screen's static instance, not from this screen's intent.
            if (StringUtil.isNotEmpty(meter.getMeterNo())) object.put("meterNo", meter.getMeterNo());
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getHouseId())) object.put("houseId", CopyMeterActivity.instance.getHouseId());
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getParentHouseId())) object.put("parentHouseId", CopyMeterActivity.instance.getParentHouseId());
            object.put("ctRecordTime", recordTime);
            object.put("remarks", remarks);
            object.put("thisRead", thisRead);
            object.put("meterType", meterType);
            LogUtil.e("TAG------", "非智能" + meterTypeName + "添加抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(String message) {
                // A reply that arrives once this screen is finishing is dropped, and the list
                // screen is not refreshed.
                if (isFinishing()) return;
                // Closes this screen first. The null check below covers a list screen that is
                // already gone.
                finish();
                if (CopyMeterActivity.instance != null) {
                    CopyMeterActivity.instance.setNeedRefresh(true);
                    // Sets the refresh flag first, then reloads the page that is shown.
                    CopyMeterActivity.instance.refreshPage(CopyMeterActivity.instance.getCurrentPageIndex());
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            meterType = intent.getStringExtra("type");
            meter = intent.getParcelableExtra("meter");
            // Type code to name: "10" water, "20" hot water, "30" gas, "40" electricity, "50"
            // reclaimed water. Any other code leaves the name empty, so the title shows only the
            // suffix.
            if ("10".equals(meterType)) {
                meterTypeName = "水表";
            } else if ("20".equals(meterType)) {
                meterTypeName = "热水表";
            } else if ("30".equals(meterType)) {
                meterTypeName = "燃气表";
            } else if ("40".equals(meterType)) {
                meterTypeName = "电表";
            } else if ("50".equals(meterType)) {
                meterTypeName = "中水表";
            }
            titleName.setText(meterTypeName + "抄表");
            // The label over the input follows the meter's count type: "1" remaining amount, "2"
            // base reading, "3" money. Other values keep the layout's text. If the intent carries
            // no Meter, this call throws and the catch below swallows it, after the title has
            // already been set.
            if (StringUtil.isNotEmpty(meter.getCountType())) {
                if ("1".equals(meter.getCountType())) {
                    meterBaseLabel.setText("表余数");
                } else if ("2".equals(meter.getCountType())) {
                    meterBaseLabel.setText("表底数");
                } else if ("3".equals(meter.getCountType())) {
                    meterBaseLabel.setText("金额");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("抄表");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                goBack();
                break;
            case R.id.ll_copyM_time: //抄表时间
                showTimePicker(timeText.getText().toString(), timeText);
                break;
            case R.id.tv_copyM_save: //保存按钮
                // The reading is checked before the date, so when both are missing only the
                // reading prompt appears.
                thisRead = meterBaseEdit.getText().toString().trim();
                remarks = noteEdit.getText().toString().trim();
                if (StringUtil.isEmpty(thisRead)) {
                    showToast("请填写表底数!");
                } else if (StringUtil.isEmpty(recordTime)) {
                    showToast("请选择抄表时间!");
                } else {
                    submitCopy();
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this,R.layout.activity_copymeter_details,null));
        meterBaseLabel = (TextView) findViewById(R.id.tv_copyM_meter_base);
        meterBaseEdit = (EditText) findViewById(R.id.et_copyM_meter_base);
        timeLayout = (LinearLayout) findViewById(R.id.ll_copyM_time);
        timeText = (TextView) findViewById(R.id.tv_copyM_time);
        noteEdit = (EditText) findViewById(R.id.et_copyM_note);
        saveButton = (TextView) findViewById(R.id.tv_copyM_save);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    /**
     * 弹出选择时间的控件
     */
    private void showTimePicker(String currentTime, final TextView target) {
        Utils.closeInPut(this);
        // ========选择时间========
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is ignored, and neither the shown text nor
                // recordTime changes.
                if (!dateText.contains("1900")) {
                    target.setText(dateText);
                    recordTime = dateText;
                }
            }
        });
        // Shows only the year, month and day wheels. Hour, minute and second are off, which
        // matches the yyyyMMdd text produced in the callback.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));

        com.bigkoo.pickerview.TimePickerView timePickerView = builder.build();
        timePickerView.isLunarCalendar();

        // ========设置默认的时间========
        timePickerView.setDate(Calendar.getInstance());

        // ========显示========
        timePickerView.show();
    }

}
