/*
 * Lets the user add a new income or expense fee record, or edit or delete an existing one, and
 * returns the result to the calling screen. initView binds the form views, and onViewInitialized
 * hides the delete icon. initData then reads an optional "souzi" Parcelable extra, fills the form
 * and detail rows when it is present, and starts loading fee types from the dictionary service.
 * Every tap goes through onClick, which opens the type popup or date pickers; on save or a
 * confirmed delete, it writes the shared SouZi record into a result Intent and finishes. In edit
 * mode, changing the end date re-prorates the amount from the record's original monthly money.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhiBean;
import com.ralnedor.pms.bean.SouZi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.popup.DictionaryPopup;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AddIncomeAndExpenditureTSActivity extends BaseActivity {

    TextView detailTitle;
    LinearLayout detailLayout;
    private LinearLayout statisticsLayout;

    private TextView incomeButton,  expenditureButton,saveButton;;
    private EditText moneyEdit, describeEdit;
    private TextView feeTypeView,  selectTimeView, startTimeView, endTimeView;
    /**
     * feeType	收支类型
     */
    private String feeType = "1"; // 默认为收款
    /**
     * Fee-type dictionary entries. The list starts empty and is replaced only by a successful load
     * with a non-null list, so the fee-type tap can check its size to decide whether to fetch
     * first.
     */
    private List<DictionaryBean> feeTypes = new ArrayList<>();
    /**
     * The record being added or edited. initData always leaves it non-null, either from the intent
     * extra or as a fresh instance, and it is the object returned to the caller on save or delete.
     */
    private SouZi souZi;
    private String selectedTypeId;
    private String selectedDate;
    private ImageView  deleteButton;

    private boolean isModify;//只有修改的时候才重新计算金额


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键s
            case R.id.iv_tfour_back:
                finish();
                break;
            //删除
            case R.id.iv_tfour_pad11:
                // Deleting only takes effect in the caller: confirming returns the record
                // unchanged with isDelete set to true, and this screen sends no request itself.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定要删除这条费用信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent data = new Intent();
                        data.putExtra("souzi", souZi);
                        data.putExtra("isDelete",true);
                        LogUtil.e("aa","dsfsdfsdfsfsdfsd");
                        setResult(RESULT_OK,data);
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_aas_income: // 收款
                updateTypeButtons("1");
                break;
            case R.id.tv_aas_expenditure: // 付款
                updateTypeButtons("2");
                break;
            case R.id.tv_aas_feiyongtype: // 费用类型
                // With no types loaded yet, the tap starts a fetch and returns, so the user must
                // tap again after the fetch completes to see the popup.
                if (feeTypes == null || feeTypes.size() == 0) {
                    loadFeeTypes();
                    showToast("正在获取其他费用");
                    return;
                }
                if (feeTypes.size() > 0) {
                    showFeeTypePicker(feeTypes, feeTypeView);
                }
                break;
            case R.id.tv_aas_selecttime: // 收款时间
                showTimePicker(null, selectTimeView);
                break;
            case R.id.tv_aas_starttime: // 起始时间
                showTimePicker(null, startTimeView);
                break;
            case R.id.tv_aas_endtime: // 结束时间
                // The current start date is passed as the lower bound, so the end-date picker
                // rejects any earlier date.
                showTimePicker(startTimeView.getText().toString(), endTimeView);
                break;
            case R.id.tv_aas_save: // 保存
                String income = incomeButton.getText().toString();
                String expenditure = expenditureButton.getText().toString();
                String typeText  = feeTypeView.getText().toString();
                // Grouping commas are stripped because formatAmount can write values like
                // "1,234.5" into this field.
                String money  = moneyEdit.getText().toString().trim().replaceAll(",", "");
                String selectTime  = selectTimeView.getText().toString();
                String startTime  = startTimeView.getText().toString();
                String endTime =   endTimeView.getText().toString();
                String describe =   describeEdit   .getText().toString();
                // Checks run in field order and stop at the first empty value with a toast; only
                // emptiness is checked, not date order or numeric form.
                if(StringUtil.isEmpty(typeText)){
                    showToast("请选择费用类型");
                    return;
                }
                if(StringUtil.isEmpty(money)){
                    showToast("请输入收支金额");
                    return;
                }
                if(StringUtil.isEmpty(selectTime)){
                    showToast("请选择收款时间");
                    return;
                }
                if(StringUtil.isEmpty(startTime)){
                    showToast("请选择开始时间");
                    return;
                }
                if(StringUtil.isEmpty(endTime)){
                    showToast("请选择结束时间");
                    return;
                }
                // The record is updated in place and returned whole; its fee type id and key were
                // already set by the type popup or came with the extra. The isModify flag lets the
                // caller tell an edit from a new entry.
                souZi.setType(feeType);
                souZi.setBqBackPayDate(selectTime);
                souZi.setBqBeginDate(startTime);
                souZi.setBqEndDate(endTime);
                souZi.setBqMonthMoney(money);
                souZi.setFeiYongDesc(describe);
                Intent data  = new Intent();
                data.putExtra("souzi",souZi);
                data.putExtra("isModify",isModify);
               setResult(RESULT_OK,data);
               finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void initOnClickListener() {
        // Every control, including the base class back button, routes to this activity's onClick.
        backButton.setOnClickListener(this);
        incomeButton.setOnClickListener(this);
        expenditureButton.setOnClickListener(this);
        feeTypeView.setOnClickListener(this);
        selectTimeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("添加费用");
 // The delete icon starts hidden here, and initData shows it only when an existing record was
 // passed in; the extra left padding widens the view.
 deleteButton = (ImageView) findViewById(R.id.iv_tfour_pad11);
        deleteButton.setImageResource(R.drawable.delete_white);
        int padding = getDimensionPx(R.dimen.px_30);
        deleteButton.setPadding(getDimensionPx(R.dimen.px_60), padding, padding,padding);
        deleteButton.setVisibility(View.GONE);
    }


    /**
     * 加载费用类型
     */
    public void loadFeeTypes() {
        // Fetches the other-charges dictionary entries; failures and parse errors are ignored,
        // leaving feeTypes as it was.
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.DICTIONARY_LIST;
        JSONObject param = new JSONObject();
        param.put("mark", mark);
        param.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, param, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the screen has started finishing, in which case it
                // is dropped.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取其他费用返回：" + result);
                try {
                    // fastjson is given a Gson TypeToken type so that the generic ResultArray
                    // element type is kept during parsing.
                    List<DictionaryBean> resultList = ((ResultArray<DictionaryBean>) JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType())).getResultList();
                    if (resultList != null) {
                        feeTypes = resultList;
                        // In edit mode this restores the label for the record's saved type id. The
                        // label shows only the key, without the category prefix the popup adds,
                        // and if several entries match, the last one wins.
                        if (souZi != null) {
                          String  feiYongTypeId = souZi.getFeiYongTypeId();
                            for (DictionaryBean bean : feeTypes) {
                                 if(bean.getId().equals(feiYongTypeId)){
                                     feeTypeView.setText(bean.getKey());
                                     selectedTypeId = bean.getId();
                                 }
                            }
                        }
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
    protected void initData() {
        // Relies on initView and onViewInitialized having already bound the views, since both
        // branches use them; a missing extra means add mode.
        souZi = getIntent().getParcelableExtra("souzi");

        if(souZi==null){
            titleName.setText("添加费用");
            this.detailTitle.setVisibility(View.GONE);
            this.detailLayout.setVisibility(View.GONE);
            isModify=false;
            souZi = new SouZi();
            // A new record defaults all three dates to today.
            String today = Utils.getTodayDate();
            selectTimeView.setText(today);
            startTimeView.setText(today);
            endTimeView.setText(today);
        }else{
            deleteButton.setVisibility(View.VISIBLE);
            isModify=true;
            titleName.setText("修改费用");
            this.detailTitle.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.VISIBLE);
            updateTypeButtons(souZi.getType()); // 更新支出/收入按钮
            moneyEdit.setText(souZi.getBqMonthMoney());
            selectTimeView.setText(souZi.getBqBackPayDate());
            startTimeView.setText(souZi.getBqBeginDate());
            endTimeView.setText(souZi.getBqEndDate());
            describeEdit.setText(souZi.getFeiYongDesc());

            // The detail list starts with the record itself, built from its type key and its
            // amount with commas removed, followed by one row per object in the tongJi JSON array.
            // For example, a tongJi with two objects yields three rows numbered 1 to 3.
            ShouZhiBean activeItem = new ShouZhiBean();
            activeItem.setActiveName(souZi.getFeiYongTypeKey());
            activeItem.setMoney(Double.parseDouble(souZi.getBqMonthMoney().replace(",", "")));
            List<ShouZhiBean> shouZhiList = new ArrayList<ShouZhiBean>();
            shouZhiList.add(activeItem);
            String tongJi = souZi.getTongJi();
            if (tongJi != null) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(tongJi);
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        shouZhiList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), ShouZhiBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            for (int j = 0; j < shouZhiList.size(); j++) {
                ShouZhiBean shouZhi = shouZhiList.get(j);
                View itemView = View.inflate(this, R.layout.item_shouzhi_detail, null);
                TextView indexText = (TextView) itemView.findViewById(R.id.tv_detail_id);
                TextView nameText = (TextView) itemView.findViewById(R.id.tv_detail_type);
                TextView moneyText = (TextView) itemView.findViewById(R.id.tv_detail_money);
                indexText.setText((j + 1) + "");
                nameText.setText(shouZhi.getActiveName());
                // Money is shown through double concatenation, so an amount of 500 appears as
                // "500.0".
                moneyText.setText(shouZhi.getMoney() + "");
                statisticsLayout.addView(itemView);
            }
        }

        // Fetched in both modes: edit mode needs it to restore the type label, and add mode needs
        // it to fill the picker.
        loadFeeTypes();

        // Attached after the form is filled, so the initial setText calls don't trigger it; only
        // later end-date changes, such as from the date picker, run this.
        endTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String startStr = startTimeView.getText().toString();
                String endStr = endTimeView.getText().toString();
                try {
                    // A negative day count means the end precedes the start; it only shows a toast
                    // and leaves the amount alone.
                    long days = DateUtils.daysOfTwo_3(startStr, endStr);
                    if (days < 0) {
                        ToastUtil.showToast("您的结束日期有误，请重新选择");
                        return;
                    }
                    // Only in edit mode, the amount is prorated from the record's stored monthly
                    // money, which stays unchanged until save, so repeated end-date changes never
                    // compound. With 3000 monthly money, payType 3 and 15 days: 3000 / 3 / 30 * 15
                    // = 500, shown as "500". A payType of 0 or 99 skips the recalculation, and
                    // skipping 0 avoids dividing by zero.
                    if(isModify){
                        double monthMoney= Double.parseDouble(souZi.getBqMonthMoney().replace(",", ""));
                        int payType=souZi.getPayType();
                        if(payType!=99&&payType!=0){
                            double proratedMoney = monthMoney / payType / 30 * days;
                            moneyEdit.setText(formatAmount(proratedMoney));
                        }


                    }
                } catch (Exception e) {
                    // Any failure, including an unparsable date or stored amount, is reported as a
                    // date format error.
                    ToastUtil.showToast("您的日期格式有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Rounds to at most two decimals with banker's rounding and drops trailing zeros. For example,
     * 0.125 gives "0.12" and 2.5 gives "2.5". Uses a point as decimal separator and commas for
     * digit grouping.
     */
    String formatAmount(double value) {
        /* 格式内容 */
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        /* 保留两位小数 */
        nf.setMaximumFractionDigits(2);
        /* 如果不需要四舍五入，可以使用RoundingMode.DOWN */
        nf.setRoundingMode(RoundingMode.HALF_EVEN);
        return nf.format(value);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The form layout is added into the base class container before any lookup, so the
        // findViewById calls below can find its views.
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_income_and_expenditure_pdf, null));

        detailTitle = (TextView) findViewById(R.id.tv_mingxi_title);
        detailLayout = (LinearLayout) findViewById(R.id.ly_mingxi_item);
        statisticsLayout = (LinearLayout) findViewById(R.id.ll_shouzhi_tongji);

        incomeButton = findViewById(R.id.tv_aas_income);
        expenditureButton = findViewById(R.id.tv_aas_expenditure);
        feeTypeView = findViewById(R.id.tv_aas_feiyongtype);
        moneyEdit = findViewById(R.id.et_aas_money);
        // Limits the keyboard to digits and a decimal point; without the signed flag, no minus
        // sign can be entered.
        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 收款时间
        selectTimeView = findViewById(R.id.tv_aas_selecttime);
        startTimeView = findViewById(R.id.tv_aas_starttime);
        endTimeView = findViewById(R.id.tv_aas_endtime);
        describeEdit = findViewById(R.id.et_aas_describe);
        saveButton = findViewById(R.id.tv_aas_save);
    }

    /**
     * Finishing here sets no result, so the caller receives a cancel, the same as with the back
     * icon.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // 处理返回事件
        finish();
    }



    /**
     * Splits the flat dictionary list into top-level and second-level entries for the popup. A
     * pick shows "category/key", stores the id in the view tag and in selectedTypeId, and writes
     * the key and id into the record so that save can return them.
     */
    public void showFeeTypePicker(final List<DictionaryBean> feeTypes, final TextView textView) {
        List<DictionaryBean> oneLevel = new ArrayList<>();
        List<DictionaryBean> twoLevel = new ArrayList<>();

        DictionaryPopup.split(feeTypes, oneLevel, twoLevel);
        DictionaryPopup popup = new DictionaryPopup(this, new DictionaryPopup.ExpenseTypeSelectListener() {
            @Override
            public void onSelected(int position, String cateName, DictionaryBean bean) {
                textView.setText(cateName + "/" + bean.getKey());
                textView.setTag(bean.getId());
                selectedTypeId = bean.getId();
                souZi.setFeiYongTypeKey(bean.getKey());
                souZi.setFeiYongTypeId(bean.getId());
            }
        }, oneLevel, twoLevel);
        popup.setSelection(0, -1);
        popup.show(findView(R.id.main_view), this.findView(R.id.v_rlv_translucent));
    }


    /*
     * 时间选择弹窗
     * */
    private void showTimePicker(final  String lowerBoundText, final TextView tv) {
        // Hides the soft keyboard before the picker appears.
        Utils.closeInPut(this);
        final TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selected = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is ignored and leaves the field unchanged.
                if (selected.contains("1900")){
                    return;
                }
                // Only the end-date picker passes a lower bound, and a date earlier than it is
                // rejected with a toast; if the bound parses to null, the check is skipped.
                if(!TextUtils.isEmpty(lowerBoundText)){
                    Date lowerBound = DateUtils.getDate2(lowerBoundText);
                    if(lowerBound!=null&&date.getTime()<lowerBound.getTime()){//选择的时间比起始时间要早
                        ToastUtil.showToast("您的结束日期有误，请重新选择");
                        return;
                    }
                }

                tv.setText(selected);
                selectedDate = selected;
            }
        });
        // Only the year, month and day columns are shown, and the picker always opens at today
        // rather than at the field's current date.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        final TimePickerView pvTime =  builder.build();
        pvTime.isLunarCalendar();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 更新支出/收入按钮
     *
     * @param type 1-收款 2-付款
     */
    private void updateTypeButtons(String type) {
        // Only "1" and "2" change the button styles and feeType; any other value leaves both as
        // they were, so feeType keeps its previous value, which is "1" by default.
        if (type.equals("1")) {
            this.incomeButton.setTextColor(ColorUtil.getColor(R.color.white));
            this.incomeButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
            this.expenditureButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            this.expenditureButton.setBackgroundResource(R.drawable.background_button_rightup_green);
            this.feeType = "1";
        } else if (type.equals("2")) {
            this.incomeButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            this.incomeButton.setBackgroundResource(R.drawable.background_button_leftup_green);
            this.expenditureButton.setTextColor(ColorUtil.getColor(R.color.white));
            this.expenditureButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
            this.feeType = "2";
        }
    }
}
