/*
 * Lets the user pick filters for a financial-flow list and returns them to the activity that
 * opened it. The filters are a house chosen in SearchActivity, a payment type and a fee type from
 * two grids whose entries are loaded over HTTP, a sort field from an action sheet, and start and
 * end dates from a date picker. Selections are kept in fields and in the text of views until the
 * confirm button packs them into an Intent returned with result code 999. The fields filled by
 * initView are read by the listeners, the loaders and the confirm handler, so initView has to run
 * before any of them.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.MyGridView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.CostSelectAdapter;
import com.ralnedor.pms.adapter.DictionaryAdapter2;
import com.ralnedor.pms.dialog.ActionSheet;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 财务流水筛选
 */

public class FinancialSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to this activity in initView. It is used as the Context for both adapters, the action
     * sheet and the SearchActivity intent.
     */
    private Context mContext;
    /*支付方式*/
    private MyGridView paymentGridView;
    private DictionaryAdapter2 paymentTypeAdapter;
    private List<DictionaryBean> paymentTypeList;
    /**
     * Stays null until a grid tap or a reset picks an entry. While it is null, confirm sends an
     * empty costBeanId.
     */
    private DictionaryBean selectedPaymentBean;

    /*费用类型*/
    private MyGridView feeGridView;
    private CostSelectAdapter feeAdapter;
    private List<DictionaryBean> feeList;
    /**
     * Holds the chosen fee-grid entry, which confirm sends as feiyongBeanId, or an empty string
     * when nothing is chosen.
     */
    private DictionaryBean selectedFeeBean;
    private TextView searchHouseText;
    /**
     * An empty string means no house filter. It is filled from the SearchActivity result and
     * cleared by reset.
     */
    String houseId = "";
    private TextView sortTypeText;
    private TextView startTimeText, endTimeText;
    private LinearLayout stateOneLayout;
    private RelativeLayout stateFourLayout;
    /**
     * These titles are the sheet entries and the text written to sortTypeText. Confirm maps that
     * text back to a sort field, so the titles and the confirm checks must stay in step.
     */
    private String[] sortTypeTitles = new String[]{"预计时间段", "确认时间段", "审核时间段"};
    private String[] sortTypeValues = new String[]{"0", "1", "2"};


    private void goBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 5 matches the startActivityForResult call in the house-search branch. The
        // result code is not checked, so any non-null intent is read. An empty houseId or
        // houseAddress extra leaves the previous value in place.
        if (requestCode == 5 && intent != null) {
            try {
                String houseAddress = "";
                if (StringUtil.isNotEmpty(intent.getStringExtra("houseId"))) {
                    houseId = intent.getStringExtra("houseId");
                }
                if (StringUtil.isNotEmpty(intent.getStringExtra("houseAddress"))) {
                    houseAddress = intent.getStringExtra("houseAddress");
                    searchHouseText.setText(houseAddress);
                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            // 返回
            case R.id.iv_tfour_back:
                goBack();
                break;
            // Every filter is sent, even when it is empty. Dates are sent as the displayed text,
            // so an unpicked date goes as "".
            case R.id.ll_detail2_state_four://筛选确定
                Intent intent = new Intent();
                intent.putExtra("searchHouseId", houseId);
                if (selectedPaymentBean != null) {
                    intent.putExtra("costBeanId", selectedPaymentBean.getId());
                } else{
                    intent.putExtra("costBeanId", "");
                }
                if (selectedFeeBean != null) {
                    intent.putExtra("feiyongBeanId", selectedFeeBean.getId());
                }else{
                    intent.putExtra("feiyongBeanId", "");
                }
                String sortTypeString = sortTypeText.getText().toString();
                // The sort text is matched by substring. For example, "确认时间段" contains "确认时间" and
                // gives "gotoTime". If the text matches no title, no sortFields extra is added.
                if (sortTypeString.contains("预计时间")) {
                    intent.putExtra("sortFields", "predictTime");
                } else if (sortTypeString.contains("确认时间")) {
                    intent.putExtra("sortFields", "gotoTime");
                } else if (sortTypeString.contains("审核时间")) {
                    intent.putExtra("sortFields", "confirmTime");
                }
                intent.putExtra("startTime", startTimeText.getText().toString());
                intent.putExtra("endTime", endTimeText.getText().toString());
                // Finishing with 999 hands the Intent back to the activity that started this one
                // for a result.
                setResult(999, intent);
                finish();
                break;
            case R.id.tv_lws_search://选择关联房屋
                intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext, SearchActivity.class);
                bundle.putString("isType", "5");
                intent.putExtras(bundle);
                // The same request code, 5, is what onActivityResult checks for.
                startActivityForResult(intent, 5);
                break;
            // Reset selects the first entry of both grids. A grid whose list has not loaded or is
            // empty is left as it is.
            case R.id.ll_detail2_state_one://重置
                searchHouseText.setText("");
                houseId = "";
                if (feeAdapter != null && feeList != null && !feeList.isEmpty()) {
                    feeAdapter.setSelectedPosition(0);
                    feeAdapter.notifyDataSetChanged();
                    selectedFeeBean = feeList.get(0);
                }
                if (paymentTypeAdapter != null && paymentTypeList != null && !paymentTypeList.isEmpty()) {
                    paymentTypeAdapter.setSelectedPosition(0);
                    paymentTypeAdapter.notifyDataSetChanged();
                    selectedPaymentBean = paymentTypeList.get(0);
                }
                // This puts the sort text back to the first title, which confirm maps to
                // "predictTime".
                sortTypeText.setText("预计时间段");
                startTimeText.setText("");
                endTimeText.setText("");
                break;
            case R.id.tv_select_type://选择排序方式
                showSortTypeSheet(mContext, sortTypeTitles, sortTypeValues, sortTypeText);
                break;
            case R.id.tv_select_startTime:
                showDatePicker(null, startTimeText);//开始时间
                break;
            case R.id.tv_select_endTime:
                showDatePicker(null, endTimeText);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    /**
     * Both grids share this listener, and the parent's id decides which one was tapped. The
     * position indexes the same list that was given to that grid's adapter, so the highlight and
     * the stored bean stay in step.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.contract_gv_zhifu) {
            paymentTypeAdapter.setSelectedPosition(position);
            paymentTypeAdapter.notifyDataSetChanged();
            selectedPaymentBean = paymentTypeList.get(position);
        }
        if (parent.getId() == R.id.contract_gv_fufei) {
            feeAdapter.setSelectedPosition(position);
            feeAdapter.notifyDataSetChanged();
            selectedFeeBean = feeList.get(position);
        }
    }

    @Override
    protected void initOnClickListener() {
        searchHouseText.setOnClickListener(this);//选择房屋
        backButton.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        sortTypeText.setOnClickListener(this);
        stateOneLayout.setOnClickListener(this);
        stateFourLayout.setOnClickListener(this);
        paymentGridView.setOnItemClickListener(this);
        feeGridView.setOnItemClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);

        titleName.setText("财务流水筛选");
    }

    /**
     * Asks the dictionary endpoint for OTHER_CHARGES entries, limited by isOpen=1. The fee grid
     * gets an adapter only when the list is non-empty. Parse errors and request failures are
     * ignored, so the grid stays blank and selectedFeeBean stays null.
     */
    public void loadFeeTypes() {
        String mark = DictionaryType.OTHER_CHARGES.getValue();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject params = new JSONObject();
        params.put("mark", mark);//所属字段
        params.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The callback can arrive after the screen has closed, and returning here keeps it
                // from touching views that are gone.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取其他费用返回：" + content);
                try {
                    // fastjson's parseObject accepts any java.lang.reflect.Type, so the Gson
                    // TypeToken only supplies the generic type ResultArray<DictionaryBean>.
                    ResultArray<DictionaryBean> result = JSON.parseObject(content, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = result.getResultList();
                    if (resultList != null) {
                        feeList = resultList;
                        if (feeList.size() > 0) {
                            feeAdapter = new CostSelectAdapter(mContext, feeList);
                            feeGridView.setAdapter(feeAdapter);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * Works like loadFeeTypes but for PAYMENT_TYPE entries, without the isOpen filter. Here the
     * adapter is set even for an empty list, as long as the list is non-null.
     */
    public void loadPaymentTypes() {
        String mark = DictionaryType.PAYMENT_TYPE.getValue();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject params = new JSONObject();
        params.put("mark", mark);//所属字段
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }

                LogUtil.e("TAG------", "获取费用类型返回：" + content);
                try {
                    ResultArray<DictionaryBean> result = JSON.parseObject(content, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> resultList = result.getResultList();
                    if (resultList != null) {
                        paymentTypeList = resultList;
                        paymentTypeAdapter = new DictionaryAdapter2(mContext, paymentTypeList);
                        paymentGridView.setAdapter(paymentTypeAdapter);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently and may finish in either order. Each callback writes
        // only its own list, adapter and grid.
        loadPaymentTypes();
        loadFeeTypes();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(this, R.layout.activity_financial_select, null));

        searchHouseText = (TextView) findViewById(R.id.tv_lws_search);
        sortTypeText = (TextView) findViewById(R.id.tv_select_type);
        startTimeText = (TextView) findViewById(R.id.tv_select_startTime);
        endTimeText = (TextView) findViewById(R.id.tv_select_endTime);
        feeGridView = (MyGridView) findViewById(R.id.contract_gv_fufei);
        paymentGridView = (MyGridView) findViewById(R.id.contract_gv_zhifu);
        stateOneLayout = (LinearLayout) findViewById(R.id.ll_detail2_state_one);
        stateFourLayout = (RelativeLayout) findViewById(R.id.ll_detail2_state_four);
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no filter
     * extras.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    /**
     * 选择排序方式选择框
     */
    public void showSortTypeSheet(final Context context, final String[] titles, final String[] values,
                                  final TextView textView) {
        ActionSheet as = new ActionSheet(context);
        as.build();
        as.setCancelable(true);
        as.setCanceledOnTouchOutside(true);
        for (int i = 0; i < titles.length; i++) {
            final String title = titles[i];
            final String value = values[i];
            as.addItem(title,
                    ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            if (title.equals("预计时间段")) {
                                textView.setText("预计时间段");
                            }
                            if (title.equals("审核时间段")) {
                                textView.setText("审核时间段");
                            }
                            if (title.equals("确认时间段")) {
                                textView.setText("确认时间段");
                            }

                        }
                    });
        }
        as.show();

    }

    /**
     * The picker shows only year, month and day, opens on today's date, and writes the chosen date
     * into the given TextView in black.
     */
    private void showDatePicker(String title, final TextView textView) {
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder bulider = new com.bigkoo.pickerview.TimePickerView.Builder(this,
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View view) {//选中事件回调
                        String formatTime = DateUtils.toFormatTime_yyyyMMdd(date);
                        // A formatted date that contains "1900" is dropped, and the field keeps
                        // its earlier text.
                        if (!formatTime.contains("1900")) {
                            textView.setText(formatTime);
                            textView.setTextColor(Color.BLACK);
                        }

                    }
                });

        //条件筛选需要隐藏 时分秒
        boolean[] typePick = new boolean[]{true, true, true, false, false, false};
        bulider.setType(typePick);
        bulider.setTitleSize(16);
        bulider.setSubCalSize(16);
        bulider.setTitleText("选择时间");
        bulider.isCenterLabel(false);
        bulider.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        bulider.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = bulider.build();
        pickerView.isLunarCalendar();
        pickerView.setDate(Calendar.getInstance());

        pickerView.show();
    }

}
