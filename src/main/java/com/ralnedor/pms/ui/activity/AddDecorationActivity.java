/*
 * Builds the screen for adding a decoration job: it gathers a house, a worker, a status, a project
 * name, start and end dates, an estimated cost, a note and photos, then posts them as one
 * decoration record. The house id comes from the launching intent's "houseParentId" extra. When
 * that extra is absent, it comes from a search screen started with request code 110. The worker
 * comes back from a picker on code 999, and photos come from the album helper on code 0. onClick
 * sends each tap to a picker, to a result-returning activity or to checkAndSubmit, which gates
 * submitDecoration. On success, a live DecorationActivity is told to reload its first page and
 * this screen closes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.DecorationList;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.SpeechInputHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述: 新增装修界面
 */
public class AddDecorationActivity extends BaseActivity {

    private TextView addressText;//地址
    private RelativeLayout searchLayout;//是否可以显示搜索
    private TextView workerSelectText;//选择工人
    private TextView stateText;//装修状态
    private RelativeLayout stateLayout;
    private List<String> stateOptions;//状态选项
    private EditText projectNameEdit;//项目名称
    private TextView startTimeText;//开始时间
    private TextView endTimeText;//结束时间
    private EditText moneyEdit;//预计费用
    private EditText noteEdit;//备注
    private ImageView voiceButton;//语音按钮
    private PhotoHorizontalScrollView photoScrollView;

    /**
     * An empty string means no house is chosen yet: checkAndSubmit refuses to submit, and
     * submitDecoration leaves "houseId" out of the body.
     */
    private String houseId = "";
    /**
     * Filled only from the "gongrendi" extra of a request-999 result, so it stays empty until a
     * worker is picked.
     */
    private String workerId = "";//工人ID

    // 图片列表
    private List<PicUrl> picList = new ArrayList<PicUrl>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated once and handed to the base layout; photoScrollView is then
        // looked up directly on this root view.
        View rootView = View.inflate(this, R.layout.activity_add_decoration, null);
        addViewToParentLayout(rootView);

        workerSelectText = findTextView(R.id.tv_select_gongren);// 跳转选择工人
        stateLayout = findRelativeLayout(R.id.add_fit_state_rl);
        stateText = findTextView(R.id.add_fit_state_tv);//状态
        stateOptions = new ArrayList<>();
        // Adds the three status labels in a fixed order; submitDecoration maps these same labels
        // to codes "0", "1" and "2".
        fillStatusOptions();

        projectNameEdit = findEditText(R.id.fit_up_name_ed);// 项目名称
        startTimeText = findTextView(R.id.tv_fit_start_time);// 开始时间
        endTimeText = findTextView(R.id.tv_fit_end_time);// 结束时间
        moneyEdit = findEditText(R.id.fit_up_money_et);// 金额
        EditTextUtil.getInstance().setEditTextNum(moneyEdit);
        noteEdit = findEditText(R.id.et_addr_note);// 备注
        voiceButton = findImageView(R.id.iv_addr_yuyin);// 语音
        // Looked up on rootView and cast, because the widget's add-photo and photo-type methods
        // are needed later.
        photoScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.hsv_fit_showphoto);

        addressText = findTextView(R.id.tv_lws_search);//房源地址
        // Shown or hidden in initData depending on whether the caller already supplied a house.
        searchLayout = findRelativeLayout(R.id.rl_bse_sousuo);
    }

    @Override
    protected void initData() {
        try{
            // A missing extra or any exception both fall back to "", so houseId is never null
            // after this and the equals check below cannot throw.
            houseId = getIntent().getStringExtra ("houseParentId");
            if (houseId == null) {
                houseId = "";
            }
        }catch (Exception e){
            houseId = "";
        }
        // A house given by the caller hides the search row; with none given, the row is shown so
        // the user can pick one through SearchActivity.
        if(houseId.equals("")){
            searchLayout.setVisibility(View.VISIBLE);
        }else{
            searchLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initOnClickListener() {
        // Every view below is handled by this activity's onClick switch on the view id.
        backButton.setOnClickListener(this);
        workerSelectText.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        findView(R.id.tv_addr_submit).setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
        // The add-photo tile opens the album only while the network is available; picked photos
        // return through onActivityResult with request code 0.
        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(AddDecorationActivity.this, 0);
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("添加装修");
    }

    /**
     * Returns the list built by setPhotoTypes("14",""), which replaces the field; clear only
     * empties the list object held before.
     */
    public List<PicUrl> getPicList() {
        picList.clear();
        picList = photoScrollView.setPhotoTypes("14","");
        return picList;
    }

    // 处理选择房源、添加图片和选择工人的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from SearchActivity, started with code 110 on a tap of the address text.
        if (requestCode == 110) {
            if (data != null) {
            try{
                    // Each extra is applied only when non-empty, so a result carrying an address
                    // but no houseId updates the text and keeps the earlier house.
                    if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                        houseId = data.getStringExtra("houseId");
                    }
                    if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))){
                        addressText.setText(data.getStringExtra("houseAddress"));
                    }
                }catch (Exception e){
                    showToast("搜索异常,请重新输入!");
                }
            }
        } else if (requestCode == 0) {
            // resultCode and data go to AlbumUtils.getUriList as they are, and the returned URIs
            // are appended to the photo strip.
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        } else if (requestCode == 999) {
            if (data == null) {
                return;
            } else {
                if (data.getExtras() != null) {
                    // The worker name must be non-empty before anything changes; the id from
                    // "gongrendi" is then taken as given.
                    if (StringUtil.isNotEmpty(data.getStringExtra("gongrenn"))) {
                        String workerName = data.getStringExtra("gongrenn");
                        workerId = data.getStringExtra("gongrendi");
                        workerSelectText.setText(workerName);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_lws_search://搜索
                Intent searchIntent = new Intent();
                searchIntent.setClass(context, SearchActivity.class);
                Bundle searchExtras = new Bundle();
                // The request code 110 is also passed in the "chooseMap" extra, alongside "isType"
                // set to "2".
                searchExtras.putInt("chooseMap", 110);
                searchExtras.putString("isType", "2");
                searchIntent.putExtras(searchExtras);
                startActivityForResult(searchIntent, 110);
                break;
            case R.id.tv_select_gongren: // 选择工人
                Intent workerIntent = new Intent();
                workerIntent.setClass(context, SelectWorkerActivity.class);
                Bundle workerExtras = new Bundle();
                workerExtras.putInt("gongren", 999);
                workerIntent.putExtras(workerExtras);
                // The same code 999 is used here, in the "gongren" extra, and in onActivityResult.
                startActivityForResult(workerIntent, 999);

                break;
            case R.id.add_fit_state_rl:
                // The chosen label is written straight into stateText, which submitDecoration
                // later reads back.
                showStatusPicker(stateOptions,stateText);
                break;
            case R.id.tv_fit_start_time:
                // The current text is passed in, but showTimePicker always opens at today's date.
                showTimePicker(startTimeText.getText().toString(),startTimeText);
                break;
            case R.id.tv_fit_end_time:
                showTimePicker(endTimeText.getText().toString(),endTimeText);
                break;
            case R.id.tv_addr_submit://提交
                checkAndSubmit();
                break;
            case R.id.iv_addr_yuyin:
                //语音输入
                new SpeechInputHelper(context, noteEdit);
                break;
        }
    }

    /**
     * The checks run in this order and the first match ends them; for example, with no end date
     * and no house, only the end-date toast appears. Each date, project-name and worker check
     * compares the view's text with a fixed label, so a view still showing that label counts as
     * unset. Status and note are not checked here.
     */
    private void checkAndSubmit(){
        if ("截止时间".equals(endTimeText.getText().toString())) {
            showToast("请选择装修时间");
        } else if ("".equals(houseId)) {
            showToast("请选择你要装修的房源");
        } else if ("请填写项目名称".equals(projectNameEdit.getText().toString())) {
            showToast("请填写项目名称");
        } else if ("开始时间".equals(startTimeText.getText().toString())) {
            // 未选择开始时间时不提交
        } else if ("".equals(moneyEdit.getText().toString())) {
            showToast("请填写预计费用");
        } else if ("选择工人".equals(workerSelectText.getText().toString())) {
            showToast("您还未选择工人");
        } else {
            submitDecoration();
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here by the base class closes the screen.
        finish();
    }

    public void showStatusPicker(List<String> optionsList, TextView targetTextView) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Each green item captures its own option, so a tap writes exactly that label into the
        // target view.
        for (final String option : optionsList) {
            actionSheet.addItem(option, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    targetTextView.setText(option);
                }
            });
        }
        actionSheet.show();
    }

    private void showTimePicker(String currentTime, final TextView setTimeView) {
        // The keyboard is hidden first so that it does not cover the picker.
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is dropped, and the view keeps its earlier
                // text and colour.
                if (!time.contains("1900")) {
                    setTimeView.setText(time);
                    setTimeView.setTextColor(Color.BLACK);
                }
            }
        });
        // Only year, month and day wheels are enabled, which matches the yyyyMMdd format above.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setSubCalSize(16);
        pickerBuilder.setTitleText("选择时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        pickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView timePickerView = pickerBuilder.build();
        timePickerView.isLunarCalendar();
        // The picker always starts at the current date.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    private void fillStatusOptions() {
        stateOptions.add("待装修");
        stateOptions.add("装修中");
        stateOptions.add("装修完成");
    }


    private void submitDecoration(){
        // The server takes a list, but this screen always sends exactly one record.
        List<DecorationList> decorationLists = new ArrayList<DecorationList>();
        DecorationList decorationList = new DecorationList();
        decorationList.setName(projectNameEdit.getText().toString());
        decorationList.setBeginTime(startTimeText.getText().toString());
        decorationList.setEndTime(endTimeText.getText().toString());
        decorationList.setPredictMoney(moneyEdit.getText().toString());
        decorationList.setWorkerId(workerId);
        // A note that equals that fixed text is sent as an empty comment instead.
        if ("请填写".equals(noteEdit.getText().toString())) {
            decorationList.setComment("");
        } else {
            decorationList.setComment(noteEdit.getText().toString());
        }
        // Maps the label to a code; for example, "装修中" gives "1". Text matching none of the three
        // labels leaves the status unset.
        String state = stateText.getText().toString();
        if ("待装修".equals(state)) {
            decorationList.setDecorationStatus("0");
        } else if ("装修中".equals(state)) {
            decorationList.setDecorationStatus("1");
        } else if ("装修完成".equals(state)) {
            decorationList.setDecorationStatus("2");
        }
        // New records are always sent with settlement flag "0".
        decorationList.setIsSettlement("0");
        decorationList.setGcid(BaseApplication.getCurrentUser().getGcid());
        // Photos are tagged with type "14"; getPicList below makes the same call again for the
        // top-level "picList".
        decorationList.setPicList(photoScrollView.setPhotoTypes("14",""));
        decorationLists.add(decorationList);
        //添加装修
        String url = ApiUrls.ADD_DECORATION;
        JSONObject requestJson = new JSONObject();
        try {
            // The fields are added only when a current user exists; otherwise an empty object is
            // still posted.
            if (BaseApplication.getCurrentUser() != null) {
                if(StringUtil.isNotEmpty(houseId)){
                    requestJson.put("houseId", houseId);
                }
                requestJson.put("decorationList",decorationLists);
                requestJson.put("picList",getPicList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, requestJson, true,new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The reply is ignored once the screen is already finishing.
                if (isFinishing()) {return;}
                LogUtil.e("TAG------","获取未做维修数量返回："+content);
                try {
                    //刷新列表
                    if(DecorationActivity.instance!=null && !DecorationActivity.instance.isFinishing()){
                        DecorationActivity.instance.loadFirstPage();
                    }
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });

    }
}
