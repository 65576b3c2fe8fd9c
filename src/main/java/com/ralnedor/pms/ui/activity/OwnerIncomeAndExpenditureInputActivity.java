/*
 * Collects one income or expense entry on a form and hands it back to the calling screen instead
 * of saving it here. On start it requests the fee-type dictionary, and in modify mode it pre-fills
 * the fields from the bean passed in the intent and shows a delete button. The type is picked from
 * an action sheet built from the dictionary, and the three dates come from a date-only picker. The
 * amount and note are typed, and the note can also be dictated. Save and delete both run the same
 * validation, write the fields into that same bean, return it with setResult and then finish.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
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
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

public class OwnerIncomeAndExpenditureInputActivity extends BaseActivity {

    private TextView incomeTab, expenseTab, typeText, startTimeText, skTimeText, endTimeText, saveButton;
    private EditText moneyEdit, noteEdit;
    /**
     * Income or expense flag sent back as the bean's type: "1" income (the default), "2" expense.
     * Only updateTypeTabs changes it.
     */
    private String recordType = "1";

    private LinearLayout typeLayout;
    private ImageView voiceButton, deleteButton;
    /**
     * Bean received from the intent; submitRecord overwrites its fields and returns this same
     * object under the "addSZ" extra.
     */
    private AddIncomeAndExpenditureBean incomeBean;
    /**
     * Stays null until a dictionary request succeeds with a non-null list; a failed or unparsable
     * reply leaves the previous value.
     */
    private List<DictionaryBean> dictionaryList;
    /**
     * Raw "isModify" extra. Only the value "modify" triggers pre-filling, and the value is echoed
     * back unchanged in the result.
     */
    private String modifyFlag;

    private void goBack() {
        finish();
    }

    @Override
    protected void initData() {
        // An empty tag marks that no fee type is chosen. submitRecord reads the tag with
        // toString() and rejects the empty id, and only showTypeDialog or fillFromBean replace it.
        typeText.setTag("");
        // The request is asynchronous, so the type list may still be missing when the user first
        // taps the type row.
        requestDictionary();
        try {
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            modifyFlag = intent.getStringExtra("isModify");
            incomeBean = intent.getParcelableExtra("AddIncomeAndExpenditureBean");
            if ("1".equals(type)) {
                incomeTab.setText("收入");
                expenseTab.setText("支出");
            } else if ("2".equals(type)) {
                incomeTab.setText("收入");
                expenseTab.setText("支出");
            }

            // Pre-filling needs deleteButton, which onViewInitialized has already found and
            // hidden. Outside modify mode the button stays hidden.
            if ("modify".equals(modifyFlag)) {
                fillFromBean(incomeBean);
                deleteButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }

    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        incomeTab.setOnClickListener(this);
        expenseTab.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        skTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.add_income_and_expenditure);

        // The title bar's image slot is reused as the delete button; onClick maps its id to a
        // delete submission.
        deleteButton = findViewById(R.id.iv_tfour_pad11);
        int padding = getDimensionPx(R.dimen.px_26);
        deleteButton.setPadding(padding, padding, padding, padding);
        deleteButton.setImageResource(R.drawable.delete_white);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * 获取费用类型数据字典
     */
    public void requestDictionary() {
        // Request body is {"mark": <OTHER_CHARGES mark>, "isOpen": 1}.
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.GET_DICTIONARY_LIST;
        final JSONObject params = new JSONObject();
        params.put("mark", mark);
        params.put("isOpen", 1);
        AbHttpManager.getInstance().post(OwnerIncomeAndExpenditureInputActivity.this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the screen has begun closing; it is dropped then, so
                // a finishing activity's state is not touched.
                if (isFinishing()) {
                    return;
                }
                try {
                    // The Gson TypeToken only supplies the generic type
                    // ResultArray<DictionaryBean>; fastjson does the parsing. Parse errors are
                    // swallowed, leaving dictionaryList as it was.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    List<DictionaryBean> datas = resultArray.getResultList();
                    if (datas != null) {
                        dictionaryList = datas;
                    }
                } catch (Exception e) {

                }
            }

            // Failures are ignored here; the type row handles a still-empty list by asking again.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addr_yuyin:
                new SpeechInputHelper(context, noteEdit);
                break;
            case R.id.iv_tfour_back:
                goBack();
                break;
            // Delete goes through the same path as save with action "isDelete", so every required
            // field must still be filled before a delete is returned. The caller tells the two
            // apart by the "isDelete" extra, which holds either "isDelete" or "isModify".
            case R.id.iv_tfour_pad11:
                submitRecord("isDelete");
                break;
            case R.id.ll_asz_fyType:
                // With no types loaded yet, the tap shows a toast and repeats the request instead
                // of opening an empty sheet. The user must tap again once the list has arrived.
                if (dictionaryList == null || dictionaryList.size() == 0) {
                    showToast("正在获取费用类型!");
                    requestDictionary();
                    return;
                }
                showTypeDialog(dictionaryList, typeText);
                break;
            case R.id.tv_asz_bOne:
                //收入
                updateTypeTabs("1");
                break;
            case R.id.tv_asz_bTwo:
                //支出
                updateTypeTabs("2");
                break;
            case R.id.tv_asz_startTime:
                showDatePicker(startTimeText.getText().toString(), startTimeText);
                break;
            case R.id.tv_asz_skTime:
                showDatePicker(skTimeText.getText().toString(), skTimeText);
                break;
            case R.id.tv_asz_endTime:
                showDatePicker(endTimeText.getText().toString(), endTimeText);
                break;
            case R.id.tv_asz_save:
                submitRecord("isModify");

                break;
            default:
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_owner_income_and_expenditure_input, null));

        incomeTab = findViewById(R.id.tv_asz_bOne);
        expenseTab = findViewById(R.id.tv_asz_bTwo);
        typeLayout = findViewById(R.id.ll_asz_fyType);
        typeText = findViewById(R.id.tv_asz_fyType);
        moneyEdit = findViewById(R.id.et_asz_money);
        startTimeText = findViewById(R.id.tv_asz_startTime);
        skTimeText = findViewById(R.id.tv_asz_skTime);
        endTimeText = findViewById(R.id.tv_asz_endTime);
        noteEdit = findViewById(R.id.et_asz_note);
        saveButton = findViewById(R.id.tv_asz_save);
        voiceButton = findViewById(R.id.iv_addr_yuyin);


        // All three dates default to today, so the date checks in submitRecord pass unless the
        // user clears them. fillFromBean replaces them only with non-empty values.
        String nowTime = Utils.getTodayDate();
        startTimeText.setText(nowTime);
        endTimeText.setText(nowTime);
        skTimeText.setText(nowTime);

    }

    //提交数据
    private void submitRecord(String action) {
        // Reads every field first, then checks them in order: type, amount, start time, collection
        // time, end time. The first empty one shows its toast and nothing is returned.
        String skTime = skTimeText.getText().toString();
        String moneyStr = moneyEdit.getText().toString().trim();
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        String note = noteEdit.getText().toString();
        String typeId = typeText.getTag().toString();
        String typeName = typeText.getText().toString();

        if (StringUtil.isEmpty(typeId)) {
            showToast("请选择费用类型!");
            return;
        }
        if (StringUtil.isEmpty(moneyStr)) {
            showToast("请输入收支金额!");
            return;
        }
        if (StringUtil.isEmpty(startTime)) {
            showToast("请选择开始时间!");
            return;
        }
        if (StringUtil.isEmpty(skTime)) {
            showToast("请选择收款时间!");
            return;
        }
        if (StringUtil.isEmpty(endTime)) {
            showToast("请选择结束时间!");
            return;
        }
        // The shared bean is changed only after every check passes, so a rejected submit leaves it
        // as received.
        incomeBean.setIndentType("1");
        incomeBean.setType(recordType);
        incomeBean.setMoney(moneyStr);
        incomeBean.setBeginTime(startTime);
        incomeBean.setEndTime(endTime);
        incomeBean.setDesc(note);
        incomeBean.setTypeId(typeId);
        incomeBean.setTypeName(typeName);
        incomeBean.setSkTime(skTime);

        // Result extras: the bean as "addSZ", the original modify flag as "isModify", and the
        // action string as "isDelete".
        Bundle bundle = new Bundle();
        bundle.putParcelable("addSZ", incomeBean);
        bundle.putString("isModify", modifyFlag);
        bundle.putString("isDelete", action);
        Intent intent = new Intent().putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    //type 为1 收入 为2支出
    private void updateTypeTabs(String type) {
        // The flag is stored even for other values, but only "1" and "2" restyle the two tabs; the
        // selected tab gets white text on a filled background.
        recordType = type;
        if ("1".equals(type)) {
            incomeTab.setTextColor(ColorUtil.getColor(R.color.white));
            incomeTab.setBackgroundResource(R.drawable.background_button_leftdown_green);
            expenseTab.setTextColor(ColorUtil.getColor(R.color.green_up));
            expenseTab.setBackgroundResource(R.drawable.background_button_rightup_green);
        } else if ("2".equals(type)) {
            incomeTab.setTextColor(ColorUtil.getColor(R.color.green_up));
            incomeTab.setBackgroundResource(R.drawable.background_button_leftup_green);
            expenseTab.setTextColor(ColorUtil.getColor(R.color.white));
            expenseTab.setBackgroundResource(R.drawable.background_button_rightdown_green);
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent keyEvent) {
        goBack();
    }

    /*选择日期*/
    private void showDatePicker(String startTime, final TextView textView) {
        Utils.closeInPut(this);
        TimePickerView.Builder builder = new TimePickerView.Builder(OwnerIncomeAndExpenditureInputActivity.this, (date, v) -> {//选中事件回调
            // A picked date whose yyyyMMdd text contains "1900" is ignored and the row keeps its
            // old value. Any other date is rewritten through DateUtils.getString with the
            // yyyy-MM-dd pattern.
            String pikerDate = DateUtils.toFormatTime_yyyyMMdd(date);

            if (!pikerDate.contains("1900")) {
                String time = DateUtils.getString(pikerDate, "yyyy-MM-dd");
                textView.setText(time);
            }
        });

        // The flags follow year, month, day, hour, minute, second, so only the date part is
        // offered.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView pickerView = builder.build();
        pickerView.isLunarCalendar();
        // The picker always opens on the current date, whichever row it was opened from.
        pickerView.setDate(Calendar.getInstance());

        pickerView.show();
    }

    private void fillFromBean(AddIncomeAndExpenditureBean bean) {
        // Each field is copied only when non-empty, so missing values keep the defaults set in
        // initView and initData: income tab, today's dates and an empty type tag.
        if (StringUtil.isNotEmpty(bean.getType())) {
            updateTypeTabs(bean.getType());
        }
        // Type id and name are applied together or not at all, keeping the tag and the visible
        // text consistent.
        if (StringUtil.isNotEmpty(bean.getTypeId())
                && StringUtil.isNotEmpty(bean.getTypeName())) {
            typeText.setTag(bean.getTypeId());
            typeText.setText(bean.getTypeName());
        }
        String money = bean.getMoney();
        if (StringUtil.isNotEmpty(money)) {
            moneyEdit.setText(money);
            // Puts the cursor after the pre-filled amount.
            moneyEdit.setSelection(money.length());
        }
        if (StringUtil.isNotEmpty(bean.getBeginTime())) {
            startTimeText.setText(bean.getBeginTime());
        }
        if (StringUtil.isNotEmpty(bean.getSkTime())) {
            skTimeText.setText(bean.getSkTime());
        }
        if (StringUtil.isNotEmpty(bean.getEndTime())) {
            endTimeText.setText(bean.getEndTime());
        }
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            noteEdit.setText(bean.getDesc());
        }

    }

    //显示费用类型
    private void showTypeDialog(List<DictionaryBean> dictionaries, TextView textView) {
        ActionSheet actionSheet = new ActionSheet(OwnerIncomeAndExpenditureInputActivity.this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Adds one sheet entry per dictionary item, labelled with its key. Picking an entry shows
        // its key and stores its id as the tag that submitRecord sends as typeId. For example, an
        // entry with key "Water" and id 7 yields typeName "Water" and typeId "7".
        for (DictionaryBean item : dictionaries) {
            actionSheet.addSheetItem(item.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(item.getKey());
                    textView.setTag(item.getId());
                }
            });
        }
        actionSheet.show();
    }
}
