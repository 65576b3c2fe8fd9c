/*
 * Shows the tenant and house details of one reservation and sends a request to cancel it (退定).
 * initData reads the house id from the intent and starts loadUnsubscribeInfo. On success that
 * fills the views, stores indentId and calls loadRefundPhotos to fetch the attachment list. The
 * screen has two modes, switched by visibility: the default info view and a change form with
 * refund amount, date, preset or actual type, payment way, description and photos. Save runs
 * collectAndSubmit, which checks the change form only when it is visible, then postUnsubscribe.
 * postUnsubscribe builds the request from whichever layout is visible and finishes with result 100
 * on success.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.FyTuiDingInfo;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.PhotoUrlData;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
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

/**
 * 退订房源预定
 * 描述:实现退订逻辑
 */
public class HousingUnsubscribeActivity extends BaseActivity {

    /**
     * Bound in initView; refundMoneyText is always set to "0" by fillUnsubscribeInfo.
     */
    private TextView nameText, phoneText, idCardText, addressText, remarkText, attachmentText, refundMoneyText, changeText, saveButton;

    /**
     * changeLayout's visibility is the mode flag: collectAndSubmit and postUnsubscribe treat
     * VISIBLE as change mode, and postUnsubscribe otherwise falls back to defaultLayout.
     */
    private LinearLayout defaultInfoLayout, changeLayout,defaultLayout;
    private RelativeLayout changeContainer, defaultButtonsLayout;
    private TextView backText;          // 返回按钮2
    private ImageView backIcon;            // 返回按钮1

    /**
     * Taken from the "td_fyid" intent extra; when it is null no details are loaded.
     */
    private String houseId = "";
    /**
     * Empty until loadUnsubscribeInfo succeeds, then sent as "tblId" for photos and "id" for the
     * cancel request; it is left out while empty.
     */
    private String indentId = ""; // 当前预定单ID

    private TextView presetTab, actualTab;
    private EditText refundAmountEdit;  //退款金额
    private TextView refundDateText;      // 预计退款日期
    private EditText describeEdit;
    private SelectDictionaryView paymentWayView;
    private View paymentWayLine;
    /**
     * Nothing in this class reassigns it, so a default-mode submission sends money 0.
     */
    private int defaultMoney = 0;
    /**
     * Refreshed from the views by collectAndSubmit just before each submit; postUnsubscribe reads
     * remark from here and takes the rest as arguments.
     */
    private String refundAmount, predictDate, remark, describe;
    private String selectedDate;    // 预计退款选择日期
    /**
     * Parsed from refundAmount only in change mode; otherwise it keeps its last value, which
     * default mode ignores.
     */
    private int refundMoney;
    /**
     * Switched by the two tab clicks in onClick and sent unchanged as "indentType".
     */
    private String indentType = "1"; // 退订类型 1为预退、2为实退
    /**
     * Filled by loadRefundPhotos and handed to the photo viewer; it is an ArrayList because
     * Bundle.putParcelableArrayList needs one.
     */
    private ArrayList<PicUrl> photoUrls = new ArrayList<>();
    /**
     * Replaced on each submit by the list photoScrollView returns.
     */
    private List<PicUrl> picList = new ArrayList<>();

    private PhotoHorizontalScrollView photoScrollView;

    //加载退定信息
    private void loadUnsubscribeInfo() {
        String url = ApiUrls.HOUSE_RESERVE_DETAIL;
        JSONObject jsonObject = new JSONObject();
        try {
            // houseId is left out of the body when empty.
            if (StringUtil.isNotEmpty(houseId)) {
                jsonObject.put("houseId", houseId);
            }
            LogUtil.e("TAG------", "根据ID获取房源预定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips the response if the activity is already closing, so no views are touched
                // after finish.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "根据ID获取房源预定详情返回：" + result);
                // The Gson TypeToken only supplies the full generic type,
                // ResultObj<FyTuiDingInfo>, for fastjson to parse into.
                Type type = new TypeToken<ResultObj<FyTuiDingInfo>>() {
                }.getType();
                try {
                    ResultObj<FyTuiDingInfo> resultObj = JSON.parseObject(result, type);
                    FyTuiDingInfo fyTuDingInfo = resultObj.getResult();
                    if (fyTuDingInfo != null) {
                        fillUnsubscribeInfo(fyTuDingInfo);
                        // The reservation id must be stored here: the photo request below and a
                        // later submit both key on it.
                        indentId = fyTuDingInfo.getId();
                        loadRefundPhotos(indentId);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //提交退定信息
    private void collectAndSubmit() {
        // All four values are read even in default mode; remark then comes from the remark shown
        // from the server.
        remark = remarkText.getText().toString();
        refundAmount = refundAmountEdit.getText().toString().trim();
        predictDate = refundDateText.getText().toString();
        describe = describeEdit.getText().toString();
        // Checks run only in change mode; default mode submits without any of them.
        if (changeLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(refundAmount)) {
                showToast("请输入退款金额");
                return;
            }
            // The date text counts as unchosen if it is empty or still shows the placeholder
            // "请选择".
            if ("请选择".equals(predictDate) || StringUtil.isEmpty(predictDate)) {
                showToast("请选择预计退款日期");
                return;
            }
            if (refundAmount != null) {
                try {
                    // Whole numbers only: "150" becomes 150, while "150.5" or an amount beyond int
                    // range raises NumberFormatException and stops the submit with a toast.
                    refundMoney = Integer.parseInt(refundAmount);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的退款金额");
                    return;
                }
            }
            // A payment way is required only when its view is visible, which the actual-refund tab
            // causes.
            if (paymentWayView.getVisibility() == View.VISIBLE && StringUtil.isEmpty(paymentWayView.getDictionaryKey())) {
                showToast("请选择支付方式");
                return;
            }
        }
        picList.clear();
        // The photo list is taken from the scroll view with the type argument "4" and sent as
        // "picList".
        picList = photoScrollView.setPhotoTypes("4","");
        postUnsubscribe( refundMoney, predictDate, describe, picList);
    }

    @Override
    protected void onViewInitialized() {
        //设置状态栏和标题
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("退定");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the AlbumUtils.start call in initView's add-photo listener.
        if (requestCode == 2) {
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        }
    }


    @Override
    public void onClick(View view) {

        // 根据当前视图ID执行对应操作
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            // Preset tab: highlights itself, hides the payment way so postUnsubscribe leaves it
            // out, and sets type "1".
            case R.id.tv_aftd_yuzhi:
                presetTab.setTextColor(ColorUtil.getColor(R.color.white));
                presetTab.setBackgroundResource(R.drawable.background_button_leftdown_green);

                actualTab.setTextColor(ColorUtil.getColor(R.color.green_up));
                actualTab.setBackgroundResource(R.drawable.background_button_rightup_green);

                paymentWayView.setVisibility(View.GONE);
                paymentWayLine.setVisibility(View.GONE);

                indentType = "1";
                break;
            // Actual tab: the mirror of the preset case, showing the payment way and setting type
            // "2".
            case R.id.tv_aftd_shizhi:
                presetTab.setTextColor(ColorUtil.getColor(R.color.green_up));
                presetTab.setBackgroundResource(R.drawable.background_button_leftup_green);

                actualTab.setTextColor(ColorUtil.getColor(R.color.white));
                actualTab.setBackgroundResource(R.drawable.background_button_rightdown_green);

                paymentWayView.setVisibility(View.VISIBLE);
                paymentWayLine.setVisibility(View.VISIBLE);

                indentType = "2";
                break;
            case R.id.tv_aftd_selecttime:
                showDatePicker(null, refundDateText);
                break;
            // Both the back text and the back icon leave the change form for the default view;
            // values already typed stay in their fields.
            case R.id.tv_aftd_fanhui:
            case R.id.iv_aftd_back:
                defaultInfoLayout.setVisibility(View.VISIBLE);
                defaultButtonsLayout.setVisibility(View.VISIBLE);
                changeLayout.setVisibility(View.GONE);
                changeContainer.setVisibility(View.GONE);
                break;
            // photoUrls stays empty until loadRefundPhotos succeeds, so an early tap only shows
            // the "no attachment" toast.
            case R.id.tv_aftd_fujian:
                if (photoUrls != null && photoUrls.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("photoUrlList", photoUrls);
                    // The viewer opens at the first photo.
                    bundle.putInt("photoIndext", 0);
                    context.startActivity(new Intent(context, HousingPhotoShowActivity.class).putExtras(bundle));
                } else {
                    showToast("暂无附件");
                }
                break;
            // Enters change mode; from now on submits use the form values.
            case R.id.tv_aftd_biangeng:
                defaultInfoLayout.setVisibility(View.GONE);
                defaultButtonsLayout.setVisibility(View.GONE);
                changeLayout.setVisibility(View.VISIBLE);
                changeContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_aftd_save:
                // Submit goes ahead only when photoScrollView.hasNoPhotos() returns true;
                // otherwise it shows the upload toast and stops.
                if (!photoScrollView.hasNoPhotos()) {
                    showToast("正在上传凭证!");
                    return;
                }
                collectAndSubmit();
                break;
            default:
                break;
        }


    }

    @Override
    protected void initOnClickListener() {
        // Every listed view routes to onClick above, which tells them apart by id.
        backButton.setOnClickListener(this);
        changeText.setOnClickListener(this);
        backText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        presetTab.setOnClickListener(this);
        actualTab.setOnClickListener(this);
        refundDateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        attachmentText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            // A missing extra leaves the screen without data; any exception here closes the
            // activity.
            houseId = getIntent().getStringExtra("td_fyid");
            if (houseId != null) {
                loadUnsubscribeInfo();
            }

        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated into the parent layout that BaseActivity provides rather than set
        // as the content view.
        addViewToParentLayout(View.inflate(this, R.layout.activity_housing_unsubscribe, null));
        nameText = (TextView) findViewById(R.id.tv_aftd_name);
        phoneText = (TextView) findViewById(R.id.tv_aftd_phonenumber);
        idCardText = (TextView) findViewById(R.id.tv_aftd_idcard);
        addressText = (TextView) findViewById(R.id.tv_aftd_dizhi);
        remarkText = (TextView) findViewById(R.id.tv_aftd_beizhu);
        attachmentText = (TextView) findViewById(R.id.tv_aftd_fujian);
        refundMoneyText = (TextView) findViewById(R.id.tv_aftd_tuikuanmoney);
        changeText = (TextView) findViewById(R.id.tv_aftd_biangeng);
        saveButton = (TextView) findViewById(R.id.tv_aftd_save);
        defaultLayout = (LinearLayout) findViewById(R.id.ll_aftd_moren);
        defaultInfoLayout = (LinearLayout) findViewById(R.id.ll_aftd_morenx);
        changeLayout = (LinearLayout) findViewById(R.id.ll_aftd_biangeng);    //需要变更的信息
        changeContainer = (RelativeLayout) findViewById(R.id.rl_aftd_biangeng);
        defaultButtonsLayout = (RelativeLayout) findViewById(R.id.rela_aftd_biangeng);
        backText = (TextView) findViewById(R.id.tv_aftd_fanhui);
        backIcon = (ImageView) findViewById(R.id.iv_aftd_back);
        presetTab = (TextView) findViewById(R.id.tv_aftd_yuzhi);
        actualTab = (TextView) findViewById(R.id.tv_aftd_shizhi);
        refundAmountEdit = (EditText) findViewById(R.id.et_aftd_tuikuanjine);
        refundDateText = (TextView) findViewById(R.id.tv_aftd_selecttime);
        describeEdit = (EditText) findViewById(R.id.et_ift_describe);
        photoScrollView = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afy_showphoto);

        // Preset to today's date, so the date check passes even if the picker is never opened.
        refundDateText.setText(Utils.getTodayDate());


        photoScrollView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is opened only when the network is available; its result comes back
                // through onActivityResult with code 2.
                if (isNetworkAvailable()) {
                    AlbumUtils.builder().start(HousingUnsubscribeActivity.this, 2);
                }
            }
        });

        //支付方式
        paymentWayView = (SelectDictionaryView) findViewById(R.id.layout_payment_way);
        paymentWayLine = findViewById(R.id.line_payment_way);
    }

    //加载退定图片
    private void loadRefundPhotos(String indentId) {
        String url = ApiUrls.PHOTO_LIST;
        JSONObject jsonObject = new JSONObject();
        // A null or empty id leaves "tblId" out of the request.
        if (StringUtil.isNotEmpty(indentId)) {
            jsonObject.put("tblId", indentId);
        }
        LogUtil.e("TAG------", "获取房源退定图片URL：" + url);
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取房源图片返回：" + result);
                Type type = new TypeToken<ResultObj<PhotoUrlData>>() {
                }.getType();
                ResultObj<PhotoUrlData> resultObj = JSON.parseObject(result, type);
                PhotoUrlData photoUrlData = resultObj.getResult();
                if (photoUrlData != null) {
                    // The stored list is replaced only by a non-empty result; an empty or missing
                    // list keeps what was there before.
                    if (photoUrlData.getList() != null && photoUrlData.getList().size() > 0) {
                        photoUrls.clear();
                        photoUrls.addAll(photoUrlData.getList());
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Copies the reservation into the default-view fields. Null name or phone leaves the old text;
     * a blank id number shows "身份证号暂无". The address is joined from area, building (栋), unit (单元)
     * and room: area "A", building "3", unit "2" and room "501" give "A3栋2单元501".
     */
    private void fillUnsubscribeInfo(FyTuiDingInfo td) {
        if (td == null) return;
        if (td.getZukeName() != null) {
            nameText.setText(td.getZukeName());
        }
        if (td.getZukePhone() != null) {
            phoneText.setText(td.getZukePhone());
        }
        if (!TextUtils.isEmpty(td.getZukeSfz())) {
            idCardText.setText(td.getZukeSfz());
        } else {
            idCardText.setText("身份证号暂无");
        }
        HouseBean house = td.getHouse();
        if (house != null) {
            StringBuilder sb = Utils.getThreadSafeStringBuilder()
                    .append(house.getQuyuCName())
                    .append(house.getLouNo())
                    .append("栋")
                    .append(house.getMen())
                    .append("单元")
                    .append(house.getFangNo());
            addressText.setText(sb.toString());
        }
        // The refund shown is always "0", whatever the reservation holds.
        refundMoneyText.setText("0");
        remarkText.setText(td.getRemark());
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen.
        finish();
    }


    //提交退定请求
    //退款金额,预退时间，备注
    private void postUnsubscribe(int backMoney, String predictTime, String note, List<PicUrl> list) {
        // id, note, picList and indentType go with every request. money, predictTime and remark
        // depend on which layout is visible; the change form takes precedence.
        String url = ApiUrls.HOUSE_UNSUBSCRIBE;
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent only once loadUnsubscribeInfo has stored it.
            if (StringUtil.isNotEmpty(indentId)) {
                jsonObject.put("id", indentId);
            }

            jsonObject.put("note", note);
            jsonObject.put("picList", list);
            jsonObject.put("indentType", indentType);

            if (changeLayout.getVisibility() == View.VISIBLE) {
                jsonObject.put("money", backMoney);
                jsonObject.put("predictTime", predictTime);
                jsonObject.put("remark", remark);
                if (paymentWayView.getVisibility() == View.VISIBLE) {
                    jsonObject.put("paymentMethod", paymentWayView.getDictionaryId());
                    jsonObject.put("paymentMethodName", paymentWayView.getDictionaryKey());
                }
            } else if (defaultLayout.getVisibility() == View.VISIBLE) {
                // Default mode: money is defaultMoney and predictTime is the date from
                // DateUtils.getThisDate; if that call throws, predictTime is simply left out.
                jsonObject.put("money", defaultMoney);
                try {
                    jsonObject.put("predictTime", DateUtils.getThisDate());
                } catch (Exception e) {

                }
                jsonObject.put("remark", remark);
            }
            // Both status extras come from the launching intent. "shoudingStatus" is sent as "1"
            // only when both are "1", as "0" when houseStatus is absent, and not at all otherwise.
            Bundle bundle = getIntent().getExtras();
            String houseStatus = bundle.getString("houseStatus");
            String shoudingStatus = bundle.getString("shoudingStatus");
            if (houseStatus != null) {
                if (houseStatus.equals("1") && shoudingStatus.equals("1")) {
                    jsonObject.put("shoudingStatus", "1");
                }
            } else {
                jsonObject.put("shoudingStatus", "0");
            }
            LogUtil.e("TAG------", "获取房源退定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取房源退定详情返回：" + result);
                // The caller gets result code 100 with an empty intent; the toast is shown after
                // finish is requested.
                setResult(100, new Intent());
                finish();
                showToast("退定成功");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Opens a date picker starting today, with the keyboard hidden first. A picked date is
     * formatted by DateUtils.toFormatTime_yyyyMMdd and written in black into textView and into
     * selectedDate, unless the text contains "1900", in which case nothing changes.
     */
    private void showDatePicker(String defaultDate, final TextView textView) {
        Utils.closeInPut(this);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String newDate = DateUtils.toFormatTime_yyyyMMdd(date);
                if (!newDate.contains("1900")) {
                    textView.setText(newDate);
                    textView.setTextColor(Color.BLACK);
                    selectedDate = newDate;
                }
            }
        });
        // The six flags turn year, month and day on and hours, minutes and seconds off.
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

}
