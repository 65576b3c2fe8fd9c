/*
 * Runs a reservation form for one house: it collects tenant, deposit and responsible-person data,
 * checks it, and posts it to the reservation endpoint. initData reads the house extras, starts two
 * config lookups that can lock the indent type and set the date field, and seeds the
 * responsible-person list with the current user. Each responsible-person row in receiverContainer
 * sits at the same index as its MyPrincipalBean in principalList, and every add, edit or delete
 * changes both together. The save path runs checkAndSubmit, then verifyIdCard when an ID-card
 * number is given, then submitReserve.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.CertificateType;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.DocumentEditText;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HousingReserveActivity extends BaseActivity {

    private TextView siteView;

    private EditText nameEdit;

    private TextView phoneView;

    private DocumentEditText idCardEdit;

    private TextView yushouButton;

    private TextView shishouButton;

    private EditText moneyEdit;

    private TextView shoudingTimeView;

    private EditText remarkEdit;

    private TextView addReceiverButton;

    private LinearLayout receiverContainer;

    private Button saveButton;

    private TextView certificateTypeView;

    private TextView certificateNameView;

    private PhotoHorizontalScrollView photoScrollView;

    private TextView dateLabel;

    private Calendar calendar;

    private SelectDictionaryView paymentWaySelector;

    private View paymentLine;

    /**
     * Starts empty and is replaced in initData by the "houseId" extra; submitReserve sends it only
     * when it is non-empty.
     */
    private String houseId = "";

    private String contractNum = "";

    /**
     * Written by the date picker's callback; checkAndSubmit reads the date from shoudingTimeView's
     * text instead of this field.
     */
    private String shoudingDate;

    /**
     * Changed only by setSex; checkAndSubmit turns it into sexText.
     */
    private boolean isMale = true;

    private String certificateName;

    private String certificateType;

    private String sexText;

    /**
     * "1" is the yushou type and "2" the shishou type; setIndentType changes it only to one of
     * these two values.
     */
    private String indentType = "1";

    private String tenantName;

    private String tenantPhone;

    private String idCardNumber;

    private String money;

    private String acceptDate;

    private String remark;

    /**
     * Kept in the same order as the rows in receiverContainer, so a row's child index is also its
     * list index.
     */
    private List<MyPrincipalBean> principalList = new ArrayList<>();

    /**
     * Row index of the person being edited, set by bindEditClick before it launches request 2 and
     * used again when that result comes back.
     */
    private int selectedIndex = 0;

    private List<PicUrl> picUrls = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加负责人
        if (requestCode == 1 || requestCode == 2) {

            // The row is inflated before resultCode is checked, but it is only added to the
            // container when a result needs it.
            final View personRow = View.inflate(HousingReserveActivity.this, R.layout.item_person, null);
            LinearLayout llContainer = personRow.findViewById(R.id.qy_itemfzr_ll);
            TextView qyItemfzrPost = personRow.findViewById(R.id.qy_itemfzr_post);
            TextView qyItemfzrName = personRow.findViewById(R.id.qy_itemfzr_name);
            Button btDelete = personRow.findViewById(R.id.butn_qif_delete);
            // 添加联系人对象
            if (requestCode == 1) {
                if (resultCode == 1) { // 新增
                    MyPrincipalBean newPrincipal = data.getParcelableExtra("mPrincipal");
                    qyItemfzrPost.setText(newPrincipal.getT_fzr_position());
                    qyItemfzrName.setText(newPrincipal.getT_fzr_name());
                    // Listeners are bound to the new row's own views; the row finds its index when
                    // clicked, so later inserts or removals do not break it.
                    bindDeleteClick(btDelete, receiverContainer, principalList);
                    bindEditClick(llContainer, receiverContainer, principalList);
                    // The view and the bean are appended together so the two lists stay the same
                    // length and order.
                    receiverContainer.addView(personRow);
                    principalList.add(newPrincipal);
                }
            } else if (requestCode == 2) {
                if (resultCode == 1) { // 修改 编辑
                    MyPrincipalBean updatedPrincipal = data.getParcelableExtra("update");
                    qyItemfzrPost.setText(updatedPrincipal.getT_fzr_position());
                    qyItemfzrName.setText(updatedPrincipal.getT_fzr_name());
                    // 编辑负责人信息
                    receiverContainer.removeViewAt(selectedIndex);
                    principalList.remove(selectedIndex);
                    receiverContainer.addView(personRow, selectedIndex);
                    principalList.add(selectedIndex, updatedPrincipal);
                    // The replacement row is a new view, so its edit and delete listeners must be
                    // bound again.
                    bindEditClick(llContainer, receiverContainer, principalList);
                    bindDeleteClick(btDelete, receiverContainer, principalList);
                }
                //移除编辑负责人
                if (resultCode == 2) {
                    if (data != null) {
                        if (data.getExtras() != null) {
                            receiverContainer.removeViewAt(selectedIndex);
                            principalList.remove(selectedIndex);
                        }
                    }
                }
            }

        } else if (requestCode == 5) { // 添加照片
            // Request 5 is started by the add-picture case in onClick; AlbumUtils turns the result
            // into URIs for the photo strip.
            photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back: // 返回
                finish();
                break;
            case R.id.tv_afy_yushou: // 预授
                setIndentType("1");
                break;
            case R.id.tv_afy_shishou: // 实授
                setIndentType("2");
                break;
            case R.id.tv_afy_add_fzr: // 添加负责人
                // The "yuding" extra is sent with the add request; the new person comes back in
                // onActivityResult under request code 1.
                Intent intent = new Intent(HousingReserveActivity.this, AddReceiverActivity.class);
                intent.putExtra("yuding", "yuding");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_afy_save: // 保存
                checkAndSubmit();
                break;
            case R.id.tv_afy_shoudingtime: // 选择受定时间
                showDatePicker(null, shoudingTimeView);
                break;
            case R.id.iv_phs_addPic: // 添加图片
                // The album picker is only opened while the network is available; otherwise the
                // tap does nothing.
                if (Utils.isNetworkAvailable()) {
                    AlbumUtils.builder().start(this, 5);
                }
                break;
            case R.id.tv_ftf_sex_male: // 男
                setSex(true);
                break;
            case R.id.tv_ftf_sex_female: // 女
                setSex(false);
                break;
            case R.id.fgzk_tv_zjtype: // 证件类型
                // The picker list comes from the ID field itself, and the chosen type is shown in
                // both labels passed in.
                showDocumentTypePicker(this, idCardEdit.getDocumentTypes(), certificateTypeView, certificateNameView);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the reservation body from the fields checkAndSubmit filled in, so it must run after
     * that method's reads.
     */
    private void submitReserve() {
        final String url = ApiUrls.HOUSE_RESERVE_URL;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "");
            if (StringUtil.isNotEmpty(houseId)) {
                jsonObject.put("houseId", houseId);
            }

            jsonObject.put("zukeName", tenantName);
            jsonObject.put("zukePhone", tenantPhone);
            jsonObject.put("zukeSfz", idCardNumber);
            jsonObject.put("indentType", indentType);
            jsonObject.put("money", money);
            jsonObject.put("acceptDate", acceptDate);
            jsonObject.put("remark", remark);
            jsonObject.put("contractNowNum", "");
            jsonObject.put("contractMaxNum", "");
            // The whole principal list is sent, including the current-user entry added in initData
            // unless it was deleted.
            jsonObject.put("fuZeRenList", principalList);
            jsonObject.put("certificateType", certificateType);
            jsonObject.put("picList", getPicUrls());
            // Payment fields are sent only while the selector is shown, which setIndentType allows
            // for type "2".
            if (paymentWaySelector.getVisibility() == View.VISIBLE) {//存在支付方式
                jsonObject.put("paymentMethod", paymentWaySelector.getDictionaryId());
                jsonObject.put("paymentMethodName", paymentWaySelector.getDictionaryKey());
            }
            // Reads the launch extras again. When the house status is "1" and the shouding status
            // is "0", the body also asks for shouding status "1"; in any other case the key is
            // left out.
            Bundle bundle = getIntent().getExtras();
            String houseStatus = bundle.getString("houseStatus");//房源状态
            String shoudingStatus = bundle.getString("shoudingStatus");//受定状态
            if (houseStatus != null && houseStatus.equals("1")) {
                if (shoudingStatus != null && shoudingStatus.equals("0")) {
                    jsonObject.put("shoudingStatus", "1");
                }
            }
            LogUtil.e("TAG------", "获取房源预定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The result is dropped if the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取房源预定详情返回：" + result);
                // Refreshes the open house details screen through its static instance, so it shows
                // the new reservation when this screen finishes.
                if (HousingDetailsActivity.instance != null && !HousingDetailsActivity.instance.isFinishing()) {
                    HousingDetailsActivity.instance.loadHouseData();
                }
                showToast("预定成功");
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // 无合同 提示
    private void showNoContractDialog() {
        AlertDialog dialog = new AlertDialog.Builder(HousingReserveActivity.this).create();
        dialog.setMessage("当前房源没有业主合同,确定预定?");
        // Both buttons share cancelListener, which tells them apart by the button code.
        dialog.setButton(getString(R.string.yes), cancelListener);
        dialog.setButton2(getString(R.string.no), cancelListener);
        dialog.show();
    }

    /**
     * Yes leaves the form open so the user can go on; No closes the screen.
     */
    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        }
    };

    // 检测 并提交
    private void checkAndSubmit() {
        certificateName = certificateTypeView.getText().toString().trim();
        tenantName = nameEdit.getText().toString().trim();
        // sexText is set from isMale just before it is checked, so it is one of the two sex labels
        // whenever the sex checks run.
        if (isMale)
            sexText = "男";
        else
            sexText = "女";
        tenantPhone = phoneView.getText().toString().trim();
        idCardNumber = idCardEdit.getText().toString().trim();
        money = moneyEdit.getText().toString().trim();
        // Not trimmed; the placeholder "请选择" or an empty text counts as no date picked.
        acceptDate = shoudingTimeView.getText().toString();
        remark = remarkEdit.getText().toString().trim();
        if (tenantName.equals("")) {
            showToast("请输入租客姓名");
        } else if (sexText.equals("选择性别") || sexText.equals("")) {
            showToast("请选择性别");
        }else if (tenantPhone.equals("")) {
            showToast("请输入手机号码");
        }  else if (indentType.equals("1") || indentType.equals("2")) {
            // The payment check only applies while the selector is visible, so yushou skips it.
            if (paymentWaySelector.getVisibility() == View.VISIBLE && StringUtil.isEmpty(paymentWaySelector.getDictionaryKey())) {
                showToast("请选择支付方式");
                return;
            }
            if (money.equals("")) {
                showToast("请输入定金");
            } else if (acceptDate.equals("请选择") || acceptDate.equals("")) {
                // The message reuses dateLabel, which queryDepositConfig may have changed to the
                // move-in or expiry label.
                showToast("请选择" + dateLabel.getText().toString());
            } else {
                // Maps the shown label to the code sent as certificateType, for example "护照" gives
                // "2". A non-empty label outside the four leaves the earlier code in place, and an
                // empty label sends an empty code.
                if (StringUtil.isNotEmpty(certificateName)) {
                    if (certificateName.equals("身份证")) {
                        certificateType = "1";
                    } else if (certificateName.equals("护照")) {
                        certificateType = "2";
                    } else if (certificateName.equals("港澳通行证")) {
                        certificateType = "3";
                    } else if (certificateName.equals("台湾同胞证")) {
                        certificateType = "4";
                    }
                } else {
                    certificateType = "";
                }
                // With the ID-card type and a number entered, the number is checked by the server
                // first and submitReserve is called from that callback; otherwise the form goes
                // straight to submission.
                if ("身份证".equals(certificateName) && StringUtil.isNotEmpty(idCardNumber)) { // 如果填写了身份证执行验证真伪
                    verifyIdCard();
                } else {
                    if (houseId != null && tenantName != null
                            && !sexText.equals("选择性别") && !tenantPhone.equals("请填写")
                            && indentType.equals("1")) {
                        submitReserve();
                    } else if (indentType.equals("2") && money != null && principalList != null && principalList.size() > 0) {
                        submitReserve();
                    }
                }
            }
        } else {
            showToast("请选择收支类型");
        }
    }

    @Override
    protected void initData() {
        // Both config lookups run at once and their callbacks act independently: type 1 can lock
        // the indent type, and type 2 sets up the date field.
        queryDepositConfig("53c3a4f750ea4064916a900c5a44a0fd", 1);
        queryDepositConfig("5513613b14a441beb18e3003a31833c3", 2);
        // The ID card is the default type, with code "1", until the picker changes it.
        certificateTypeView.setText("身份证");
        certificateType = "1";
        try {
            Intent intent = getIntent();
            String address = intent.getStringExtra("address");
            // These extras overwrite the field defaults. A missing "hetongNum" counts as no
            // contract and brings up the confirm dialog.
            houseId = intent.getStringExtra("houseId");
            contractNum = intent.getStringExtra("hetongNum");
            if (address != null) {
                siteView.setText(address);
            }
            // 无合同 弹出是否继续 预定
            if (StringUtil.isEmpty(contractNum)) {
                showNoContractDialog();
            }
        } catch (Exception e) {
            finish();
        }
        // Builds the first responsible-person row for the signed-in user, with the same layout and
        // listeners as rows added later.
        final View personRow = View.inflate(HousingReserveActivity.this, R.layout.item_person, null);
        LinearLayout llContainer = personRow.findViewById(R.id.qy_itemfzr_ll);
        TextView qyItemfzrPost = personRow.findViewById(R.id.qy_itemfzr_post);
        TextView qyItemfzrName = personRow.findViewById(R.id.qy_itemfzr_name);
        Button btDelete = personRow.findViewById(R.id.butn_qif_delete);
        MyPrincipalBean userPrincipal = new MyPrincipalBean();
        // Type "0" is set just above, so only the first case of the switch below runs for this
        // row.
        userPrincipal.setType("0");
        // 将当前用户信息填入负责人
        User currentUser = BaseApplication.getCurrentUser();
        // The user id and nickname are copied only when non-empty; otherwise the bean keeps
        // whatever defaults it has.
        if (StringUtil.isNotEmpty(currentUser.getId())) {
            userPrincipal.setUserid(currentUser.getId());
        }
        if (StringUtil.isNotEmpty(currentUser.getNickName())) {
            userPrincipal.setT_fzr_name(currentUser.getNickName());
        }
        userPrincipal.setT_fzr_position("业务员");

        // This row and bean become index 0 in both lists, so rows added later follow it.
        receiverContainer.addView(personRow);
        principalList.add(userPrincipal);
        switch (userPrincipal.getType()) {
            case "0":
                qyItemfzrPost.setText("业务员");
                break;
            case "1":
                qyItemfzrPost.setText("文秘");
                break;
            case "2":
                qyItemfzrPost.setText("呼叫中心文秘");
                break;
            case "3":
                qyItemfzrPost.setText("管家");
                break;
        }
        qyItemfzrName.setText(userPrincipal.getT_fzr_name());
        bindDeleteClick(btDelete, receiverContainer, principalList);
        bindEditClick(llContainer, receiverContainer, principalList);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        yushouButton.setOnClickListener(this);
        shishouButton.setOnClickListener(this);
        shoudingTimeView.setOnClickListener(this);
        addReceiverButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        certificateTypeView.setOnClickListener(this);
        // The activity also acts as the photo strip's add listener; onClick has a case for the
        // add-picture id.
        photoScrollView.setAddPhotoListener(this);
        findView(R.id.tv_ftf_sex_male).setOnClickListener(this);
        findView(R.id.tv_ftf_sex_female).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("预定");
    }

    // 验证身份证真伪
    public void verifyIdCard() {
        // Sends only the ID number that checkAndSubmit read, and continues that method's submit
        // decision in the callback.
        final String url = ApiUrls.VERIFY_ID_CARD_URL;
        JSONObject json = new JSONObject();
        try {
            json.put("idCard", idCardNumber);
            LogUtil.e("TAG------", "验证身份证真伪：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, json, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "验证身份证真伪返回：" + content);
                try {
                    JSONObject json = JSON.parseObject(content);
                    JSONObject resultJson = json.getJSONObject("result");
                    if (resultJson != null) {
                        // isLegal is read only when a "result" object is present; with no such
                        // object, nothing happens.
                        boolean isLegal = resultJson.getBoolean("isLegal");
                        if (isLegal) {
                            // The && terms bind tighter than ||, so this is the same
                            // yushou-or-shishou test that checkAndSubmit uses before it submits.
                            if (houseId != null && tenantName != null
                                    && !sexText.equals("选择性别") && !tenantPhone.equals("请填写")
                                    && indentType.equals("1")
                                    || indentType.equals("2") && money != null && principalList != null && principalList.size() > 0) {
                                submitReserve();
                            }
                        } else {
                            showToast("请检查身份证号");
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

    //获取图片上传
    public List<PicUrl> getPicUrls() {
        // The list is cleared and then replaced by the one the photo strip returns, so each call
        // reflects the photos on screen at that moment.
        picUrls.clear();
        picUrls = photoScrollView.setPhotoTypes("4", "");
        return picUrls;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The form layout is added to the base layout before any view is looked up, because every
        // findViewById below searches inside it.
        addViewToParentLayout(View.inflate(this, R.layout.activity_housing_reserve, null));
        siteView = (TextView) findViewById(R.id.tv_afy_site);
        nameEdit = (EditText) findViewById(R.id.et_afy_name);
        phoneView = (TextView) findViewById(R.id.et_afy_phonenumber);
        idCardEdit = (DocumentEditText) findViewById(R.id.et_afy_idcard);
        yushouButton = (TextView) findViewById(R.id.tv_afy_yushou);
        shishouButton = (TextView) findViewById(R.id.tv_afy_shishou);
        moneyEdit = (EditText) findViewById(R.id.et_afy_money);
        // The deposit field is set up through EditTextUtil before use; checkAndSubmit reads its
        // trimmed text as money.
        EditTextUtil.getInstance().setEditTextNum(moneyEdit);
        shoudingTimeView = (TextView) findViewById(R.id.tv_afy_shoudingtime);
        remarkEdit = (EditText) findViewById(R.id.et_afy_describe);
        addReceiverButton = (TextView) findViewById(R.id.tv_afy_add_fzr);
        receiverContainer = (LinearLayout) findViewById(R.id.ll_afy_includefzr);
        saveButton = (Button) findViewById(R.id.tv_afy_save);
        certificateTypeView = findViewById(R.id.fgzk_tv_zjtype);
        certificateNameView = findViewById(R.id.tv_fz_zjname);
        photoScrollView = findViewById(R.id.hsv_ih_showphoto);
        dateLabel = findViewById(R.id.tv_aah_type);
        paymentWaySelector = findViewById(R.id.layout_payment_way);
        paymentLine = findViewById(R.id.line_payment_way);
    }

    /**
     * Swaps the drawable and text color of the two sex buttons so the chosen one is filled, then
     * stores the choice for checkAndSubmit.
     */
    private void setSex(boolean isMale) {
        TextView maleView = (TextView) findView(R.id.tv_ftf_sex_male);
        TextView femaleView = (TextView) findView(R.id.tv_ftf_sex_female);
        if (isMale) {
            maleView.setBackgroundResource(R.drawable.background_button_leftdown_green);
            maleView.setTextColor(ColorUtil.getColor(R.color.white));
            femaleView.setBackgroundResource(R.drawable.background_button_rightup_green);
            femaleView.setTextColor(ColorUtil.getColor(R.color.green_up));
        } else {
            maleView.setBackgroundResource(R.drawable.background_button_leftup_green);
            maleView.setTextColor(ColorUtil.getColor(R.color.green_up));
            femaleView.setBackgroundResource(R.drawable.background_button_rightdown_green);
            femaleView.setTextColor(ColorUtil.getColor(R.color.white));
        }
        this.isMale = isMale;
    }

    // 选择证件类型
    public void showDocumentTypePicker(Context context, List<CertificateType> certificateTypeList, TextView certificateTypeView, TextView certificateNameView) {
        ActionSheet sheet = new ActionSheet(context);
        sheet.build();
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
        for (CertificateType certificate : certificateTypeList) {
            sheet.addItem(certificate.getLabel(),
                    ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // Both labels show the chosen name, and the view's tag holds its code;
                            // checkAndSubmit works out the code again from the label text.
                            certificateTypeView.setText(certificate.getLabel());
                            certificateNameView.setText(certificate.getLabel());
                            certificateTypeView.setTag(certificate.getCode());
                            certificateTypeView.setTextColor(Color.BLACK);

                            // 重置证件
                            idCardEdit.setText("");
                            idCardEdit.setDocumentType(certificate);
                        }
                    });
        }
        sheet.show();
    }

    /**
     * The click finds its row by comparing the clicked view with each row's qy_itemfzr_ll, so the
     * index stays right after rows above it are removed or inserted.
     */
    private void bindEditClick(final LinearLayout llContainer, final LinearLayout receiverContainer, final List<MyPrincipalBean> list) {
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < receiverContainer.getChildCount(); i++) {
                    if (v == receiverContainer.getChildAt(i).findViewById(R.id.qy_itemfzr_ll)) {
                        selectedIndex = i;
                        Intent intent = new Intent(HousingReserveActivity.this, AddReceiverActivity.class);
                        // Sends the matching bean under "yuding_update"; the answer comes back to
                        // onActivityResult as request 2 and uses selectedIndex.
                        intent.putExtra("yuding_update", list.get(i));
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }


    /**
     * Like bindEditClick, it finds the row index when clicked and not when bound, so the position
     * is correct at the time of the delete.
     */
    private void bindDeleteClick(final Button btDelete, final LinearLayout receiverContainer, final List<?> list) {
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < receiverContainer.getChildCount(); i++) {
                    if (v == receiverContainer.getChildAt(i).findViewById(R.id.butn_qif_delete)) {
                        AlertDialog dialog = new AlertDialog.Builder(HousingReserveActivity.this).create();
                        dialog.setMessage("确定要删除这条负责人信息？");
                        // The index is copied into a final local so the confirm button can remove
                        // the same row from the view and from the list.
                        final int position = i;
                        dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                receiverContainer.removeViewAt(position);
                                list.remove(position);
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
                    }
                }
            }
        });
    }

    /**
     * 初始化时间选择控件
     */
    private void showDatePicker(String hint, final TextView showTextView) {
        // Closes the soft keyboard first so it does not sit over the picker.
        Utils.closeInPut(HousingReserveActivity.this);
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String toformatTime = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date that contains "1900" is ignored, so the text and color stay as
                // they were.
                if (!toformatTime.contains("1900")) {
                    showTextView.setText(toformatTime);
                    showTextView.setTextColor(Color.BLACK);
                    shoudingDate = toformatTime;
                }
            }
        });
        // Only year, month and day wheels are shown; the three time wheels are turned off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = builder.build();
        pickerView.isLunarCalendar();
        // The picker opens on the current date, not on the date already chosen.
        pickerView.setDate(Calendar.getInstance());   // 设置时间
        pickerView.show();

    }


    /**
     * Sets the two type buttons and the payment row; "2" shows the payment selector that
     * checkAndSubmit and submitReserve check, and "1" hides it. Any other value changes nothing.
     */
    public void setIndentType(String indentType) {
        if ("1".equals(indentType)) {
            yushouButton.setTextColor(ColorUtil.getColor(R.color.white));
            yushouButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
            shishouButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            shishouButton.setBackgroundResource(R.drawable.background_button_rightup_green);
            this.paymentWaySelector.setVisibility(View.GONE);
            this.paymentLine.setVisibility(View.GONE);
            this.indentType = "1";
        } else if ("2".equals(indentType)) {
            yushouButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            yushouButton.setBackgroundResource(R.drawable.background_button_leftup_green);
            shishouButton.setTextColor(ColorUtil.getColor(R.color.white));
            shishouButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
            this.paymentWaySelector.setVisibility(View.VISIBLE);
            this.paymentLine.setVisibility(View.VISIBLE);
            this.indentType = "2";
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event this base hook passes on closes the screen.
        finish();
    }

    // 判断是否设置 受定有效期
    private void queryDepositConfig(String mark, final int type) {
        // The network call is made with the boolean flag false, while the submit and verify calls
        // pass true.
        final String url = ApiUrls.SYSTEM_CONFIG_URL;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", mark);
        AbHttpManager.getInstance().post(this, url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    // The value is read from result.value; a missing object or a bad body throws
                    // and is dropped by the empty catch below.
                    String result = jsonObject.getJSONObject("result").getString("value");
                    if (StringUtil.isNotEmpty(result)) {
                        // Type 1 config "1" locks the form to yushou and "2" locks it to shishou,
                        // by disabling the other button; any other value leaves both buttons
                        // enabled.
                        if (type == 1) {
                            if ("1".equals(result)) {
                                setIndentType("1");
                                shishouButton.setEnabled(false);
                            } else if ("2".equals(result)) {
                                setIndentType("2");
                                yushouButton.setEnabled(false);
                            }
                        } else {
                            // Type 2 config "0" turns the field into a move-in date the user
                            // picks. Any other value is a day count, for example "7" gives the
                            // date seven days from today, shown as the fixed deposit expiry date.
                            if ("0".equals(result)) {
                                dateLabel.setText("预计入住时间");
                                shoudingTimeView.setHint("请输入");
                            } else {  // 按配置天数计算定金失效时间
                                SimpleDateFormat format = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
                                calendar = Calendar.getInstance();
                                // A value that is not a number throws NumberFormatException here;
                                // the catch drops it, and the date field is left unchanged.
                                calendar.add(Calendar.DATE, Integer.valueOf(result));
                                String lastDate = format.format(calendar.getTime());
                                dateLabel.setText("定金失效时间");
                                shoudingTimeView.setText(lastDate);
                                shoudingTimeView.setEnabled(false);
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
}
