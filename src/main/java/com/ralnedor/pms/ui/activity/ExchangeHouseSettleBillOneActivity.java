/*
 * First step of settling the original room in a house exchange. It shows the contract's rent,
 * deposit, start and end dates and address, and lets the user pick a leave date that is then
 * passed on to ExchangeHouseSettleBillTwoActivity. initView defaults the leave date to yesterday.
 * initData reads the contract id and address and calls loadPactInfo. On success, showPactInfo
 * fills pact, startDate and endDate, which the Next check and the date picker's range depend on.
 * The page registers with EventBus in initView, unregisters in onDestroy, and closes itself when a
 * ContractSignedEvent arrives.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeHouseSettleBillOneActivity extends BaseActivity {

    /**
     * Read from the "ChengZuId" extra. It is sent as "id" when loading the contract and passed to
     * the fee details page.
     */
    private String contractId = "";
    /**
     * Stays null until the contract loads and parses; while null, the Next button only shows a
     * toast.
     */
    private PactInfo pact;
    /**
     * Starts as yesterday's date. It is replaced by the picked date, or by the contract's start
     * date when that is today, and is sent on as "date".
     */
    private String leaveDate;
    private TextView selectTimeView;
    /**
     * startDate and endDate stay null until the contract loads. showDatePicker reads them to bound
     * the picker.
     */
    private String startDate;
    private String endDate;

    private String address = "";

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the page receives ContractSignedEvent
        // for its whole life.
        EventBus.getDefault().register(this);
        addViewToParentLayout(View.inflate(this, R.layout.activity_exhange_house_settle_bill_one, null));

        leaveDate = Utils.getYesterdayDate();
        selectTimeView = findViewById(R.id.tv_aft_select_time);
        selectTimeView.setText(leaveDate + "(昨天)");
    }

    @Override
    protected void initOnClickListener() {
        selectTimeView.setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
        // contractId is filled in initData. Until then the details page gets "".
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExchangeHouseSettleBillOneActivity.this,
                        CostDetailActivity.class);
                intent.putExtra("id", contractId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("原房间结算");
        titleText.setText("费用明细");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_aft_select_time:
                // If showDatePicker can't parse a bound date, the exception is only printed and no
                // picker opens.
                try {
                    showDatePicker(selectTimeView);//选择日期，获取离房日期
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_cancel: //取消
                finish();
                break;
            case R.id.bt_next://下一步
                if (StringUtil.isEmpty(leaveDate)) {
                    showToast("请选择离房日期");
                    return;
                }
                if (pact == null) {
                    showToast("获取合同失败，请退出当前页面再重试");
                    return;
                }

                Intent intent = new Intent(this, ExchangeHouseSettleBillTwoActivity.class);
                // The incoming extras, such as ChengZuId and address, are sent on to the next step
                // with the chosen leave date added under "date".
                Bundle bundle = getIntent().getExtras();
                bundle.putString("date", leaveDate);
                startActivity(intent.putExtras(bundle));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Any exception while reading extras or filling the address closes the page at once.
        try {
            Intent intent = getIntent();
            contractId = intent.getStringExtra("ChengZuId");
            address = intent.getStringExtra("address");
            TextView tv_aft_dizhi = findViewById(R.id.tv_aft_dizhi);
            tv_aft_dizhi.setText(address);
            //获取租房信息
            loadPactInfo();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 获取合同信息
     */
    private void loadPactInfo() {
        // Without a contract id nothing is requested, so pact stays null and Next can't move on.
        if (StringUtil.isEmpty(contractId)) {
            showToast("找不到合同");
            return;
        }

        String httpUrl = ApiUrls.CHECKOUT_INFO;
        JSONObject params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(contractId)) {
                params.put("id", contractId);
            }
            // These flags ask the server to include related people and the house in the contract
            // reply.
            params.put("isGetFuzeren", 1);
            params.put("isGetHeZuRen", 1);
            params.put("isGetChengZuRen", 1);
            params.put("isGetHouse", 1);
            LogUtil.e("TAG------", "获取退租信息URL：" + httpUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**获取退租信息*/
        AbHttpManager.getInstance().post(this, httpUrl, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }

                LogUtil.e("TAG------", "获取退租信息返回：" + data);
                //解析获取的数据
                try {
                    ResultObj<PactInfo> pactInfoObj = JSON.parseObject(data, new
                            TypeToken<ResultObj<PactInfo>>() {
                            }.getType());
                    PactInfo pactInfo = pactInfoObj.getResult();
                    showPactInfo(pactInfo);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 隐藏键盘，弹出日期选择器
     */
    private void showDatePicker(final TextView textView) throws ParseException {
        Utils.closeInPut(this);//隐藏键盘
        // The earliest selectable day is the contract's start date when that is today, and
        // yesterday otherwise. For example, a contract starting today allows nothing earlier than
        // today, while one started last month allows back to yesterday.
        String lowerBoundText = startDate != null && startDate.equals(Utils
                .getTodayDate()) ? startDate : Utils.getYesterdayDate();
        SimpleDateFormat format = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
        // Both bounds are parsed with the same formatter, so a date text it can't read throws
        // ParseException up to onClick.
        Date lowerBoundDate = format.parse(lowerBoundText);
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(lowerBoundDate);
        Calendar endTime = Calendar.getInstance();
        // Upper bound: the contract end date, or the current time when it is null or empty.
        if (StringUtil.isNotEmpty(endDate)) {
            endTime.setTime(format.parse(endDate));
        }
        TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String strDate = DateUtils.toFormatTime_yyyyMMdd(date);
                        // A picked date whose text contains "1900" is ignored: the label and
                        // leaveDate keep their old values.
                        if (strDate.contains("1900")) {
                            return;
                        }

                        textView.setTextColor(Color.BLACK);
                        // The label gets a relative tag for today, yesterday or tomorrow.
                        // leaveDate itself always holds only the bare date text.
                        if (strDate.equals(Utils.getTodayDate())) {
                            textView.setText(strDate + "(今天)");
                        } else if (strDate.equals(Utils.getYesterdayDate())) {
                            textView.setText(strDate + "(昨天)");
                        } else if (strDate.equals(Utils.getTomorrowDate())) {
                            textView.setText(strDate + "(明天)");
                        } else {
                            textView.setText(strDate);
                        }
                        leaveDate = strDate;
                    }
                });
        // Only the year, month and day wheels are shown, since the leave date has no time part.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, //显示【年】、【月】、【日】、【时】、【分】、【秒】
                false});
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setSubCalSize(16);
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setRangDate(beginTime, endTime);
        TimePickerView pvTime = timePickerBuilder.build();
        // The picker opens on the current moment, inside the range set above.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 获取当前合同数据并显示到页面
     */
    private void showPactInfo(PactInfo pactInfo) {
        // pact is replaced even when the result is null, so a null contract keeps Next blocked.
        pact = pactInfo;

        if (pactInfo != null) {
            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                findTextView(R.id.tv_aft_zujin).setText("租金" + pactInfo.getJiage() + "元/月");
            } else {
                findTextView(R.id.tv_aft_zujin).setText("");
            }
            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                findTextView(R.id.tv_aft_yajin).setText("押金" + pactInfo.getYaJin() + "元");
            } else {
                findTextView(R.id.tv_aft_yajin).setText("");
            }
            startDate = pactInfo.getStartTime();
            findTextView(R.id.tv_aft_starttime).setText(startDate);
            findTextView(R.id.tv_aft_endtime).setText(pactInfo.getEndTime());
            findTextView(R.id.tv_aft_dizhi).setText(address);
            endDate = pactInfo.getEndTime();
            // A null end date becomes "" so showDatePicker falls back to the current time as the
            // upper bound.
            if (endDate == null) {
                endDate = "";
            }
            // When the contract starts today, the default leave date of yesterday would fall
            // before the contract, so the start date is used instead.
            if (Utils.getTodayDate().equals(startDate)) { /**设置离房日期*/
                selectTimeView.setText(startDate + "(今天)");
                leaveDate = startDate;
            }
        } else {
            // With no contract, every field is cleared, including the address taken from the
            // extras.
            findTextView(R.id.tv_aft_zujin).setText("");
            findTextView(R.id.tv_aft_yajin).setText("");
            findTextView(R.id.tv_aft_starttime).setText("");
            findTextView(R.id.tv_aft_endtime).setText("");
            findTextView(R.id.tv_aft_dizhi).setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ContractSignedEvent closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent contractSignedEvent) {
        finish();
    }
}
