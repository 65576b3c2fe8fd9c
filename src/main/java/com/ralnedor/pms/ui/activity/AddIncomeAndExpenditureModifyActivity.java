/*
 * Lets the user create or edit one income/expense record (ShouZhi) and optionally split part of
 * its amount into a second record. initData reads the record and the "add" extra from the launch
 * intent, fills the form, and then calls loadPactInfo. loadPactInfo fetches the contract's start
 * and end dates into startCalendar/endCalendar, which bound the start and end date pickers.
 * saveRecord validates the form, writes the edits back into shouZhi, posts a parent record plus a
 * child list of zero or one split records, and returns the outcome with setResult. The form
 * fields, shouZhi and isSplit are shared by the click handler, the two text watchers and
 * saveRecord.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * One screen covers both adding and modifying; isAdd and addSource decide which checks, labels and
 * result keys apply.
 */
public class AddIncomeAndExpenditureModifyActivity extends BaseActivity {
    /*
     * feeTypeView          收 支 类  型  tv_aas_feiyongtype
     * moneyEdit            费 用 金 额  et_aas_money
     * selectTimeView       选 择 时 间  tv_aas_selecttime
     * startTimeView        开  始  时间  tv_aas_starttime
     * endTimeView          结   束  时间  tv_aas_endtime
     * describeEdit         费 用 描 述 et_aas_describe
     * deleteView           iv_tfour_pad11
     * splitView            tv_split
     * split_layout         sub_feiyong_ll
     *
     * subFeeTypeView       收 支 类  型  tv_sub_feiyongtype
     * subMoneyEdit         费 用 金 额  et_sub_money
     * subSelectTimeView    选 择 时 间  tv_sub_selecttime
     * subStartTimeView     开  始  时间  tv_sub_starttime
     * subEndTimeView       结   束  时间  tv_sub_endtime
     * subDescribeEdit      费 用 描 述 et_sub_describe
     */

    private TextView feeTypeView, incomeView, expenditureView;//收支类型(收入+支出)
    private EditText moneyEdit;//费用金额
    private TextView selectTimeView;//费用日期(分单之前只有这个时间 之后主表使用这个时间、分单使用另一个时间)
    private TextView startTimeView, endTimeView;//开始时间、结束时间
    private EditText describeEdit;//费用描述
    private TextView saveView;//保存按钮
    private ImageView deleteView;//删除按钮(修改收支的时候才需要)
    private TextView splitView;//拆单item的view
    private EditText subMoneyEdit;//费用金额
    private TextView subFeeTypeView;//子表收支类型(收入+支出)
    private TextView subSelectTimeView;//子表费用日期(分单后使用这个时间、主表使用另一个时间)
    private TextView subStartTimeView;//子表开始时间
    private TextView subEndTimeView;//子表结束时间
    private EditText subDescribeEdit;//子表费用描述
    /**
     * Toggled by the tv_split click. When true, the sub layout is visible, the money watcher caps
     * the main amount at the original total, and saveRecord sends one child record.
     */
    private boolean isSplit = false;//是否是分单

    /**
     * True only when no record arrived in the intent. It decides whether saveRecord checks the
     * modify permission and whether the result is reported as "add" or "update".
     */
    private boolean isAdd;//是否是提供增加
    /**
     * Value of the "add" intent extra. When it is null the record is treated as existing: its
     * fields are shown and the new amount may not drop below the received amount.
     */
    private String addSource;
    private ShouZhi shouZhi;
    private PactInfo pactInfo;
    /**
     * Parses the contract start and end strings in loadPactInfo, so they must be in year-month-day
     * form.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Both hold the current time until loadPactInfo succeeds; after that they are the contract
     * bounds for the range pickers.
     */
    private Calendar endCalendar = Calendar.getInstance();//合同开始与结束时间

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_aas_selecttime://选择-费用日期
                showTimePicker(null, selectTimeView, false);
                break;
            case R.id.tv_aas_starttime://开始
                showTimePicker(null, startTimeView, true);
                break;
            case R.id.tv_aas_endtime://结束
                // Passing the current start text lets onTimeSelect reject an end date earlier than
                // the start.
                showTimePicker(startTimeView.getText().toString(), endTimeView, true);
                break;
            case R.id.tv_split://拆单
                // Cancelling hides the sub layout and reruns initData, which refills the main
                // fields from the intent record and discards the edits made on this screen.
                if (isSplit) {//页面已显示拆单，点击事件处理取消拆单逻辑
                    isSplit = false;
                    splitView.setText("拆单");
                    findViewById(R.id.sub_feiyong_ll).setVisibility(View.GONE);

                    initData();
                } else {
                    //页面未显示拆单，点击事件处理拆单逻辑
                    isSplit = true;
                    splitView.setText("取消拆单");
                    findViewById(R.id.sub_feiyong_ll).setVisibility(View.VISIBLE);

                    // Splitting copies the main fields into the sub fields. The sub amount is the
                    // original total minus the current main amount; for example, total 1000 with
                    // main 600 gives "400.00".
                    subFeeTypeView.setText(feeTypeView.getText());
                    subSelectTimeView.setText(selectTimeView.getText());
                    subStartTimeView.setText(startTimeView.getText());
                    subEndTimeView.setText(endTimeView.getText());

                    subMoneyEdit.setText(formatDifference(shouZhi.getMoney(), moneyEdit.getText().toString()));
                    subDescribeEdit.setText(describeEdit.getText());
                }
                break;
            case R.id.tv_sub_selecttime://子表日期
                showTimePicker(null, subSelectTimeView, false);
                break;
            case R.id.tv_aas_save://保存按钮
                saveRecord();
                break;
            case R.id.iv_tfour_pad11://删除按钮
                // Without the delete permission code the user only gets a toast and no dialog.
                if (!PermissionManager.instance().judgeHasPermission("fq_cw_fwsz_sc")) {
                    ToastUtil.showToast("您无权限操作!");
                    return;
                }

                // The record is deleted only from the positive button; the negative button just
                // closes the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定要删除这条费用信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        deleteRecord();
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    //删除这条收支记录
    private void deleteRecord() {
        // Sends the record id with an empty reason. On success the screen returns resultType
        // "delete" with the record; on failure it stays open.
        JSONObject object = new JSONObject();
        object.put("deleteWhy", "");
        object.put("id", shouZhi.getId());
        AbHttpManager.getInstance().post(this, ApiUrls.DELETE_SHOU_ZHI, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Skips setting a result when the activity is already finishing.
                if (isFinishing()) return;
                Intent intent = new Intent();
                intent.putExtra("resultType", "delete");
                intent.putExtra("delete", shouZhi);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //获取合同信息
    private void loadPactInfo() {
        // Requests the contract by the record's indentChengzuId, asking the server to include
        // tenant and house data as well.
        JSONObject jb = new JSONObject();
        jb.put("id", shouZhi.getIndentChengzuId());

        jb.put("isGetChengZuRen", 1);//租户信息
        jb.put("isGetHouse", 1);//房源信息

        AbHttpManager.getInstance().post(this, ApiUrls.GET_PACT_INFO, jb, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) return;
                try {
                    LogUtil.e("TAG-----getPactInfoData", data);
                    // fastjson parses the response, using a Type built with Gson's TypeToken to
                    // keep the generic ResultObj<PactInfo>.
                    ResultObj<PactInfo> result = JSON.parseObject(data, new TypeToken<ResultObj<PactInfo>>() {
                    }.getType());
                    if (result.getResult() != null) {
                        pactInfo = result.getResult();

                        // A parse error or a null date throws into the catch below. The calendars
                        // then keep their previous values and the pickers stay bounded by them.
                        startCalendar.setTime(Objects.requireNonNull(dateFormat.parse(pactInfo.getStartTime())));
                        endCalendar.setTime(Objects.requireNonNull(dateFormat.parse(pactInfo.getEndTime())));
                    }
                } catch (Exception e) {
                    LogUtil.v("tag", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Called after every picker selection, including the sub date picker, so the sub start and end
     * always mirror the main ones.
     */
    private void syncSubTimes() {
        subStartTimeView.setText(startTimeView.getText());
        subEndTimeView.setText(endTimeView.getText());
    }

    /**
     * 保存修改的收支记录（拆单在这里一起完成）
     */
    private void saveRecord() {
        //权限判断
        if (!isAdd) {
            // The modify permission is checked only when editing; adding needs no permission here.
            if (!PermissionManager.instance().judgeHasPermission("fq_cw_fwsz_xg")) {
                ToastUtil.showToast("您无权限操作!");
                return;
            }
        }

        String feeType = feeTypeView.getText().toString();
        // Strips thousands separators, so "1,200.50" becomes "1200.50".
        String money = moneyEdit.getText().toString().replaceAll(",", "");//去掉千分位逗号
        String selectTime = selectTimeView.getText().toString();
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        String describe = describeEdit.getText().toString();

        if (StringUtil.isEmpty(feeType)) {
            showToast("费用类型不能为空");
            return;
        }
        if (StringUtil.isEmpty(money)) {
            showToast("金额不能为空");
            return;
        }
        if (StringUtil.isEmpty(selectTime)) {
            showToast("请选择收款时间");
            return;
        }

        // The amount must be strictly positive; "0" and "0.00" are refused.
        if (Double.parseDouble(money) <= 0) {
            showToast("请设置正确的金额");
            return;
        }
        // For an existing record that has already been partly received, the new amount may not be
        // lower. For example, with 300 received, entering 250 is refused.
        if (addSource == null) {//新建时不用判断
            float practicalMoneyFloat = shouZhi.getPracticalMoneyFloat();
            if (practicalMoneyFloat > 0) {
                if (Float.parseFloat(money) < practicalMoneyFloat) {
                    showToast("金额不得低于已收金额");
                    return;
                }
            }
        }

        if (StringUtil.isEmpty(startTime)) {
            showToast("请选择起始时间");
            return;
        }
        if (StringUtil.isEmpty(endTime)) {
            showToast("请选择截止时间");
            return;
        }

        // Both dates are compared as milliseconds from DateUtils.calendarToStr, so equal start and
        // end dates pass.
        if (DateUtils.calendarToStr(startTime).getTimeInMillis() > DateUtils.calendarToStr(endTime).getTimeInMillis()) {
            showToast("费用周期开始日期不能晚于结束日期");
            return;
        }

        //子表
        if (isSplit) {
            String subMoney = subMoneyEdit.getText().toString();
            // The split amount must be positive, and together with the main amount it may not
            // exceed the original record total.
            if (StringUtil.isEmpty(subMoney) || Double.parseDouble(subMoney) <= 0) {
                showToast("请设置正确的拆单金额");
                return;
            }
            // For example, with an original total of 1000 and a main amount of 600, a split of 400
            // passes and 401 is refused.
            if (BigDecimal.valueOf(Double.parseDouble(subMoney)).add(BigDecimal.valueOf(Double.parseDouble(money)))
                    .compareTo(BigDecimal.valueOf(Double.parseDouble(shouZhi.getMoney()))) > 0) {
                showToast("请设置正确的拆单金额");
                return;
            }
        }

        // Normalises the amount through a double, so "0100" is sent as "100.0".
        money = String.valueOf(Double.parseDouble(money));

        //更新shouzhi对象
        shouZhi.setPredictTime(selectTime);
        shouZhi.setBeginTime(startTime);
        shouZhi.setEndTime(endTime);
        shouZhi.setMoney(money);
        shouZhi.setDesc(describe);

        //主表
        ShouZhi mainTable = new ShouZhi();
        mainTable.setId(shouZhi.getId());
        mainTable.setPredictTime(shouZhi.getPredictTime());
        mainTable.setBeginTime(shouZhi.getBeginTime());
        mainTable.setEndTime(shouZhi.getEndTime());
        mainTable.setMoney(shouZhi.getMoney());
        mainTable.setDesc(shouZhi.getDesc());

        //子表
        ShouZhi subTable = new ShouZhi();
        subTable.setPredictTime(subSelectTimeView.getText().toString());
        subTable.setBeginTime(subStartTimeView.getText().toString());
        subTable.setEndTime(subEndTimeView.getText().toString());
        subTable.setMoney(subMoneyEdit.getText().toString());
        subTable.setDesc(subDescribeEdit.getText().toString());

        // The payload holds parentTableBalanceSheet plus subTableBalanceSheetList, a list with
        // either one entry or none.
        JSONObject object = new JSONObject();
        object.put("parentTableBalanceSheet", mainTable);
        if (isSplit) {
            object.put("subTableBalanceSheetList", Collections.singletonList(subTable));
        } else {
            object.put("subTableBalanceSheetList", new ArrayList<ShouZhi>());
        }

        AbHttpManager.getInstance().post(this, ApiUrls.SAVE_SHOU_ZHI, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) return;
                Intent intent = new Intent();
                // Adding returns resultType "add". Modifying returns "update" with the isSplit
                // flag, and only the parent record is attached.
                if (isAdd) {
                    intent.putExtra("resultType", "add");
                    intent.putExtra("add", shouZhi);
                    setResult(RESULT_OK, intent);
                } else {//更新结果显示的时候、只显示主表
                    intent.putExtra("resultType", "update");
                    intent.putExtra("isSplit", isSplit);
                    intent.putExtra("update", shouZhi);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void initData() {
        //1、获取启动时携带的数据信息(从上个页面跳转过来的)  整个对象
        Intent intent = getIntent();
        // A missing record means add mode, and a blank ShouZhi is created so the later code can
        // still read and write it.
        shouZhi = intent.getParcelableExtra("item_shouzhi");
        addSource = intent.getStringExtra("add");

        //2、填充数据信息
        if (shouZhi == null) {
            titleName.setText(R.string.add_income_and_expenditure);
            isAdd = true;
            shouZhi = new ShouZhi();//新增对象
        }

        //修改过来的、显示数据
        if (addSource == null) {
            //存在则表示是修改过来的、显示数据
            if (shouZhi.getPracticalMoneyFloat() > 0) {//已收金额大于0的情况
                deleteView.setVisibility(View.GONE);
                splitView.setVisibility(View.GONE);
            } else {//已收金额等于0的情况
                deleteView.setVisibility(View.VISIBLE);
                splitView.setVisibility(View.VISIBLE);
            }

            isAdd = false;
            titleName.setText("修改收支");
            String type = shouZhi.getType();
            // Type "1" shows the income label and "2" shows the expenditure label; any other value
            // leaves both labels as they were.
            if ("1".equals(type)) {
                incomeView.setVisibility(View.VISIBLE);
                expenditureView.setVisibility(View.GONE);
            } else if ("2".equals(type)) {
                incomeView.setVisibility(View.GONE);
                expenditureView.setVisibility(View.VISIBLE);
            }
            feeTypeView.setText(shouZhi.getTypeId().getKey());
            moneyEdit.setText(StringUtil.formatMoneyStringWithoutSplit(shouZhi.getMoney()));
            selectTimeView.setText(shouZhi.getPredictTime());
            startTimeView.setText(shouZhi.getBeginTime());
            endTimeView.setText(shouZhi.getEndTime());
            describeEdit.setText(shouZhi.getDesc());

        }

        //结束日期的监听(结束日期早于开始日期时提示)
        endTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int begin, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int begin, int before, int count) {
                String timeFrom = startTimeView.getText().toString();
                String timeTo = endTimeView.getText().toString();

                try {
                    long days = DateUtils.daysOfTwo_3(timeFrom, timeTo);

                    if (days < 0) {
                        ToastUtil.showToast("您的结束日期有误，请重新选择");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("您的日期格式有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs last because it reads shouZhi, which is assigned above.
        loadPactInfo();
    }

    @Override
    protected void initOnClickListener() {
        // The sub start and end views get no listener; they change only through syncSubTimes.
        backButton.setOnClickListener(this);
        feeTypeView.setOnClickListener(this);
        selectTimeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        splitView.setOnClickListener(this);
        subSelectTimeView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // The delete button starts hidden; initData shows it only for records that are being
        // edited and not yet received.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.add_income_and_expenditure);
        deleteView = findViewById(R.id.iv_tfour_pad11);
        deleteView.setImageResource(R.drawable.delete_white);
        int delete_padding = getDimensionPx(R.dimen.px_30);
        int delete_padding_left = getDimensionPx(R.dimen.px_60);
        deleteView.setPadding(delete_padding_left, delete_padding, delete_padding, delete_padding);
        deleteView.setVisibility(View.GONE);//默认、添加时不显示"删除"按钮
        //给  金额  的编辑框、添加输入监听
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // An empty field counts as "0", so clearing it makes the sub amount equal to the
                // whole total.
                if (StringUtil.isEmpty(input)) input = "0";
                try {
                    //当输入错误的字符时，删除输入的字符
                    input = input.replace(",", "");
                    Double.valueOf(Double.parseDouble(input));
                } catch (Exception e) {//将最后一位字符删除
                    ToastUtil.showToast("请填写正确的金额");
                    s.delete(input.length() - 1, input.length());
                    return;
                }

                //当输入小数点，应该限制输入的小数位数
                int indexOfDot = input.indexOf(".");
                // For example, "12.345" has its dot at index 2 and 3 decimals, so the character at
                // index 5 is deleted, leaving "12.34". That deletion triggers the watcher again.
                if (indexOfDot > 0) {
                    if (input.length() - indexOfDot - 1 > 2) {//小数位数超过2位时，就将输入的多余的字符删除
                        s.delete(indexOfDot + 3, indexOfDot + 4);
                        return;
                    }
                }

                //输入的数字，不能大于主表金额
                if (isSplit) {
                    //输入的总金额大于主表金额
                    if (Double.parseDouble(input) > Double.parseDouble(shouZhi.getMoney())) {
                        s.delete(input.length() - 1, input.length());
                        return;
                    }
                }

                //要计算子表金额的数字
                subMoneyEdit.setText(formatDifference(shouZhi.getMoney(), moneyEdit.getText().toString()));
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the layout and binds every view field. The other hooks use these fields, so
        // this must run before them.
        addViewToParentLayout(View.inflate(this, R.layout.activity_modify_income_and_expenditure, null));
        incomeView = findViewById(R.id.tv_aas_income);
        expenditureView = findViewById(R.id.tv_aas_expenditure);
        feeTypeView = findViewById(R.id.tv_aas_feiyongtype);
        moneyEdit = findViewById(R.id.et_aas_money);
        selectTimeView = findViewById(R.id.tv_aas_selecttime);
        startTimeView = findViewById(R.id.tv_aas_starttime);
        endTimeView = findViewById(R.id.tv_aas_endtime);
        describeEdit = findViewById(R.id.et_aas_describe);
        saveView = findViewById(R.id.tv_aas_save);
        splitView = findViewById(R.id.tv_split);

        subFeeTypeView = findViewById(R.id.tv_sub_feiyongtype);
        subMoneyEdit = findViewById(R.id.et_sub_money);
        subSelectTimeView = findViewById(R.id.tv_sub_selecttime);
        subStartTimeView = findViewById(R.id.tv_sub_starttime);
        subEndTimeView = findViewById(R.id.tv_sub_endtime);
        subDescribeEdit = findViewById(R.id.et_sub_describe);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without a result.
        finish();
    }

    /**
     * 求两个数的差值(保留两位小数点)
     *
     * @param total 总金额
     * @param amount 金额
     * @return 差值，无法解析时返回空字符串
     */
    private String formatDifference(String total, String amount) {
        try {
            // For example, "1000" minus "600.5" gives "399.50". The result is negative when amount
            // exceeds total.
            return new DecimalFormat("0.00").format(Double.parseDouble(total) - Double.parseDouble(amount));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @param startTimeStr 开始时间、如果结束才用这个
     * @param timeView     需要设置的view
     * @param isRange      是否区间
     */
    private void showTimePicker(String startTimeStr, final TextView timeView, boolean isRange) {
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder timePickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(AddIncomeAndExpenditureModifyActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.toFormatTime_yyyyMMdd(date);

                // A date whose formatted text contains "1900" is ignored completely: no text is
                // set and the sub times are not synced.
                if (!dateStr.contains("1900")) {//忽略1900年的日期
                    if (!TextUtils.isEmpty(startTimeStr)) {//日期起始时间有效才比较
                        Date startDate = DateUtils.getDate2(startTimeStr);
                        if (startDate != null) {
                            // The end date is compared only when the start text parses to a date;
                            // otherwise any date is accepted.
                            if (date.getTime() < startDate.getTime()) {
                                ToastUtil.showToast("您的结束日期有误，请重新选择");
                                return;
                            }
                        }
                    }
                    timeView.setText(dateStr);

                    syncSubTimes();
                }
            }
        });

        // The picker shows year, month and day and hides hour, minute and second.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setSubCalSize(16);
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        if (isRange) {
            // Start and end pickers are limited to the contract dates, while the record-date
            // pickers get no limit.
            timePickerBuilder.setRangDate(startCalendar, endCalendar);//区间时限制在合同起止日期内
        } else {
            timePickerBuilder.setRangDate(null, null);
        }

        com.bigkoo.pickerview.TimePickerView pvTime = timePickerBuilder.build();
        // The picker always opens on today, not on the date already in the view.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
}
