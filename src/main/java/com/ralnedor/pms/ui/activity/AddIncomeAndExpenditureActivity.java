/*
 * Runs a form where the user enters one income or expenditure record (type, amount, one-off dates
 * or chosen cost periods, note, photos) and hands it back to the calling screen through setResult
 * instead of saving it here. initView binds the views, initData reads the intent extras, starts
 * loading expense types and, in modify mode, fills the form from the passed bean, and onClick
 * routes every tap. Expense types and cost periods arrive from two POST requests whose callbacks
 * store lists in fields (dictionaryList, costPeriods) that later taps reuse. saveRecord checks the
 * visible fields in a fixed order, then packs either one bean or one bean per selected period into
 * the result intent.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.CostPeriodBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SimplePactInfo;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.UserUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.PickerHelper;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.ralnedor.pms.popup.CostPeriodPicker;
import com.ralnedor.pms.popup.DictionaryPopup;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddIncomeAndExpenditureActivity extends BaseActivity {

    private TextView btnOne;
    private TextView btnTwo;
    private LinearLayout typeLayout;
    private TextView typeText;
    private EditText moneyText;
    private TextView startTimeText;
    private TextView endTimeText;
    private EditText noteText;
    private TextView saveButton;
    private PhotoHorizontalScrollView photoView;
    private ImageView voiceButton;
    private ImageView deleteButton;
    /**
     * Holds "modify" when the caller opened an existing record; it is also passed back unchanged
     * in the result bundle.
     */
    private String isModify;
    /**
     * Labels for the payment picker, paired by index with fuKuanTypes; selecting index 1 switches
     * to the periodic layout. initData narrows both arrays to one entry for two fromPage values.
     */
    private String[] payType = {"一次付清", "周期性付"};

    /**
     * The code chosen from this array is kept as the tag of paymentText and copied into the bean's
     * fuKuanType on save.
     */
    private String[] fuKuanTypes = {"0", "999"};
    private TextView paymentText;
    /**
     * Either "1" or "2", kept in step with whichever of btnOne/btnTwo setIndentTypeStyle
     * highlights; it is sent in the cost period request and saved into the bean.
     */
    private String indentType = "1";
    private View layoutOneTime;
    private View layoutPeriod;
    private SelectDictionaryView paymentWayView;
    private View paymentWayLine;
    private TextView periodText;
    /**
     * Null until loadExpenseTypes succeeds; it is set back to null whenever the amount changes or
     * a type is picked, so the next tap on the type row triggers a reload.
     */
    private List<DictionaryBean> dictionaryList;
    /**
     * Latest period list, including the selection flags; the picker callback replaces it and
     * saveRecord reads the selected entries.
     */
    private List<CostPeriodBean> costPeriods = new ArrayList<>();
    private String chengZuId;
    private String hetongNo;
    /**
     * "1" makes loadCostPeriods key the request on chengZuId; any other value, null included, keys
     * it on hetongNo.
     */
    private String searchType;
    private String type;
    private String fromPage;
    private SimplePactInfo pactInfo;

    /**
     * Sends the current form as a single balance-sheet row and shows the returned periods in a
     * picker; onClick calls it only after checking that the amount is not empty, because that
     * amount goes into the request.
     */
    private void loadCostPeriods() {
        String url = ApiUrls.COST_PERIOD_LIST_URL;

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Each id is sent both as a single value and as a one-element array.
        if ("1".equals(searchType)) {
            json.put("chengzuId", chengZuId);
            json.put("chengzuIds", new String[]{chengZuId});
        } else {
            json.put("yezhuId", hetongNo);
            json.put("yezhuIds", new String[]{hetongNo});
        }

        json.put("type", type);
        json.put("searchType", searchType);
        json.put("shouFuTime", Utils.getTodayDate());
        json.put("gcid", UserUtil.getGcid());

        // The single row always uses today for both begin and end, not the dates typed in the
        // one-time layout.
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("typeId", typeText.getTag());
        jsonobj.put("endTime", Utils.getTodayDate());
        jsonobj.put("beginTime", Utils.getTodayDate());
        jsonobj.put("money", moneyText.getText().toString());
        jsonobj.put("indentType", indentType);
        jsonArray.add(jsonobj);

        json.put("balanceSheetList", jsonArray);

        AbHttpManager.getInstance().post(this, url, json, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Stops a popup from being shown on an activity that is closing.
                if (isFinishing()) {
                    return;
                }
                // The Gson TypeToken only supplies the generic Type, so fastjson can parse the
                // response into CostPeriodBean elements.
                Type type = new TypeToken<ResultArray<CostPeriodBean>>() {
                }.getType();
                ResultArray<CostPeriodBean> arr = JSON.parseObject(result, type);
                if (arr != null && arr.getResultList() != null) {
                    List<CostPeriodBean> periodList = arr.getResultList();
                    // Keep earlier selections when the period list has the same length
                    if (costPeriods != null && periodList.size() == costPeriods.size()) {
                        // Flags are matched by position, not content: with 3 old periods where the
                        // second was selected and 3 new ones, the new second period comes back
                        // selected; if the count differs, the server's flags stand.
                        for (int i = 0; i < periodList.size(); i++) {
                            periodList.get(i).setSelected(costPeriods.get(i).isSelected());
                        }
                    }
                    // This is the same list as periodList, so the copied flags are kept.
                    costPeriods = arr.getResultList();
                } else {
                    // A null response or null list still opens the picker, just with no periods.
                    costPeriods = new ArrayList<>();
                }
                // The callback replaces costPeriods with the picker's list so the flags survive
                // into saveRecord and into the next reload; the text shows the selected count, for
                // example 2 selected gives "已选2个".
                CostPeriodPicker picker = new CostPeriodPicker(AddIncomeAndExpenditureActivity.this, new CostPeriodPicker.CostPeriodSelectListener() {
                    @Override
                    public void onPeriodsSelected(List<CostPeriodBean> periods, List<CostPeriodBean> selectedPeriods) {
                        costPeriods = periods;
                        if (selectedPeriods.size() == 0) {
                            periodText.setText("");
                        } else {
                            periodText.setText("已选" + selectedPeriods.size() + "个");
                        }
                    }
                }, costPeriods);
                picker.show(findView(R.id.main_view), findView(R.id.v_rlv_translucent));
            }

            // On failure nothing happens and no picker appears.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ht_fy_tv_payment:
                // which indexes both payType and fuKuanTypes, so the label and its code always
                // come from the same position.
                PickerHelper.showOptionPicker(AddIncomeAndExpenditureActivity.this, payType, new ActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        paymentText.setText(payType[which]);
                        paymentText.setTag(fuKuanTypes[which]);
                        paymentText.setTextColor(Color.BLACK);

                        // The choice is compared by label; once payType has only one entry this is
                        // never true, so only the one-time layout can show.
                        if (payType.length > 1 && payType[1].equals(payType[which])) {
                            layoutOneTime.setVisibility(View.GONE);
                            layoutPeriod.setVisibility(View.VISIBLE);
                        } else {
                            layoutOneTime.setVisibility(View.VISIBLE);
                            layoutPeriod.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.iv_addr_yuyin:
                // Voice input functionality
                new SpeechInputHelper(context, noteText);
                break;
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            // The delete icon reuses saveRecord with the action "isDelete", so it passes the same
            // checks as save and the caller reads the action under the key "isDelete".
            case R.id.iv_tfour_pad11:
                saveRecord("isDelete");
                break;
            case R.id.ll_asz_fyType:
                // When types are not loaded yet, the user only gets a toast and must tap again
                // after the reload finishes.
                if (dictionaryList != null && dictionaryList.size() != 0) {
                    showTypePopup(dictionaryList, typeText);
                } else {
                    showToast("正在获取费用类型!");
                    loadExpenseTypes();
                }
                break;
            case R.id.tv_asz_bOne:
                setIndentTypeStyle("1");
                break;
            case R.id.tv_asz_bTwo:
                setIndentTypeStyle("2");
                break;
            case R.id.tv_asz_endTime:
                // The picker writes the chosen date back into the tapped text view.
                showDatePicker(endTimeText.getText().toString(), endTimeText);
                break;
            case R.id.tv_asz_save:
                saveRecord("save");
                break;
            case R.id.tv_asz_startTime:
                showDatePicker(startTimeText.getText().toString(), startTimeText);
                break;
            case R.id.tv_feiyongzhouqi_zhouqi:
                // The amount is required here because loadCostPeriods puts it in the request body.
                String money = moneyText.getText().toString().trim();
                if (StringUtil.isEmpty(money)) {
                    showToast("请输入收支金额");
                    return;
                } else {
                    loadCostPeriods();
                }
                break;
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets no result intent from this path.
     */
    private void closeActivity() {
        finish();
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        paymentText.setOnClickListener(this);
        periodText.setOnClickListener(this);

        photoView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap is ignored.
                if (!isNetworkAvailable()) {
                    return;
                }
                // Request code 0 is the one onActivityResult treats as a photo pick.
                AlbumUtils.builder()
                        .start(AddIncomeAndExpenditureActivity.this, 0);
            }
        });
    }

    /**
     * The delete icon is restyled here but stays hidden until initData finds modify mode.
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.add_income_and_expenditure);

        deleteButton = findViewById(R.id.iv_tfour_pad11);
        int padding = getDimensionPx(R.dimen.px_26);
        deleteButton.setPadding(padding, padding, padding, padding);
        deleteButton.setImageResource(R.drawable.delete_white);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every findViewById below relies on this layout having been inflated into the parent
        // first.
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_income_and_expenditure, null));

        btnOne = findViewById(R.id.tv_asz_bOne);
        btnTwo = findViewById(R.id.tv_asz_bTwo);
        typeLayout = findViewById(R.id.ll_asz_fyType);
        typeText = (TextView) typeLayout.findViewById(R.id.tv_asz_fyType);
        paymentText = findViewById(R.id.ht_fy_tv_payment);
        moneyText = findViewById(R.id.et_asz_money);

        EditTextUtil.getInstance().setEditTextNum(moneyText);
        // Puts the cursor after any existing text.
        moneyText.setSelection(moneyText.getText().length());

        moneyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change to the amount clears the shown period count and the cached expense
                // types; costPeriods itself is kept, so the flags can be reapplied by position on
                // the next period load, but saveRecord then needs the periods picked again while
                // the periodic layout is visible.
                periodText.setText("");
                dictionaryList = null;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        layoutOneTime = findViewById(R.id.layout_feiyongzhouqi_yicixing);
        // Both date fields live inside the one-time layout, so hiding that layout also hides and
        // skips their checks.
        startTimeText = layoutOneTime.findViewById(R.id.tv_asz_startTime);
        endTimeText = layoutOneTime.findViewById(R.id.tv_asz_endTime);
        noteText = findViewById(R.id.et_asz_note);
        noteText.setSelection(noteText.getText().length());
        saveButton = findViewById(R.id.tv_asz_save);
        photoView = findViewById(R.id.dhs_asz_photo);
        voiceButton = findViewById(R.id.iv_addr_yuyin);

        // Both dates default to today; fillForm overwrites them in modify mode.
        String date = Utils.getTodayDate();
        startTimeText.setText(date);
        endTimeText.setText(date);

        layoutPeriod = findViewById(R.id.layout_feiyongzhouqi_zhouqi);
        // periodText sits inside the periodic layout, which saveRecord uses to decide between
        // single and per-period output.
        periodText = layoutPeriod.findViewById(R.id.tv_feiyongzhouqi_zhouqi);

        paymentWayView = findViewById(R.id.layout_payment_way);
        paymentWayLine = findViewById(R.id.line_payment_way);
    }

    @Override
    protected void initData() {
        // An empty tag means "no type chosen" for saveRecord, and it keeps the later
        // getTag().toString() from working on null.
        typeText.setTag("");

        // The load is asynchronous, so the extras below are read before the types arrive.
        loadExpenseTypes();

        // All reads share one try, so an exception stops at that point and the later extras and
        // setup are skipped.
        try {
            Intent intent = getIntent();
            type = intent.getStringExtra("type");
            isModify = intent.getStringExtra("isModify");
            chengZuId = intent.getStringExtra("ChengZuId");
            hetongNo = intent.getStringExtra("HetongNo");
            searchType = intent.getStringExtra("searchType");
            fromPage = intent.getStringExtra("fromPage");
            addBean = intent.getParcelableExtra("AddIncomeAndExpenditureBean");
            pactInfo = intent.getParcelableExtra("pactInfo");

            // "1" gives income labels and "2" expenditure labels; any other value keeps the labels
            // from the layout.
            if ("1".equals(type)) {
                btnOne.setText(R.string.prepare_income);
                btnTwo.setText(R.string.actual_income);
            } else if ("2".equals(type)) {
                btnOne.setText(R.string.prepare_expenditure);
                btnTwo.setText(R.string.actual_expenditure);
            }

            // fillForm runs before payType may be narrowed below, but it only reads index 0, which
            // is the same entry in both arrays.
            if ("modify".equals(isModify)) {
                deleteButton.setVisibility(View.VISIBLE);
                titleName.setText("修改收支");
                fillForm(addBean);
            }

            // For these two callers only the one-time payment option is offered, so the periodic
            // layout cannot be chosen.
            if ("AddOperationIncomeAndExpenditure".equals(fromPage) || "AddHousingIncomeAndExpenditure".equals(fromPage)) {
                payType = new String[]{"一次付清"};
                fuKuanTypes = new String[]{"0"};
            }
        } catch (Exception e) {
            // Ignored: the form keeps whatever was set so far
        }
    }

    /**
     * Posts the dictionary mark with isOpen set to 1 and caches the returned list; parse errors
     * and request failures are ignored, leaving dictionaryList unchanged.
     */
    public void loadExpenseTypes() {
        String mark = DictionaryType.OTHER_CHARGES.getValue();
        String url = ApiUrls.DICTIONARY_LIST_URL;
        JSONObject json = new JSONObject();
        json.put("mark", mark);
        json.put("isOpen", 1);

        AbHttpManager.getInstance().post(this, url, json, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    Type resultType = new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType();
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(result, resultType);
                    // This local shadows the field, so the assignment below writes to the field
                    // explicitly through the outer instance.
                    List<DictionaryBean> dictionaryList = resultArray.getResultList();
                    if (dictionaryList != null) {
                        AddIncomeAndExpenditureActivity.this.dictionaryList = dictionaryList;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Every key event routed here closes the screen without a result.
     */
    @Override
    protected void handleKeyDown(final int keyCode, KeyEvent event) {
        closeActivity();
    }

    /**
     * Values other than "1" and "2" change nothing. Choosing "2" also shows the payment way view,
     * which makes a payment method required in saveRecord.
     */
    private void setIndentTypeStyle(String type) {
        if ("1".equals(type)) {
            btnOne.setTextColor(ColorUtil.getColor(R.color.white));
            btnOne.setBackgroundResource(R.drawable.background_button_leftdown_green);
            btnTwo.setTextColor(ColorUtil.getColor(R.color.green_up));
            btnTwo.setBackgroundResource(R.drawable.background_button_rightup_green);
            indentType = "1";
            paymentWayView.setVisibility(View.GONE);
            paymentWayLine.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            btnOne.setTextColor(ColorUtil.getColor(R.color.green_up));
            btnOne.setBackgroundResource(R.drawable.background_button_leftup_green);
            btnTwo.setTextColor(ColorUtil.getColor(R.color.white));
            btnTwo.setBackgroundResource(R.drawable.background_button_rightdown_green);
            indentType = "2";
            paymentWayView.setVisibility(View.VISIBLE);
            paymentWayLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Comes from the intent extra; saveRecord writes the form into this object and returns it, so
     * the caller sees the same bean fields filled in.
     */
    private AddIncomeAndExpenditureBean addBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 101 are skipped; request 0 is the album started from the photo view.
        if (requestCode != 101) {
            if (requestCode == 0) {
                photoView.addPhotos(AlbumUtils.getUriList(resultCode, data));
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so only one
     * message appears per tap.
     */
    private void saveRecord(String action) {
        // Only the second indent type is blocked, and only when both contract flags on pactInfo
        // equal "1".
        if ("2".equals(indentType) && pactInfo != null && "1".equals(pactInfo.getSigningStatus()) && "1".equals(pactInfo.getIsElectron())) {
            ToastUtil.showToast("电子合同尚未签约，暂不可收款");
            return;
        }

        String money = moneyText.getText().toString().trim();
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        String note = noteText.getText().toString();
        // The tag holds either "" or the id set by showTypePopup or fillForm.
        String typeId = typeText.getTag().toString();
        String typeName = typeText.getText().toString();
        String paymentType = paymentText.getText().toString();
        String indentPeriod = periodText.getText().toString();

        if (StringUtil.isEmpty(typeId)) {
            showToast("请选择费用类型");
            return;
        } else if (paymentWayView.getVisibility() == View.VISIBLE && StringUtil.isEmpty(paymentWayView.getDictionaryKey())) {
            showToast("请选择支付方式");
            return;
        } else if (StringUtil.isEmpty(paymentType)) {
            showToast("请选择付款方式");
            return;
        } else if (StringUtil.isEmpty(money)) {
            showToast("请输入收支金额");
            return;
        } else if (layoutOneTime.getVisibility() == View.VISIBLE && StringUtil.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        } else if (layoutOneTime.getVisibility() == View.VISIBLE && StringUtil.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        } else if (layoutPeriod.getVisibility() == View.VISIBLE && StringUtil.isEmpty(indentPeriod)) {
            showToast("请选择费用周期");
            return;
        } else if (!photoView.hasNoPhotos()) {
            showToast("正在上传图片，请稍后");
            return;
        }

        addBean.setIndentType(indentType);
        addBean.setMoney(money);
        addBean.setBeginTime(startTime);
        addBean.setEndTime(endTime);
        addBean.setDesc(note);
        addBean.setTypeId(typeId);
        addBean.setTypeName(typeName);
        addBean.setPaymentType(paymentType);
        // When the view is hidden the bean keeps whatever payment method it already had.
        if (paymentWayView.getVisibility() == View.VISIBLE) {
            addBean.setPaymentMethod(paymentWayView.getDictionaryId());
            addBean.setPaymentMethodName(paymentWayView.getDictionaryKey());
        }
        addBean.setFuKuanType(paymentText.getTag().toString());
        addBean.setPicList(photoView.getPhotos());

        Bundle bd = new Bundle();
        // In periodic mode each selected period becomes its own bean copied from addBean with that
        // period's dates, for example periods 1 and 3 selected out of 3 give a list of two under
        // "addSZList"; otherwise addBean alone goes under "addSZ", so the caller must check both
        // keys.
        if (layoutPeriod.getVisibility() == View.VISIBLE) {
            ArrayList<AddIncomeAndExpenditureBean> addSZList = new ArrayList<>();
            for (CostPeriodBean bean : costPeriods) {
                if (bean.isSelected()) {
                    AddIncomeAndExpenditureBean periodBean = new AddIncomeAndExpenditureBean();
                    periodBean.copyValueFrom(addBean);
                    periodBean.setBeginTime(bean.getBeginTime());
                    periodBean.setEndTime(bean.getEndTime());
                    addSZList.add(periodBean);
                }
            }
            bd.putParcelableArrayList("addSZList", addSZList);
        } else {
            bd.putParcelable("addSZ", addBean);
        }
        // The modify flag and the action let the caller tell an add, an edit and a delete apart.
        bd.putString("isModify", isModify);
        bd.putString("isDelete", action);
        Intent intent = new Intent().putExtras(bd);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the keyboard first; the boolean array keeps only year, month and day, and the picker
     * always opens on today.
     */
    private void showDatePicker(String strTime, final TextView textView) {
        Utils.closeInPut(this);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is dropped and the field keeps its old text.
                if (dateText.contains("1900")) {
                    return;
                }
                textView.setText(dateText);
            }
        });

        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));

        TimePickerView pickerView = builder.build();

        pickerView.isLunarCalendar();
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * Only called in modify mode; a field that is empty in the bean leaves the form's default in
     * place.
     */
    private void fillForm(AddIncomeAndExpenditureBean bean) {
        String indentType = bean.getIndentType();
        if (StringUtil.isNotEmpty(indentType)) {
            setIndentTypeStyle(indentType);
            // The payment method is restored only for indent type "2", the only case in which its
            // view is shown.
            if ("2".equals(indentType)) {
                DictionaryBean item = new DictionaryBean();
                item.setId(bean.getPaymentMethod());
                item.setKey(bean.getPaymentMethodName());
                paymentWayView.setDictionaryItem(item);
            }
        }

        if (StringUtil.isNotEmpty(bean.getTypeId()) && StringUtil.isNotEmpty(bean.getTypeName())) {
            typeText.setTag(bean.getTypeId());
            typeText.setText(bean.getTypeName());
            typeText.setTextColor(Color.BLACK);
            // A type name containing this prefix locks the payment choice and greys it out.
            if (bean.getTypeName().contains("其他押金/")) {
                paymentText.setTextColor(ColorUtil.getColor(R.color.gray));
                paymentText.setEnabled(false);
            }
        }

        // The payment option is always reset to the first entry, whatever the bean's own payment
        // type was.
        paymentText.setText(payType[0]);
        paymentText.setTag(fuKuanTypes[0]);

        String money = bean.getMoney();
        if (StringUtil.isNotEmpty(money)) {
            moneyText.setText(money);
            moneyText.setSelection(money.length());
        }

        if (StringUtil.isNotEmpty(bean.getBeginTime())) {
            startTimeText.setText(bean.getBeginTime());
        }

        if (StringUtil.isNotEmpty(bean.getEndTime())) {
            endTimeText.setText(bean.getEndTime());
        }

        if (StringUtil.isNotEmpty(bean.getDesc())) {
            noteText.setText(bean.getDesc());
        }
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            photoView.setPhotoView(bean.getPicList());
        }
    }

    /**
     * Splits the types into system and user lists for the popup's tabs; a selection writes
     * "category/key" as text and the type id as the tag that saveRecord reads.
     */
    public void showTypePopup(List<DictionaryBean> datas, final TextView tView) {
        ArrayList<DictionaryBean> systemTypeList = new ArrayList<>();
        ArrayList<DictionaryBean> userTypeList = new ArrayList<>();
        DictionaryPopup.split(datas, systemTypeList, userTypeList);

        DictionaryPopup typePopup = new DictionaryPopup(this, new DictionaryPopup.ExpenseTypeSelectListener() {
            @Override
            public void onSelected(int tab, String typeStr, DictionaryBean bean) {
                tView.setText(typeStr + "/" + bean.getKey());
                tView.setTag(bean.getId());
                tView.setTextColor(Color.BLACK);

                // Tab 1 forces the first payment option and disables changing it; other tabs
                // re-enable it, defaulting to the first option when it is empty.
                if (tab == 1) {
                    paymentText.setText(payType[0]);
                    paymentText.setTag(fuKuanTypes[0]);
                    paymentText.setTextColor(ColorUtil.getColor(R.color.gray));
                    paymentText.setEnabled(false);
                } else {
                    if (StringUtil.isEmpty(paymentText.getText().toString())) {
                        paymentText.setText(payType[0]);
                        paymentText.setTag(fuKuanTypes[0]);
                    }
                    paymentText.setTextColor(Color.BLACK);
                    paymentText.setEnabled(true);
                }

                // Keeps the one-time and periodic layouts in step with the current payment label,
                // since a forced first option must show the one-time layout.
                if (payType.length > 1 && payType[1].equals(paymentText.getText().toString())) {
                    layoutOneTime.setVisibility(View.GONE);
                    layoutPeriod.setVisibility(View.VISIBLE);
                } else {
                    layoutOneTime.setVisibility(View.VISIBLE);
                    layoutPeriod.setVisibility(View.GONE);
                }

                // A new type invalidates the period selection text and the cached types, so both
                // must be fetched again.
                periodText.setText("");
                dictionaryList = null;
            }
        }, systemTypeList, userTypeList);

        typePopup.setSelection(0, -1);
        typePopup.show(findView(R.id.main_view), findView(R.id.v_rlv_translucent));
    }
}
