/*
 * Lets the user split a contract's rent span into consecutive periods, then posts those periods
 * with prepayment settings to the server to generate income and expenditure entries. The contract
 * arrives in the intent under "bean". initData seeds periodList with one period covering the whole
 * contract and draws it as the first row. Each row's year, month and day watchers drop the periods
 * after the edited row, recompute that row's end date, append one remainder period up to the
 * contract end, and redraw every row from periodList. periodList and the children of listContainer
 * therefore stay parallel by index. On a successful save, the returned FenJie list and the periods
 * are stored on the contract, which is sent back with result code 215.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FenJie;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.YeZuFenJieData;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PickerHelper;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主系统 --收支--快速生成收支
 */

public class OwnerIncomeAndExpenditureFastInputActivity extends BaseActivity{

    /**
     * Its text is sent as prepaymentDays, and submitIfValid refuses to submit while it is empty.
     */
    private EditText aheadDayInput; // 提前天数输入框
    /**
     * Its tag is sent as prepaymentDaysType. initData sets it to optionValues[0], so a value
     * exists even if the picker is never opened.
     */
    private TextView rentDayType; // 付款日类型选择，tag 为所选类型值
    /**
     * Its current text starts the toast shown when the prepayment input is empty.
     */
    private TextView aheadDayLabel;// 提前天数标签
    private TextView unitLabel;// 单位标签
    private LinearLayout listContainer; // 阶段租金列表容器
    private TextView saveButton; // 保存按钮
    /**
     * Parallel to optionValues: the label at position i names the value at position i, and both
     * arrays go to the picker together.
     */
    private String[] optionLabels = {"提前付款天数", "固定付款日期", "固定季付日期"};// 付款日类型选项标签
    private String[] optionValues = {"0", "1", "2"};// 付款日类型选项值
    /**
     * After every redraw, entry i describes row i of listContainer; the date and increase watchers
     * depend on this pairing.
     */
    private List<YeZuFenJieData> periodList = new ArrayList<>();// 存储阶段租金数据的列表
    /**
     * Replaced only when a response carries a non-null list. While it is empty, tapping a row's
     * payment field triggers another load.
     */
    private List<DictionaryBean> paymentMethods = new ArrayList<>();// 从字典表取出的付款方式
    /**
     * Read in initData and dereferenced there without a null check. The date watchers clamp
     * against its end time, and generateIncomeList fills it in and returns it.
     */
    MyHeTongBean contract;// 合同实体，从上一个页面传入

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated and attached first so that the findViewById lookups below can
        // resolve its ids.
        addViewToParentLayout(View.inflate(this, R.layout.activity_owner_income_and_expenditure_fast_input, null));
        aheadDayInput = findViewById(R.id.fght_et_aheadDay);
        rentDayType = findViewById(R.id.fght_tv_rentDay);
        aheadDayLabel = findViewById(R.id.httt_tv1);
        unitLabel = findViewById(R.id.httt_tv2);
        PickerHelper.getInstance();
        listContainer = findViewById(R.id.ll_oasz_sz_list);
        saveButton = findViewById(R.id.tv_aas_save);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("快速生成费用收支");
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        rentDayType.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The dictionary request finishes asynchronously, so rows can be drawn before
        // paymentMethods is filled; the row click handler deals with that case.
        loadPaymentMethods();
        rentDayType.setTag(optionValues[0]);
        // The contract must be present, because the lines below call its getters directly.
        contract = getIntent().getParcelableExtra("bean");
        //添加首期数据
        List<Integer> days = DateUtils.getDiffDates(contract.getH_start_time(), contract.getH_end_time());
        int year=0;
        int month=0;
        int day = 0;
        for (int i = 0; i < days.size(); i++) {
            days.get(i);
            if(i==0){
                 year = days.get(0);
            }else if (i==1){
                 month = days.get(1);
            }else if (i==2){
                day = days.get(2);
            }
        }
        // The first period covers the whole contract. Its monthly and last money both start at the
        // contract rent, so a later increase on the next row is computed from that rent. The
        // free-rent count starts at "1" and the increase at "0".
        YeZuFenJieData firstPeriod = new YeZuFenJieData();
        firstPeriod.setBeginDate(contract.getH_start_time());
        firstPeriod.setEndDate(contract.getH_end_time());
        firstPeriod.setMonthMoney(contract.getH_zujin());
        firstPeriod.setLastMoney(contract.getH_zujin());
        firstPeriod.setYears(String.valueOf(year));
        firstPeriod.setMonth(String.valueOf(month));
        firstPeriod.setDates(String.valueOf(day));
        firstPeriod.setFeiYongTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        firstPeriod.setFreeRentDays(contract.getMianzuDay());
        firstPeriod.setFuKuanName(contract.getH_fukuanfangshiname());
        firstPeriod.setPayType(contract.getH_fukuanfangshiId());
        firstPeriod.setFreeRentDaysNumber("1");
        firstPeriod.setIncreasedPercent("0");
        periodList.add(firstPeriod);
        // An empty status means addRow moves focus to no field.
        addRow(firstPeriod,"" ,0);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key routed here closes the page without setting a result.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.fght_tv_rentDay:
                // The type options go to PickerHelper as the parallel label and value arrays,
                // together with the input and its two labels.
                PickerHelper.showPaymentPicker(this, optionLabels, optionValues, aheadDayInput, rentDayType, aheadDayLabel, unitLabel);
                break;
            case R.id.tv_aas_save:
                // Saving goes through the validation step, never straight to the request.
                submitIfValid();
                break;
        }
    }

    /**
     * 从字典表中取出付款方式列表
     */
    public void loadPaymentMethods() {
        // The dictionary mark decides which list the server returns; it is posted as the body
        // {"mark": mark}.
        String mark = DictionaryType.PAYMENT_METHOD.getMark();
        String url = ApiUrls.paymentMethodsUrl;
        JSONObject params = new JSONObject();
        try {
            params.put("mark", mark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A response that arrives after the page has started finishing is ignored.
                if (OwnerIncomeAndExpenditureFastInputActivity.this.isFinishing()) return;
                try {
                    // fastjson parses the body with a Gson TypeToken so that the generic
                    // ResultArray holds DictionaryBean elements. A parse error is swallowed and
                    // keeps the previous list.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = resultArray.getResultList();
                    if (resultList != null) {
                        paymentMethods = resultList;
                    }
                } catch (Exception e) {
                }
            }

            // A failed request leaves paymentMethods as it was, so the next tap on a row's payment
            // field asks again.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 添加一行阶段数据视图
     */
    private void addRow(final YeZuFenJieData item, String status,  int index) {
        // Builds one row for item and appends it to listContainer. status and index pick which
        // date field of the edited row gets focus after a full redraw.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_owner_income_and_expenditure_fast_input, null);
        TextView tv_starttime = itemView.findViewById(R.id.tv_aas_starttime);
        TextView tv_endtime = itemView.findViewById(R.id.tv_aas_endtime);
        EditText year = itemView.findViewById(R.id.tv_aas_year);
        EditText month = itemView.findViewById(R.id.tv_aas_month);
        EditText day = itemView.findViewById(R.id.tv_aas_day);
        TextView rent = itemView.findViewById(R.id.fght_et_rent);
        TextView paymentTypeView = itemView.findViewById(R.id.fght_tv_typeOfsPayment);
        EditText freeDaysEdit = itemView.findViewById(R.id.edt_fast_day);
        EditText freeDaysNumberEdit = itemView.findViewById(R.id.edt_fast_qinum);
        EditText edt_add_zujin = itemView.findViewById(R.id.et_add_zujin);

        // All fields are filled before any watcher is attached, so these setText calls do not
        // start the recalculation that the date watchers perform.
        tv_starttime.setText(item.getBeginDate());
        tv_endtime.setText(item.getEndDate());
        year.setText(item.getYears());
        month.setText(item.getMonth());
        day.setText(item.getDates());
        rent.setText(String.valueOf(item.getMonthMoney()));
        paymentTypeView.setText(item.getFuKuanName());
        freeDaysEdit.setText(item.getFreeRentDays());
        freeDaysNumberEdit.setText(item.getFreeRentDaysNumber());
        edt_add_zujin.setText(item.getIncreasedPercent());
        //首期的递增比例不可输入
        if(listContainer.getChildCount()==0){
            edt_add_zujin.setEnabled(false);
        }
        paymentTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no payment methods are loaded, a tap starts a reload if the network is up,
                // shows a notice and returns. The user has to tap again once the list arrives.
                if (paymentMethods == null || paymentMethods.size() == 0) {
                    if (isNetworkAvailable()) {
                        loadPaymentMethods();
                    }
                    showToast("正在获取付款方式");
                    return;
                }
                if (paymentMethods.size() > 0) {
                    showPaymentPicker(paymentMethods, paymentTypeView,item);
                }
            }
        });
        itemView.setTag(item);//每一个输入框都有yezufenjiedata实体存储对应的数据；
        bindFreeDaysWatcher(freeDaysEdit, item);
        bindFreeDaysNumberWatcher(freeDaysNumberEdit, item);
        // The child count before insertion equals the item's index in periodList, because a redraw
        // adds rows in list order into an empty container. The date watchers capture this
        // position.
        int position = listContainer.getChildCount();
        // Only rows after the first react to increase edits.
        if(position>0){
            bindIncreaseWatcher(edt_add_zujin, rent, item);
        }
        bindYearWatcher(year,position);
        bindMonthWatcher(month,position);
        bindDayWatcher(day,position);
        listContainer.addView(itemView, position);
        // Only the row whose position matches the edited index hands its year, month or day field,
        // depending on status, to Utils.forEdit.
        if("year".equals(status) && index == position){
            Utils.forEdit(OwnerIncomeAndExpenditureFastInputActivity.this, year );
        }else if("month".equals(status) && index == position){
            Utils.forEdit(OwnerIncomeAndExpenditureFastInputActivity.this, month );
        }else if("day".equals(status) && index == position){
            Utils.forEdit(OwnerIncomeAndExpenditureFastInputActivity.this, day );
        }
    }

    /**
     * 绑定年数变化事件
     */
    private void bindYearWatcher(final EditText edt ,final int index) {
        // Only afterTextChanged does any work; the other two callbacks are empty.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //保证周期list数据完整，且编辑过程中不影响后续数据，线删除下面的列表，重新判断index，并重新添加
                for (int i = periodList.size()-1;i>index;i--){
                    periodList.remove(i);
                }
                // 循环结束，清空$listContainer的子视图
                listContainer.removeAllViews();

                // Despite its name, this is the period at the edited row, not necessarily the
                // first one.
                YeZuFenJieData firstPeriod = periodList.get(index);
                firstPeriod.setYears(s.toString().trim());
                String eTime = firstPeriod.getBeginDate();
                // An empty year keeps any nonzero months and days: the end becomes begin plus
                // months plus days, minus one day. If both are zero or empty, the end equals the
                // begin date.
                if(StringUtil.isEmpty(s.toString())){
                    if((StringUtil.isNotEmpty(firstPeriod.getMonth()) && Integer.parseInt(firstPeriod.getMonth()) != 0) || (StringUtil.isNotEmpty(firstPeriod.getDates()) && Integer.parseInt(firstPeriod.getDates())!=0) ){
                        String tempTime = firstPeriod.getBeginDate();
                        if(StringUtil.isNotEmpty(firstPeriod.getMonth())){
                            tempTime =DateUtils.addMonth(tempTime, Integer.parseInt(firstPeriod.getMonth()));
                        }
                        if(StringUtil.isNotEmpty(firstPeriod.getDates())){
                            tempTime = DateUtils.addDay(tempTime, Integer.parseInt(firstPeriod.getDates()));
                        }
                        String endtime = DateUtils.addDay(tempTime, -1).toString();
                        eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    }else {
                        eTime = firstPeriod.getBeginDate();
                    }
                    firstPeriod.setEndDate(eTime);
                }
                // A filled year sets the end to begin plus years, then months, then days, minus
                // one day. The result goes through toString and is then reformatted as yyyy-MM-dd.
                if(StringUtil.isNotEmpty(s.toString())){
                    String tempTime = firstPeriod.getBeginDate();
                    int year = Integer.parseInt(s.toString());
                    tempTime = DateUtils.addYear(tempTime, year);
                    if(StringUtil.isNotEmpty(firstPeriod.getMonth())){
                        tempTime =DateUtils.addMonth(tempTime, Integer.parseInt(firstPeriod.getMonth()));
                    }
                    if(StringUtil.isNotEmpty(firstPeriod.getDates())){
                        tempTime = DateUtils.addDay(tempTime, Integer.parseInt(firstPeriod.getDates()));
                    }
                    String endtime = DateUtils.addDay(tempTime, -1).toString();
                    eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    firstPeriod.setEndDate(eTime);
                }
                // When timeCompare(eTime, contract end) holds, the period is clamped to the
                // contract end, its years, months and days are recomputed from the clamped span,
                // and a toast is shown. No remainder period is appended in that case.
                if(DateUtils.timeCompare(eTime, contract.getH_end_time())){
                    firstPeriod.setEndDate(contract.getH_end_time());
                    List<Integer> days = DateUtils.getDiffDates(firstPeriod.getBeginDate(), firstPeriod.getEndDate());
                    int yearInt=0;
                    int dates=0;
                    int month=0;
                    for (int i = 0; i < days.size(); i++) {
                        if(i==0){
                            yearInt = days.get(0);
                        }else if(i==1){
                            month = days.get(1);
                        }else if(i==2){
                            dates = days.get(2);
                        }
                    }
                    firstPeriod.setYears(String.valueOf(yearInt));
                    firstPeriod.setMonth(String.valueOf(month));
                    firstPeriod.setDates(String.valueOf(dates));
                    showToast("填写日期需在合同期内!");
                }else {
                    // Otherwise, when timeCompare(contract end, eTime) holds, a remainder period
                    // is appended from the day after this end up to the contract end. If neither
                    // comparison holds, nothing is appended.
                    if(DateUtils.timeCompare(contract.getH_end_time(), eTime)){
                        String currentDateTime = firstPeriod.getEndDate();
                        // A period whose begin equals its end leaves the next start on that same
                        // date; any other period moves the next start one day past its end.
                        if(!firstPeriod.getBeginDate().equals(firstPeriod.getEndDate())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }

                        // With no years or months and days "1", the end lands on the begin date,
                        // so the check above left the start unchanged. This moves it one day past
                        // the end as well.
                        if(!isFilled(firstPeriod.getYears()) && !isFilled(firstPeriod.getMonth()) && "1".equals(firstPeriod.getDates())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }
                        String endDateTime =  contract.getH_end_time();
                        addPeriod(firstPeriod, currentDateTime,endDateTime);
                    }
                }


                // Each period gets its row back, and the edited row receives "year" so its year
                // field is handed to Utils.forEdit again.
                for (YeZuFenJieData data:periodList){
                    addRow(data,"year", index);
                }
            }
        });
    }
    /**
     * 绑定月变化事件
     */
    private void bindMonthWatcher(final EditText edt ,final int index) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //保证周期list数据完整，且编辑过程中不影响后续数据，线删除下面的列表，重新判断index，并重新添加
                for (int i = periodList.size()-1;i>index;i--){
                    periodList.remove(i);
                }
                // 循环结束，清空$listContainer的子视图
                listContainer.removeAllViews();

                // As in the year watcher, this is the period at the edited row.
                YeZuFenJieData firstPeriod = periodList.get(index);
                firstPeriod.setMonth(s.toString().trim());
                String eTime = firstPeriod.getBeginDate();
                // An empty month keeps any nonzero years and days: the end becomes begin plus
                // years plus days, minus one day. If both are zero or empty, the end equals the
                // begin date.
                if(StringUtil.isEmpty(s.toString())){
                    if((StringUtil.isNotEmpty(firstPeriod.getYears()) && Integer.parseInt(firstPeriod.getYears()) != 0) || (StringUtil.isNotEmpty(firstPeriod.getDates()) && Integer.parseInt(firstPeriod.getDates())!=0) ){
                        String tempTime = firstPeriod.getBeginDate();
                        if(StringUtil.isNotEmpty(firstPeriod.getYears())){
                            tempTime =DateUtils.addYear(tempTime, Integer.parseInt(firstPeriod.getYears()));
                        }
                        if(StringUtil.isNotEmpty(firstPeriod.getDates())){
                            tempTime = DateUtils.addDay(tempTime, Integer.parseInt(firstPeriod.getDates()));
                        }
                        String endtime = DateUtils.addDay(tempTime, -1).toString();
                        eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    }else {
                        eTime = firstPeriod.getBeginDate();
                    }
                    firstPeriod.setEndDate(eTime);
                }
                if(StringUtil.isNotEmpty(s.toString())){
                    String tempTime = firstPeriod.getBeginDate();
                    int month = Integer.parseInt(s.toString());
                    if(StringUtil.isNotEmpty(firstPeriod.getYears())){
                        tempTime =DateUtils.addYear(tempTime, Integer.parseInt(firstPeriod.getYears()));
                    }
                    // Months of 12 or more are split into years and months before being added; 14
                    // becomes 1 year and 2 months.
                    if(month >= 12){
                        int year1 = month/12;
                        int month1 = month%12;
                        tempTime = DateUtils.addYear(tempTime, year1);
                        tempTime =DateUtils.addMonth(tempTime, month1);
                    }else {
                        tempTime = DateUtils.addMonth(tempTime, month);
                    }
                    if(StringUtil.isNotEmpty(firstPeriod.getDates())){
                        tempTime = DateUtils.addDay(tempTime, Integer.parseInt(firstPeriod.getDates()));
                    }
                    String endtime = DateUtils.addDay(tempTime, -1).toString();
                    eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    // After the end is found, the years, months and days are rewritten from
                    // getDiffDates over the new span. The redrawn row shows these values rather
                    // than the raw input.
                    List<Integer> days = DateUtils.getDiffDates(firstPeriod.getBeginDate(), eTime);
                    int year=0;
                    int month2=0;
                    int day2=0;
                    for (int i = 0; i < days.size(); i++) {
                        if(i==0){
                            year = days.get(0);
                        }else if(i==1){
                            month2 = days.get(1);
                        }else if (i==2){
                            day2 = days.get(2);
                        }
                    }
                    firstPeriod.setYears(String.valueOf(year));
                    firstPeriod.setMonth(String.valueOf(month2));
                    firstPeriod.setDates(String.valueOf(day2));
                    firstPeriod.setEndDate(eTime);
                }
                // Same clamp as in the year watcher: an end judged past the contract end is pulled
                // back to it, and the three counts are recomputed.
                if(DateUtils.timeCompare(eTime,contract.getH_end_time())){
                    firstPeriod.setEndDate(contract.getH_end_time());
                    List<Integer> days = DateUtils.getDiffDates(firstPeriod.getBeginDate(), firstPeriod.getEndDate());
                    int year=0;
                    int dates=0;
                    int month=0;
                    for (int i = 0; i < days.size(); i++) {
                        if(i==0){
                            year = days.get(0);
                        }else if(i==1){
                            month = days.get(1);
                        }else if (i==2){
                            dates = days.get(2);
                        }
                    }
                    firstPeriod.setYears(String.valueOf(year));
                    firstPeriod.setMonth(String.valueOf(month));
                    firstPeriod.setDates(String.valueOf(dates));
                    showToast("填写日期需在合同期内!");
                }else {
                    // The remainder period and its start date follow the same rules as in the year
                    // watcher.
                    if(DateUtils.timeCompare(contract.getH_end_time(), eTime)){
                        String currentDateTime = firstPeriod.getEndDate();
                        if(!firstPeriod.getBeginDate().equals(firstPeriod.getEndDate())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }

                        if(!isFilled(firstPeriod.getYears()) && !isFilled(firstPeriod.getMonth()) && "1".equals(firstPeriod.getDates())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }
                        String endDateTime =  contract.getH_end_time();
                        addPeriod(firstPeriod, currentDateTime,endDateTime);
                    }
                }

                // The edited row receives "month" so its month field is handed to Utils.forEdit
                // after the redraw.
                for (YeZuFenJieData data:periodList){
                    addRow(data,"month", index);
                }
            }
        });
    }

    /**
     * 绑定日变化事件
     */
    private void bindDayWatcher(final EditText edt ,final int index) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //保证周期list数据完整，且编辑过程中不影响后续数据，线删除下面的列表，重新判断index，并重新添加
                for (int i = periodList.size()-1;i>index;i--){
                    periodList.remove(i);
                }
                // 循环结束，清空$listContainer的子视图
                listContainer.removeAllViews();

                // This is the period at the edited row; its days are stored before the end date is
                // recomputed.
                YeZuFenJieData firstPeriod = periodList.get(index);
                firstPeriod.setDates(s.toString().trim());
                // Starts empty, but both branches below assign it, so an empty string never
                // reaches the comparison.
                String eTime = "";
                if(StringUtil.isEmpty(s.toString())){
                    // An empty day count keeps any nonzero years and months: the end becomes begin
                    // plus years plus months, minus one day. If both are zero or empty, the end
                    // equals the begin date.
                    if((StringUtil.isNotEmpty(firstPeriod.getYears()) && Integer.parseInt(firstPeriod.getYears()) != 0) || (StringUtil.isNotEmpty(firstPeriod.getMonth()) && Integer.parseInt(firstPeriod.getMonth())!=0) ){
                        String tempTime = firstPeriod.getBeginDate();
                        if(StringUtil.isNotEmpty(firstPeriod.getYears())){
                            tempTime =DateUtils.addYear(tempTime, Integer.parseInt(firstPeriod.getYears()));
                        }
                        if(StringUtil.isNotEmpty(firstPeriod.getMonth())){
                            tempTime = DateUtils.addMonth(tempTime, Integer.parseInt(firstPeriod.getMonth()));
                        }
                        String endtime = DateUtils.addDay(tempTime, -1).toString();
                        eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    }else {
                        eTime = firstPeriod.getBeginDate();
                    }
                    firstPeriod.setEndDate(eTime);
                }
                if(StringUtil.isNotEmpty(s.toString())){
                    String tempTime = firstPeriod.getBeginDate();
                    int days = Integer.parseInt(s.toString());
                    if(StringUtil.isNotEmpty(firstPeriod.getYears())){
                        tempTime =DateUtils.addYear(tempTime, Integer.parseInt(firstPeriod.getYears()));
                    }
                    if(StringUtil.isNotEmpty(firstPeriod.getMonth())){
                        tempTime =DateUtils.addMonth(tempTime, Integer.parseInt(firstPeriod.getMonth()));
                    }
                    // Days are added after years and months, then one day is taken off, so
                    // entering 1 day with no years or months gives an end equal to the begin date.
                    tempTime = DateUtils.addDay(tempTime, days);
                    String endtime = DateUtils.addDay(tempTime, -1).toString();
                    eTime = DateUtils.getString(endtime,"yyyy-MM-dd");
                    // The counts are rewritten from getDiffDates over the new span, as in the
                    // month watcher.
                    List<Integer> days2 = DateUtils.getDiffDates(firstPeriod.getBeginDate(), eTime);
                    int year=0;
                    int day2=0;
                    int month=0;
                    for (int i = 0; i < days2.size(); i++) {
                        if(i==0){
                            year = days2.get(0);
                        }else if(i==1){
                            month = days2.get(1);
                        }else if (i==2){
                            day2 = days2.get(2);
                        }
                    }
                    firstPeriod.setYears(String.valueOf(year));
                    firstPeriod.setMonth(String.valueOf(month));
                    firstPeriod.setDates(String.valueOf(day2));
                    firstPeriod.setEndDate(eTime);
                }
                // Same clamp to the contract end, with a toast, as in the other two date watchers.
                if(DateUtils.timeCompare(eTime,contract.getH_end_time())){
                    firstPeriod.setEndDate(contract.getH_end_time());
                    List<Integer> days = DateUtils.getDiffDates(firstPeriod.getBeginDate(), firstPeriod.getEndDate());
                    int year=0;
                    int dates=0;
                    int month=0;
                    for (int i = 0; i < days.size(); i++) {
                        if(i==0){
                            year = days.get(0);
                        }else if(i==1){
                            month = days.get(1);
                        }else if (i==2){
                            dates = days.get(2);
                        }
                    }
                    firstPeriod.setYears(String.valueOf(year));
                    firstPeriod.setMonth(String.valueOf(month));
                    firstPeriod.setDates(String.valueOf(dates));
                    showToast("填写日期需在合同期内!");
                }else {
                    // The remainder period and its start date follow the same rules as in the year
                    // watcher.
                    if(DateUtils.timeCompare(contract.getH_end_time(), eTime)){
                        String currentDateTime = firstPeriod.getEndDate();
                        if(!firstPeriod.getBeginDate().equals(firstPeriod.getEndDate())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }

                        if(!isFilled(firstPeriod.getYears()) && !isFilled(firstPeriod.getMonth()) && "1".equals(firstPeriod.getDates())){
                            String nextDay = DateUtils.addDay(firstPeriod.getEndDate(), 1).toString();
                            currentDateTime = DateUtils.getString(nextDay, "yyyy-MM-dd");
                        }
                        String endDateTime =  contract.getH_end_time();
                        addPeriod(firstPeriod, currentDateTime,endDateTime);
                    }
                }

                // The edited row receives "day" so its day field is handed to Utils.forEdit after
                // the redraw.
                for (YeZuFenJieData data:periodList){
                    addRow(data,"day", index);
                }
            }
        });
    }

    /**
     * null, blank and "0" count as not filled, after trimming. Other zero spellings such as "00"
     * count as filled.
     */
    public boolean isFilled(String val) {
        return !(val == null || val.trim().equals("") || "0".equals(val.trim()));
    }

    /**
     * Builds the remainder period from begindate to endDate and appends it to periodList. The
     * callers have already dropped every period after the edited row, so it lands right after it.
     */
    private void addPeriod(YeZuFenJieData item,String begindate,String endDate) {
        YeZuFenJieData period = new YeZuFenJieData();
        period.setBeginDate(begindate);
        period.setEndDate(endDate);
        List<Integer> days = DateUtils.getDiffDates(period.getBeginDate(), period.getEndDate());
        int year=0;
        int month=0;
        int day = 0;
        for (int i = 0; i < days.size(); i++) {
            if(i==0){
                year = days.get(0);
            }else if (i==1){
                month = days.get(1);
            }else if (i==2){
                day = days.get(2);
            }
        }
        // The three counts come from the span, read the same way as in initData.
        period.setYears(String.valueOf(year));
        period.setMonth(String.valueOf(month));
        period.setDates(String.valueOf(day));
        // Both monthly and last money copy the preceding period's current rent, so an increase
        // typed on this row is computed from that rent. Payment type, payment name and free days
        // come from the contract, not from item.
        period.setMonthMoney(item.getMonthMoney());
        period.setLastMoney(item.getMonthMoney());
        period.setFreeRentDays(contract.getMianzuDay());
        period.setFeiYongTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        period.setPayType(contract.getH_fukuanfangshiId());
        period.setFuKuanName(contract.getH_fukuanfangshiname());
        period.setFreeRentDaysNumber("1");
        period.setIncreasedPercent("0");
        periodList.add(period);
    }

    /**
     * 绑定免租天数变化事件
     */
    private void bindFreeDaysWatcher(EditText edt, final YeZuFenJieData period) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes to the period object captured for this row. Redraws are built from
                // periodList, so the value survives them.
                period.setFreeRentDays(edt.getText().toString().trim());
            }
        });
    }


    /**
     * 绑定免租期变化事件
     */
    private void bindFreeDaysNumberWatcher(EditText edt, final YeZuFenJieData period) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as trimmed text, in the same way as the free days.
                period.setFreeRentDaysNumber(edt.getText().toString().trim());
            }
        });
    }


    /**
     * 绑定递增比例变化事件
     */
    private void bindIncreaseWatcher(EditText edt, final TextView tv, final YeZuFenJieData period) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new rent is lastMoney × (1 + percent/100), formatted by oneFormatInteger(2,
                // …). For example, last money 3000 at 5 percent gives 3000 + 150 = 3150. The
                // percent is parsed as a whole number.
                if (StringUtil.isNotEmpty(edt.getText().toString().trim())) {
                    int percent = Integer.parseInt(edt.getText().toString().trim());
                    period.setIncreasedPercent(String.valueOf(percent));
                    double increase = Double.parseDouble(period.getLastMoney()) * percent / 100;
                    double monthMoney = Double.parseDouble(period.getLastMoney()) + increase;
                    period.setMonthMoney(String.valueOf(StringUtil.oneFormatInteger(2, monthMoney)));
                    tv.setText(String.valueOf(period.getMonthMoney()));
                } else {
                    // Clearing the field empties the percent and puts the rent back to the last
                    // money.
                    period.setIncreasedPercent("");
                    period.setMonthMoney(period.getLastMoney());
                    tv.setText(String.valueOf(period.getMonthMoney()));
                }
                //从当前期起，后面所有期租金随之更新
                for (int i = 0;i<listContainer.getChildCount();i++){
                    View item = listContainer.getChildAt(i);
                    TextView rowRent = item.findViewById(R.id.fght_et_rent);
                    if(tv == rowRent){
                        for (int j = i;j<listContainer.getChildCount();j++){
                            TextView edt_Rent = listContainer.getChildAt(j).findViewById(R.id.fght_et_rent);
                            // The index j reads periodList in step with the children, which relies
                            // on the pairing that a redraw keeps.
                            YeZuFenJieData data  = periodList.get(j);
                            data.setMonthMoney(period.getMonthMoney());
                            if (j > i) {
                                data.setLastMoney(period.getMonthMoney());
                            }
                            edt_Rent.setText(String.valueOf(period.getMonthMoney()));
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * 点击付款方式弹出支付方式列表选择的actionSheet
     */
    public void showPaymentPicker(List<DictionaryBean> paymentMethods, final TextView tv,final YeZuFenJieData data) {
        // Adds one sheet entry per dictionary item; the sheet can be dismissed by cancelling or by
        // touching outside it.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean item : paymentMethods) {
            actionSheet.addItem(item.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // A choice puts the key in the row's text and the id in its tag, and writes
                    // both to the period, which is then sent in contractList.
                    tv.setText(item.getKey());
                    tv.setTag(item.getId());
                    data.setFuKuanName(item.getKey());
                    data.setPayType(item.getId());
                }
            });
        }
        actionSheet.show();
    }

    /**
     * 生成计算完所有数据的yezufenjielist
     */
    private void generateIncomeList() {
        // The body combines the edited periods, the contract's dates and other contract fields
        // with the prepayment input and the selected type tag.
        String url = ApiUrls.generateIncomeListUrl;
        JSONObject params = new JSONObject();
        try {
            params.put("contractList", periodList);
            params.put("beginDate", contract.getH_start_time());
            params.put("endDate", contract.getH_end_time());
            params.put("prepaymentDays", aheadDayInput.getText().toString());
            params.put("prepaymentDaysType", rentDayType.getTag());
            params.put("qitaList",contract.getList_CostBeen());
            params.put("yaJin",contract.getH_yajin());
            params.put("tiqianDays", contract.getH_qiqian());
            LogUtil.e("TAG------", "生成收支列表URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the dictionary request, this one passes true as the fourth argument to post.
        AbHttpManager.getInstance().post(OwnerIncomeAndExpenditureFastInputActivity.this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A response that arrives after the page has started finishing is ignored.
                if (isFinishing()) return;
                LogUtil.e("TAG------", "生成收支列表返回："+response);
                try {
                    ResultArray<FenJie> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<FenJie>>() {
                    }.getType());
                    List<FenJie> resultList = resultArray.getResultList();
                    // Only a non-null FenJie list completes the save. A null list, a parse error
                    // or a failed request leaves the page open and shows no message.
                    if (resultList != null) {
                        contract.setFenJieList(resultList);
                        contract.setYeZuFenJieDatasList(periodList);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", contract);
                        // The contract is put back into the incoming intent under "bean", and that
                        // intent becomes the result data for code 215.
                        setResult(215, getIntent().putExtras(bundle));
                        closeActivity();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Shared exit for the back button, the key handler and a successful save.
     */
    private void closeActivity() {
        finish();
    }
    private void submitIfValid() {
        // Only the prepayment input is checked before the request is sent.
        if (StringUtil.isEmpty(aheadDayInput.getText().toString())) {
            showToast(aheadDayLabel.getText().toString() + "不能为空");
            return;
        }
        generateIncomeList();
    }
}
