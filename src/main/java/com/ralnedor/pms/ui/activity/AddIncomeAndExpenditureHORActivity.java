/*
 * Adds one income or expense record, or edits an existing one, as a single form screen. initData
 * reads an optional "tuizu_update" record; when it is present the screen switches to edit mode and
 * fills the form from it, and in both modes it starts loading the expense-type list from the
 * dictionary service. The record's direction, expense type, date range, amount, note and photos
 * are kept in fields and in the view widgets until save. On save, collectForm copies the form into
 * info, which is then checked. In edit mode the record goes back to the caller as an activity
 * result; otherwise it is posted on EventBus.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FyTuizuSZInfo;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.FyTuizuSZInfoHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收支情况 添加或修改一条收支记录
 */
public class AddIncomeAndExpenditureHORActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Photos come from the album opened with request code 1 and are returned by onActivityResult;
     * saving reads them back through setPhotoTypes.
     */
    private PhotoHorizontalScrollView photoScrollView;//图片布局

    private String selectedDate;//选择的时间
    private TextView startTimeView;//开始日期
    private TextView endTimeView;//结束日期
    private String beginTime;//开始日期
    private String endTime;//结束日期
    private TextView incomeTab;//收入
    private TextView expenseTab;//支出
    private TextView typeView;//费用类型
    private EditText moneyInput;//金额
    private EditText descInput;//备注
    private Button saveButton;//保存
    private FyTuizuSZInfo info;//收支信息
    private String typeName;//费用类型
    private String money;//金额
    private String desc;//备注

    private FyTuizuSZInfo updateInfo;//待修改的收支信息

    /**
     * "1" means income and "2" means expense; it defaults to income and changes only through the
     * two tabs or the record being edited.
     */
    private String type = "1";//收入还是支出


    /**
     * Holds the dictionary id of the chosen expense type and stays "" until a type is picked or an
     * edited record supplies one; collectForm copies it into info as is.
     */
    private String typeId = "";

    /**
     * It starts empty and is replaced by the server list. The type picker is only shown once this
     * has entries.
     */
    private List<DictionaryBean> typeList = new ArrayList<>();//费用类型

    /**
     * Copies the current view state into info; info must already exist, since it is created in
     * initData.
     */
    private void collectForm(){//读取表单数据
        // The date and type values are read from the view text, so an untouched field still holds
        // its placeholder; the save checks compare that text against "请选择".
        typeName = typeView.getText().toString();
        beginTime = startTimeView.getText().toString();
        endTime = endTimeView.getText().toString();
        money = moneyInput.getText().toString().trim();
        desc = descInput.getText().toString().trim();

        // Any other value of type leaves info's direction unchanged; only the tabs and initData
        // set type, and only to "1" or "2".
        if(type.equals("1")){
            info.setType("1");
        }else if(type.equals("2")){
            info.setType("2");
        }
        info.setBeginTime(beginTime);
        info.setEndTime(endTime);
        info.setTypeId(typeId);
        info.setMoney(money);
        info.setDesc(desc);
        // The photo widget builds the picture list with the "4" and "" arguments, and it replaces
        // whatever list info held before.
        info.setPicList(photoScrollView.setPhotoTypes("4",""));

    }
    /**
     * Index 1 gives the income tab the white text and filled style and switches the expense tab to
     * the outlined green style; index 2 does the reverse; any other index leaves both tabs
     * unchanged.
     */
    private void updateTypeTabs(int index) {//切换收支tab样式
        if (index == 1) {
            incomeTab.setTextColor(ColorUtil.getColor(R.color.white));
            incomeTab.setBackgroundResource(R.drawable.background_button_leftdown_green);
            expenseTab.setTextColor(ColorUtil.getColor(R.color.green_up));
            expenseTab.setBackgroundResource(R.drawable.background_button_rightup_green);
        } else if (index == 2) {
            incomeTab.setTextColor(ColorUtil.getColor(R.color.green_up));
            incomeTab.setBackgroundResource(R.drawable.background_button_leftup_green);
            expenseTab.setTextColor(ColorUtil.getColor(R.color.white));
            expenseTab.setBackgroundResource(R.drawable.background_button_rightdown_green);
        }
    }

    /**
     * 添加状态栏占位
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
    }

    /**
     * The request asks for the OTHER_CHARGES dictionary entries with isOpen set to 1, and the
     * reply replaces typeList.
     */
    public void loadExpenseTypes() {//获取后台配置的其他费用类型信息
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        final String url = ApiUrls.DICTIONARY_LIST_URL;
        JSONObject object = new JSONObject();
        object.put("mark", mark);
        object.put("isOpen", 1);
        LogUtil.e("TAG------", "获取其他费用URL：" + url);

        AbHttpManager.getInstance().post(this, url, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // The reply can arrive after the screen has closed, so views are left untouched in
                // that case.
                if (isFinishing()){
                    return;
                }
                LogUtil.e("TAG------", "获取其他费用返回：" + responseBody);
                try {
                    Type type = new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType();
                    ResultArray<DictionaryBean> result = JSON.parseObject(responseBody, type);
                    List<DictionaryBean> beans = result.getResultList();

                    if (beans != null) {

                        typeList = beans;
                        for (DictionaryBean dictionaryBean : typeList) {
                            // In edit mode, the entry whose id equals the record's typeId has its
                            // key shown in the type view, so the form displays a name rather than
                            // an id.
                            if (StringUtil.isNotEmpty(updateInfo.getTypeId()) && dictionaryBean != null && StringUtil.isNotEmpty(dictionaryBean.getId())
                                    && updateInfo.getTypeId().equals(dictionaryBean.getId())) {
                                typeView.setText(dictionaryBean.getKey());
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String responseBody) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the album launch in initOnClickListener; the chosen URIs are
        // added to the photo strip.
        if (requestCode == 1) {//相册返回的照片
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both date fields share one picker, which writes the chosen day straight into the
            // view that was tapped.
            case R.id.tv_aft_select_starttime:
                showDatePicker("", (TextView) view);
                break;
            case R.id.tv_aft_select_stoptime:
                showDatePicker("", (TextView) view);
                break;
            case R.id.tv_afas_shou://收入tab
                updateTypeTabs(1);
                type = "1";
                break;
            case R.id.tv_afas_zhi://支出tab
                updateTypeTabs(2);
                type = "2";
                break;
            case R.id.tv_afas_feiyongtype://费用类型
                // When no types have loaded yet, the list is requested again and the tap ends
                // here; the user must tap again once the reply has arrived.
                if (typeList == null || typeList.size() == 0) {//没有数据时重新获取
                    loadExpenseTypes();
                    showToast("正在获取费用类型!");
                    return;
                }
                if (typeList.size() > 0) {
                    showTypePicker(typeList, (TextView) view);
                }
                break;
            case R.id.btn_afas_save://保存
                // The form must be collected before validation, because the checks below read
                // typeName and info's amount.
                collectForm();
                if (info == null) {
                    return;
                }
                // The type view shows "请选择" until a type is picked, so that text counts as empty.
                if ("请选择".equals(typeName) || StringUtil.isEmpty(typeName)) {
                    showToast("费用类型不能为空");
                    return;
                }


                if (StringUtil.isEmpty(info.getMoney())) {
                    showToast("金额不能为空");
                    return;
                }

                String startTime = startTimeView.getText().toString();
                String endTime = endTimeView.getText().toString();
                // For example, a start date picked but an end date still showing "请选择" fails here,
                // and nothing is saved.
                if ("请选择".equals(startTime) || StringUtil.isEmpty(startTime) || "请选择".equals(endTime) ||
                        StringUtil.isEmpty(endTime)) {
                    showToast("费用周期不能为空");
                    return;
                }

                // In edit mode the caller gets result code 1 with the record under "update". In
                // add mode the new record is posted as a FyTuizuSZInfoHolder event, and no result
                // is set.
                if (updateInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("update", info);
                    setResult(1, intent);
                } else {
                    EventBus.getDefault().post(new FyTuizuSZInfoHolder(info));
                }
                finish();

                break;
        }

    }

    @Override
    protected void initOnClickListener() {
        incomeTab.setOnClickListener(this);
        expenseTab.setOnClickListener(this);
        typeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album is only opened while a network is available; otherwise the tap does
                // nothing.
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(AddIncomeAndExpenditureHORActivity.this, 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A non-null record selects edit mode, which changes the title, the prefilled fields and
        // how save delivers the result.
        updateInfo = getIntent().getParcelableExtra("tuizu_update");
        // A fresh info is used in both modes; in edit mode the edited record's values reach it
        // only through the form when collectForm runs.
        info = new FyTuizuSZInfo();//存储信息的Info
        loadExpenseTypes();
        if (updateInfo != null) {
            titleName.setText("修改收支");
           // This keeps the type field and the tab styles in step with the stored direction, so
           // saving without touching the tabs keeps it.
           if(updateInfo.getType().equals("1")){
               type = "1";
               updateTypeTabs(1);
           }else if(updateInfo.getType().equals("2")){
               type = "2";
               updateTypeTabs(2);
           }
            // Guarded so that a record with no type id keeps typeId as "" rather than null.
            if(updateInfo.getTypeId() != null){
                typeId = updateInfo.getTypeId();//费用类型ID
            }
            startTimeView.setText(updateInfo.getBeginTime());//起始日期
            endTimeView.setText(updateInfo.getEndTime());//结束日期
            moneyInput.setText(updateInfo.getMoney());//金额
            descInput.setText(updateInfo.getDesc());//备注
            info.setTypeId(updateInfo.getTypeId());
            // Existing photos are shown again so that they are kept when collectForm rebuilds the
            // picture list.
            if (updateInfo.getPicList() != null) {
                photoScrollView.setPhotoView(updateInfo.getPicList());//照片回显
            }
        } else {
            titleName.setText(R.string.add_income_and_expenditure);//标题
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_add_income_and_expenditure_hor);//布局文件
        incomeTab = (TextView) findViewById(R.id.tv_afas_shou);//收入
        expenseTab = (TextView) findViewById(R.id.tv_afas_zhi);//支出
        typeView = (TextView) findViewById(R.id.tv_afas_feiyongtype);//费用类型
        moneyInput = (EditText) findViewById(R.id.et_afas_money);//金额
        descInput = (EditText) findViewById(R.id.et_afas_describe);//备注
        saveButton = (Button) findViewById(R.id.btn_afas_save);//保存按钮
        photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afas_scroll);//照片布局

        startTimeView = (TextView) findViewById(R.id.tv_aft_select_starttime);//开始日期
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.tv_aft_select_stoptime);//结束日期
        endTimeView.setOnClickListener(this);
    }

    private void showDatePicker(String date, final TextView targetView) {//展示日期选择器
        Utils.closeInPut(this);

        // The listener captures targetView, so each picker updates only the date field that opened
        // it.
        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(AddIncomeAndExpenditureHORActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateText = DateUtils.toFormatTime_yyyyMMdd(date);
                if (!dateText.contains("1900")) {//忽略1900年的无效日期
                    targetView.setText(dateText);
                    targetView.setTextColor(Color.BLACK);
                    selectedDate = dateText;
                }
            }
        });
        // The six flags show year, month and day and hide hour, minute and second.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setSubCalSize(16);
        pickerBuilder.setTitleText("选择时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        pickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pvDate = pickerBuilder.build();
        pvDate.isLunarCalendar();
        // The picker always opens on today's date, not on the date the field already shows.
        pvDate.setDate(Calendar.getInstance());
        pvDate.show();
    }


    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    public void showTypePicker(List<DictionaryBean> mData, final TextView targetView) {//展示类型选则器
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Each item's listener captures its own bean; choosing one sets the view text, stores the
        // id as the tag and in typeId, and collectForm later copies typeId into info.
        for (final DictionaryBean bean : mData) {
            actionSheet.addItem(bean.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    targetView.setText(bean.getKey());
                    targetView.setTag(bean.getId());
                    typeId = bean.getId();
                    targetView.setTextColor(Color.BLACK);
                }
            });
        }
        actionSheet.show();
    }
}
