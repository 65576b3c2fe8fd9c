/*
 * Shows one receivable's details and lets the user turn its payment reminder on or off, send a
 * reminder SMS or phone the payer. initView reads the "status" extra to pick the reminder label
 * and icon, and initData reads "souZiId" into collectionId and posts it to the collection info
 * endpoint. bindResult fills the views and stores payerName and payerPhone, which confirmAction
 * later uses for its prompt text and the dial number. Every action goes through confirmAction's
 * prompt dialog; codes "1", "0" and "3" go on to submitOperation, which closes the screen after a
 * successful post, while "4" opens the dialer.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.CollectionInFoBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemindPaymentDetailsActivity extends BaseActivity {
    // 应收id
    private String collectionId = "";
    /**
     * Read only in initView, where it is compared with "3"; the reminder label set from it then
     * carries the on/off state for onClick.
     */
    private String status;
    private ImageView reminderIcon;
    /**
     * Its text is read back in onClick to choose between turning the reminder on and turning it
     * off.
     */
    private TextView reminderText;
    /**
     * 要操作的应收列表id
     */
    List<String> idList = new ArrayList<>();
    /**
     * Stays empty until bindResult finds a phone number, and confirmAction then shows "暂无电话"
     * instead of dialing.
     */
    private String payerPhone = "";//租客/业主的手机号
    /**
     * When empty, confirmAction uses prompts that leave out the payer's name.
     */
    private String payerName = ""; //租客/业主的姓名

    @Override
    protected void onViewInitialized() {

    }

    /**
     * Posts {"id": collectionId} and hands the parsed reply to bindResult; onFailure does nothing,
     * so a failed load leaves the layout's own text in place and payerName and payerPhone empty.
     */
    private void loadDetail() {
        String serverUrl = ApiUrls.COLLECTION_INFO_URL;
        JSONObject object = new JSONObject();
        try {
            object.put("id", collectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, serverUrl, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the screen has closed, so views are not touched then.
                if (isFinishing()) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic type
                // ResultObj<CollectionInFoBean>, so the nested result is built as that bean rather
                // than as a plain map.
                ResultObj<CollectionInFoBean> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<CollectionInFoBean>>() {
                }.getType());
                bindResult(resultObj);

            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    @Override
    protected void initOnClickListener() {
        // The activity is the listener for all four views, and onClick tells them apart by id.
        findViewById(R.id.iv_acc_cjback).setOnClickListener(this);

        findViewById(R.id.ll_acc_closetx).setOnClickListener(this);
        findViewById(R.id.ll_acc_fssms).setOnClickListener(this);
        findViewById(R.id.ll_acc_callphone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each action row to a type code for confirmAction: the reminder row to "1" or "0",
        // SMS to "3" and phone to "4".
        switch (v.getId()) {
            case R.id.iv_acc_cjback:
                finish();
                break;

            case R.id.ll_acc_closetx://  开启/关闭提醒    isTodo 0关闭1开启
                // The action is picked from the label text, not from status. "开启提醒" sends isTodo
                // "1" and any other label sends "0", so this string must match the one set in
                // initView exactly.
                if (reminderText.getText().toString().equals("开启提醒")) {
                    confirmAction("1");
                } else {
                    confirmAction("0");
                }
                break;
            case R.id.ll_acc_fssms://  发送短信
                confirmAction("3");
                break;
            case R.id.ll_acc_callphone://  电话
                confirmAction("4");
                break;
        }
    }

    @Override
    protected void initData() {

        try {
            // The details load only when the network check passes; with no network nothing is
            // fetched and no message is shown.
            collectionId = getIntent().getStringExtra("souZiId");
            if (isNetworkAvailable()) {
                loadDetail();
            }

        } catch (Exception e) {
            // Shown only if reading the extra or starting the load throws.
            showToast("未获取到收支ID");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View v = View.inflate(this, R.layout.activity_remind_payment_details, null);
        // The title bar is removed here, so the back arrow in the inflated layout is the on-screen
        // way to leave.
        removeTitleBar();
        addViewToParentLayout(v);
        status = getIntent().getStringExtra("status");
        //图标
        reminderIcon = findViewById(R.id.iv_tixing);
        //标题
        reminderText = findViewById(R.id.tv_tixing);


        // Status "3" gets the "开启提醒" label with the green icon, offering to turn the reminder on;
        // any other status gets "关闭提醒" in gray. These two strings must stay in step with the check
        // in onClick.
        if (status.equals("3")) {
            reminderText.setText("开启提醒");
            reminderText.setTextColor(ContextCompat.getColor(context, R.color.green_style));
            reminderIcon.setImageResource(R.drawable.pact_is_sure);
        } else {
            reminderText.setText("关闭提醒");
            reminderText.setTextColor(ContextCompat.getColor(context, R.color.notice_gray));
            reminderIcon.setImageResource(R.drawable.coles_tx);
        }
    }

    /**
     * 提交资料
     * 提交开启/关闭 提醒==》isTodo:1开启  0关闭
     */
    private void submitOperation(final String type) {
        // Cleared first so the list holds only this record's id: two calls for id "A" send ["A"],
        // not ["A", "A"].
        idList.clear();
        // With no id there is nothing to send, so the user gets a toast and no request is made.
        if (StringUtil.isNotEmpty(collectionId)) {
            idList.add(collectionId);
        } else {
            ToastUtil.showToast("没有需要催缴的信息");
            return;
        }

        String serverUrl = "";
        JSONObject object = new JSONObject();
        // Codes "1" and "0" go to the toggle endpoint with both ids and isTodo; "3" goes to the
        // SMS endpoint with ids only. confirmAction passes only these three codes here.
        if (StringUtil.isNotEmpty(type)) {
            if ("1".equals(type) || "0".equals(type)) {
                serverUrl = ApiUrls.REMIND_TOGGLE_URL;
                try {
                    object.put("ids", idList);
                    object.put("isTodo", type);
                    LogUtil.e("TAG------", "提交资料URL：" + serverUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("3".equals(type)) {
                serverUrl = ApiUrls.REMIND_SMS_URL;
                try {
                    object.put("ids", idList);
                    LogUtil.e("TAG------", "提交资料URL：" + serverUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showToast("是开启提醒?还是发送短信?");
            return;
        }
        // onSuccess only logs the response body, so which toast appears depends on type alone. It
        // then posts a CommonEvent tagged "ruijiaoguangbo" on the default EventBus before
        // finishing; a failure leaves the screen open and shows nothing.
        AbHttpManager.getInstance().post(this, serverUrl, object, true,
                new HttpCallback() { // 提交资料
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        LogUtil.e("TAG------", "提交资料返回：" + response);
                        if ("1".equals(type)) {
                            ToastUtil.showToast("已开启提醒");
                        } else if ("0".equals(type)) {
                            ToastUtil.showToast("已关闭提醒");
                        } else if ("3".equals(type)) {
                            ToastUtil.showToast("短信发送成功");
                        }
                        EventBus.getDefault().post(new CommonEvent("ruijiaoguangbo"));
                        finish();

                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });

    }

    /**
     * type 1-开启提醒  0-关闭提醒  3-发短信  4-电话
     */
    public void confirmAction(final String type) {
        // For "3" and "4" the prompt names the payer only if bindResult has already stored
        // payerName; a code not handled here leaves the message empty.
        String message = "";
        if ("1".equals(type)) {
            message = "您确定开启该项收支的缴费提醒吗?";
        } else if ("0".equals(type)) {
            message = "您确定关闭该项收支的缴费提醒吗?";
        } else if ("3".equals(type)) {
            if (StringUtil.isNotEmpty(payerName)) {
                message = "您确定给\"" + payerName + "\"发送缴费提醒短信吗?";
            } else {
                message = "您确定给发送缴费提醒短信吗?";
            }
        } else if ("4".equals(type)) {
            if (StringUtil.isNotEmpty(payerName)) {
                message = "确定给\"" + payerName + "\"拨打电话吗?";
            } else {
                message = "您确定拨打电话吗?";
            }
        }
        PromptDialog.create().showWithListener(this, true, message, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs when the user confirms, not when the dialog opens, and a
                // failed check sends nothing and shows nothing.
                if ("1".equals(type) || "3".equals(type) || "0".equals(type)) {//提交资料
                    if (isNetworkAvailable()) {
                        submitOperation(type);
                    }
                } else if ("4".equals(type)) {
                    try {
                        if (StringUtil.isNotEmpty(payerPhone)) {
                            // ACTION_DIAL opens the dialer with the number filled in and places no
                            // call, so it needs no call permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + payerPhone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("暂无电话");
                        }
                    } catch (Exception e) {
                        // Reached if startActivity throws, for example when no app can handle the
                        // dial intent.
                        ToastUtil.showToast("您的设备不支持此功能");
                    }
                }
            }
        });

    }

    /**
     * Each field is written only when the server sent a non-empty value, so missing fields keep
     * the layout's text. The whole body sits in one try block whose catch does nothing, so an
     * exception stops the binding partway and leaves earlier fields set.
     */
    private void bindResult(final ResultObj<CollectionInFoBean> resultObj) {
        try {
            if (resultObj != null) {
                if (resultObj.getResult() != null) {
                    if (StringUtil.isNotEmpty(resultObj.getResult().getMoney())) { //金额
                        TextView tv = findViewById(R.id.tv_acc_cjmoney);
                        tv.setText(resultObj.getResult().getMoney());
                    }

                    if (resultObj.getResult().getTypeId() != null && StringUtil.isNotEmpty(resultObj.getResult().getTypeId().getKey())) {//类型
                        TextView tv = findViewById(R.id.tv_acc_cjtype);
                        tv.setText(resultObj.getResult().getTypeId().getKey());
                    }

                    if (resultObj.getResult().getHouse() != null) {//地址  区域街道楼幢单元室
                        // The parts are joined in this order, each skipped when empty: with
                        // QuyuBName "X", QuyuCName "Y", louNo "3", men "2", fangNo "101" and
                        // fangjianName "Z" the text is "XY3号楼2单元101室Z".
                        String address = "";
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getQuyuBName())) {
                            address = resultObj.getResult().getHouse().getQuyuBName();
                        }
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getQuyuCName())) {
                            address = address + resultObj.getResult().getHouse().getQuyuCName();
                        }
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getLouNo())) {
                            address = address + resultObj.getResult().getHouse().getLouNo() + "号楼";
                        }
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getMen())) {
                            address = address + resultObj.getResult().getHouse().getMen() + "单元";
                        }
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getFangNo())) {
                            address = address + resultObj.getResult().getHouse().getFangNo() + "室";
                        }
                        if (StringUtil.isNotEmpty(resultObj.getResult().getHouse().getFangjianName())) {
                            address = address + resultObj.getResult().getHouse().getFangjianName();
                        }

                        TextView tv = findViewById(R.id.tv_acc_cjaddress);
                        tv.setText(address);
                    }

                    if (StringUtil.isNotEmpty(resultObj.getResult().getPredictTime())) {//应收时间
                        TextView tv = findViewById(R.id.tv_accc_ystime);
                        tv.setText(resultObj.getResult().getPredictTime());
                    }

                    // Unlike the other fields, this view is always set: begin B and end E give
                    // "B至E", an end alone gives "至E", and neither gives an empty string.
                    String zhuqitext = "";
                    if (StringUtil.isNotEmpty(resultObj.getResult().getBeginTime())) {//租期时间
                        zhuqitext = resultObj.getResult().getBeginTime();
                    }
                    if (StringUtil.isNotEmpty(resultObj.getResult().getEndTime())) {
                        zhuqitext = zhuqitext + "至" + resultObj.getResult().getEndTime();
                    }
                    TextView leaseTermView = findViewById(R.id.tv_accc_fyzq);
                    leaseTermView.setText(zhuqitext);

                    if (resultObj.getResult().getCtId() != null && StringUtil.isNotEmpty(resultObj.getResult().getCtId().getNickName())) {//制单人
                        TextView tv = findViewById(R.id.tv_accc_cjren);
                        tv.setText(resultObj.getResult().getCtId().getNickName());
                    }

                    if (StringUtil.isNotEmpty(resultObj.getResult().getCt())) {//制单时间
                        TextView tv = findViewById(R.id.tv_accc_newtime);
                        tv.setText(resultObj.getResult().getCt());

                    }
                    if (StringUtil.isNotEmpty(resultObj.getResult().getDesc())) {  //备注
                        TextView tv = findViewById(R.id.tv_accc_beizu);
                        tv.setText(resultObj.getResult().getDesc());
                    }

                    //付款方
                    if (StringUtil.isNotEmpty(resultObj.getResult().getPayerName())) {
                        TextView tv = findViewById(R.id.tv_accf_fkname);
                        tv.setText(resultObj.getResult().getPayerName());
                        // Kept for the prompt text built in confirmAction.
                        payerName=resultObj.getResult().getPayerName();
                    }
                    //付款方电话
                    if (StringUtil.isNotEmpty(resultObj.getResult().getPayerPhone())) {
                        TextView tv = findViewById(R.id.tv_accf_fkphone);
                        tv.setText(resultObj.getResult().getPayerPhone());
                        // Kept for the dial intent built in confirmAction.
                        payerPhone=resultObj.getResult().getPayerPhone();
                    }
                    //金额说明
                    if (StringUtil.isNotEmpty(resultObj.getResult().getNote())) {
                        TextView tv = findViewById(R.id.tv_acb_bznote);
                        tv.setText(resultObj.getResult().getNote());
                    }
                    //附件
                    TextView tv_acb_bzfujian = findViewById(R.id.tv_acb_bzfujian);
                    // The listener is attached whether or not there are pictures, and the list is
                    // checked at click time, so an empty or missing list gives the "暂无附件" toast.
                    tv_acb_bzfujian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (resultObj.getResult().getPicList() != null && resultObj.getResult().getPicList().size() > 0) {
                                // The pictures are copied into an ArrayList because
                                // putParcelableArrayList takes that type; the viewer opens at
                                // index 0 under the key "photoIndext".
                                ArrayList urlList = new ArrayList<>();
                                urlList.addAll(resultObj.getResult().getPicList());
                                Intent intentimage = new Intent();
                                intentimage.setClass(context, HousingPhotoShowActivity.class);
                                Bundle bungleimage = new Bundle();
                                bungleimage.putParcelableArrayList("photoUrlList", urlList);
                                bungleimage.putInt("photoIndext", 0);
                                intentimage.putExtras(bungleimage);
                                startActivity(intentimage);
                            } else {
                                showToast("暂无附件");
                            }
                        }
                    });

                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen for whatever key event BaseActivity passes here, with no check of
        // keyCode.
        finish();
    }
}
