/*
 * Builds the screen for recording one income or expense entry: a fee type from a server
 * dictionary, an amount, an expected payment date, a start or end date, and a note, which are then
 * saved. initView wires the views and reads the "id" extra into expenditureId, and initData starts
 * the fee-type load. onClick opens the pickers or runs check. check copies every view's text into
 * fields that submitExpenditure then writes into the JSON body, so check must run before each
 * save. After a successful save, the screen returns result code 1 and closes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述  新增流水:收入支出信息
 */
public class AddExpenditureActivity extends BaseActivity implements View.OnClickListener {
    private TextView typeText; //收入或支出
    private TextView feeTypeText; //费用类型
    private TextView startTimeText;//开始时间
    private TextView endTimeText;//结束时间
    private TextView predictTimeText; //预计付款时间
    private EditText noteEdit;//备注
    private EditText moneyEdit;//金额
    private Button saveButton; //保存
    /**
     * This field through note are a snapshot of the view texts, filled by check and read only by
     * submitExpenditure.
     */
    private String typeName; //收入或支出的文字
    private String feeType; //费用类型
    /**
     * Set only when a fee type is tapped in showFeeTypePicker; it is sent to the server as
     * "typeId".
     */
    private String feeTypeId; //费用类型的id
    private String money; //金额
    private String predictTime; //预计付款时间
    private String beginTime; //费用开始时间
    private String endTime; //费用结束时间
    private String note; //备注信息
    /**
     * Stays at its last value, 0 at first, when typeText shows neither of the two labels.
     */
    private int type; //收入或支出类型 1收入 2支出
    // 费用类型List
    private List<DictionaryBean> feeTypes;
    //支出记录id
    private String expenditureId;

    /** 基本数据验证 */
    private boolean check() {
        // Every field is refreshed from the views before the checks, so submitExpenditure always
        // sends what is on screen now.
        typeName = typeText.getText().toString();
        feeType = feeTypeText.getText().toString();
        money = moneyEdit.getText().toString();
        predictTime = predictTimeText.getText().toString();
        beginTime = startTimeText.getText().toString();
        endTime = endTimeText.getText().toString();
        note = noteEdit.getText().toString();
        // For example, typeText showing "支出" sets type to 2.
        if ("收入".equals(typeName)) {
            type = 1;
        } else if ("支出".equals(typeName)) {
            type = 2;
        }

        // The fixed label and empty text both mean no fee type is chosen yet.
        if ("请选择".equals(feeType)
                || StringUtil.isEmpty(feeType)) {
            showToast("请选择费用类型");
            return false;
        }
        if (StringUtil.isEmpty(money)) {
            showToast("请填写预计金额");
            return false;
        }
        // The expected payment date is required, checked the same way as the fee type.
        if ("请选择".equals(predictTime)|| StringUtil.isEmpty(predictTime)) {
            showToast("请选择预计付款时间");
            return false;
        }

        // 开始时间和结束时间选了其中一个即可
        if (!("请选择".equals(beginTime) || StringUtil.isEmpty(beginTime)) ||
                !("请选择".equals(endTime) ||  StringUtil.isEmpty(endTime)) ) {
        } else {
            // Reached only when both period dates are unset; choosing just an end date, for
            // example, passes this check.
            showToast("请选择费用周期");
            return false;
        }
       // The request is sent from inside check, so true means the request went out, not that it
       // was saved.
       submitExpenditure();
        return true;
    }

    /**  保存新增的记录 */
    private void submitExpenditure() {
        // When expenditureId came from the intent, its value is sent as "id" with the other
        // fields.
        String url = ApiUrls.SAVE_EXPENDITURE;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", expenditureId);
            jsonObject.put("typeId", feeTypeId);
            jsonObject.put("money", money);
            jsonObject.put("predictTime", predictTime);
            jsonObject.put("beginTime", beginTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("note", note);
            // Sent as the int 1 or 2 set in check.
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            // The screen stays open until the save request has answered; on a failure the
            // manager has already shown why.
            @Override
            public void onSuccess(String content) {
                 //保存成功后回调
                if (isFinishing()) {return;}
                // Result code 1 is only returned after the save request succeeded.
                setResult(1, new Intent());
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void initData() {
        loadFeeTypes();
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("新增支出");
    }

    //获取费用类型
    public void loadFeeTypes() {
        // Asks the dictionary endpoint for the OTHER_CHARGES entries with "isOpen" set to 1.
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject requestJson = new JSONObject();
        requestJson.put("mark", mark);
        requestJson.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, requestJson, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // A reply that arrives after the screen has started finishing is dropped.
                if (isFinishing()) {return;}
                try {
                    // fastjson parses the reply, using the generic type that the Gson TypeToken
                    // describes.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = resultArray.getResultList();
                    // A null list keeps the earlier feeTypes, so the fee-type tap will load again.
                    if (resultList != null) {
                        feeTypes = resultList;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 费用类型
            case R.id.tv_afas_feiyongtype:
                // Until the list has loaded, a tap starts a new load and shows a wait message; the
                // user must tap again.
                if (feeTypes == null || feeTypes.size() == 0) {
                    loadFeeTypes();
                    showToast("正在获取费用类型!");
                } else {
                    if (feeTypes.size() > 0) {
                        showFeeTypePicker(feeTypes, feeTypeText);
                    }
                }
                break;
            // 开始时间
            case R.id.tv_aft_select_starttime:
                // The first argument is not used by showTimePicker; every date picker starts at
                // today.
                showTimePicker("",startTimeText);
                break;
            // 结束时间
            case R.id.tv_aft_select_stoptime:
                showTimePicker("",endTimeText);
                break;
            // 预计付款时间
            case R.id.tv_yuji_time:
                showTimePicker("",predictTimeText);
                break;
            // 保存
            case R.id.btn_afas_save:
                // 验证并提交, the screen closes once the save succeeds
                check();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_expenditure, null));

        typeText = findTextView(R.id.tv_afas_shou);
        feeTypeText = findTextView(R.id.tv_afas_feiyongtype);
        moneyEdit = findEditText(R.id.et_afas_money);
        // Number keyboard that allows a decimal point, so amounts such as 12.5 can be typed.
        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 可输入小数的数字键盘
        predictTimeText = findTextView(R.id.tv_yuji_time);
        startTimeText = findTextView(R.id.tv_aft_select_starttime);
        endTimeText = findTextView(R.id.tv_aft_select_stoptime);
        noteEdit = findEditText(R.id.et_afas_describe);
        saveButton = findButton(R.id.btn_afas_save);
        // Listeners are attached here rather than in initOnClickListener, which stays empty.
        feeTypeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        predictTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        // Null when the caller passes no "id" extra; the value is sent as-is in submitExpenditure.
        expenditureId = getIntent().getStringExtra("id");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here by the base class closes the screen without saving.
        finish();
    }


    private void showTimePicker(String endTime, final TextView setTimeView) {
        // The keyboard is hidden so that it does not cover the picker.
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime_yyyyMMdd(date);
                // A date whose text contains "1900" is ignored and leaves the view unchanged.
                if (!time.contains("1900")) {
                    setTimeView.setText(time);
                    setTimeView.setTextColor(Color.BLACK);
                }
            }
        });
        // Only the year, month and day wheels are shown.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setSubCalSize(16);
        pickerBuilder.setTitleText("选择时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        pickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView timePickerView = pickerBuilder.build();
        timePickerView.isLunarCalendar();
        // The picker always opens at the current date, whatever the view already shows.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }


    public void showFeeTypePicker(List<DictionaryBean> optionsList, final TextView targetTextView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean option : optionsList) {
            // Each item shows the entry's key, and its closure keeps that entry for the tap.
            actionSheet.addItem(option.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    targetTextView.setText(option.getKey());
                    // The entry id is stored both as the view's tag and in feeTypeId; check and
                    // submit read only feeTypeId.
                    targetTextView.setTag(option.getId());
                    feeTypeId = option.getId();
                    targetTextView.setTextColor(Color.BLACK);
                }
            });
        }
        actionSheet.show();
    }
}
