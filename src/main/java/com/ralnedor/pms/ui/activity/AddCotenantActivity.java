/*
 * Runs a form for adding or editing one cotenant: name, phone, sex, document type and number, plus
 * four photos. initView finds the views. onViewInitialized sets up the hidden delete icon.
 * initData builds the four photo uploaders and the document-type selector, and prefills the form
 * when the intent carries a "shareBean". On Save the fields are checked in order and copied into
 * the `sharer` bean, together with photos tagged by subtype. Document type "1" is verified by the
 * server first; an edit returns result code 1, a new entry is posted on EventBus, and a delete
 * returns result code 2.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.MySharerBean;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.SelectBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.SelectBeanProvider;
import com.ralnedor.pms.dialog.PickerHelper;
import com.ralnedor.pms.enums.CertificateType;
import com.ralnedor.pms.event.MySharerHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.DocumentEditText;
import com.ralnedor.pms.ui.widget.SelectBeanView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.IDPhotoUploadUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加租房合租人
 */
public class AddCotenantActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etPhone;
    private TextView tvSexMale;
    private TextView tvSexFemale;
    private DocumentEditText etIdCard;
    private Button btnSave;
    /**
     * Side of each square photo tile, set in initData; for example, a screenWidth of 1080 with 180
     * subtracted for the 60dp gap gives (1080 - 180) / 4 = 225.
     */
    private int photoWidth;
    /**
     * Each uploader owns one LinearLayout and one request code from 1 to 4, and onActivityResult
     * routes picker results to it by that code.
     */
    private IDPhotoUploadUtil idFrontUploader, idBackUploader,
            workProofUploader, otherProofUploader;
    private LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour;
    /**
     * Snapshot of the form taken when Save is pressed; idCard is the value checkIdCard sends to
     * the server.
     */
    private String name, phone, sex, idCard;
    /**
     * Starts true and is changed only by setSexSelected; Save maps it to "男" or "女".
     */
    private boolean isMale = true;
    /**
     * Bean that is returned to the caller; it is created fresh in initData even when editing, and
     * filled by the type selector and by Save.
     */
    private MySharerBean sharer;
    /**
     * Bean received from the intent; non-null means edit mode, which decides between setResult and
     * the EventBus post.
     */
    private MySharerBean shareBean;
    private ImageView ivDelete;
    private SelectBeanView certificateTypeView;
    private TextView tvCertificateName;

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the numbers passed to each IDPhotoUploadUtil in
        // initData; other codes are ignored.
        switch (requestCode) {
            case 1:
                idFrontUploader.onPickResult(resultCode, data);
                break;
            case 2:
                idBackUploader.onPickResult(resultCode, data);
                break;
            case 3:
                workProofUploader.onPickResult(resultCode, data);
                break;
            case 4:
                otherProofUploader.onPickResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回键事件
                finish();
                break;
            case R.id.btn_aah_save:// 保存
                // Values are trimmed before the emptiness checks, so a name of only spaces counts
                // as empty.
                name = etName.getText().toString().trim();
                LogUtil.e("zk", name);
                phone = etPhone.getText().toString().trim();
                LogUtil.e("zk", phone);
                if (isMale) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                LogUtil.e("zk", sex);
                idCard = etIdCard.getText().toString().trim();
                LogUtil.e("zk", idCard);
                // Checks stop at the first failing rule and show a single toast, so the user fixes
                // one problem at a time.
                if (StringUtil.isEmpty(name)) {
                    showToast("姓名不能为空");
                } else if (StringUtil.isEmpty(phone)) {
                    showToast("电话不能为空");
                } else if (StringUtil.isEmpty(sex)) {
                    showToast("性别不能为空");
                } else if (StringUtil.isEmpty(etIdCard.getText().toString())) {
                    showToast("证件号不能为空");
                } else if (!idFrontUploader.isUploadWin()) {
                    showToast("正在上传身份证正面照!");
                } else if (!idBackUploader.isUploadWin()) {
                    showToast("正在上传身份证正背照!");
                } else if (!workProofUploader.isUploadWin()) {
                    showToast("正在上传工作证明!");
                } else if (!otherProofUploader.isUploadWin()) {
                    showToast("正在上传其他证明!");
                } else {
                    // Each value is written to two bean fields, under the Z_Sharer_* names and
                    // under the plain names, with the same content.
                    sharer.setZ_Sharer_Name(name);
                    sharer.setNickname(name);
                    sharer.setZ_Sharer_PhoneNumber(phone);
                    sharer.setPhone(phone);
                    if (sex.equals("男") || sex.equals("女")) {
                        sharer.setZ_Sharer_Sex(sex);
                        if (sex.equals("男")) {
                            // Gender codes are "1" for male and "0" for female; fillForm reads "1"
                            // as male and anything else as female.
                            sharer.setGender("1");
                        } else if (sex.equals("女")) {
                            sharer.setGender("0");
                        }
                    }
                    sharer.setZ_Sharer_IdCard(idCard);
                    sharer.setSfzNo(idCard);
                    // Photos are gathered as front, back, work, other, each tagged "4" plus
                    // subtype "1" to "4", the same subtypes fillForm uses to send pictures back to
                    // their uploaders.
                    List<PicUrl> list = new ArrayList<>();
                    list.addAll(idFrontUploader.getPhoto("4", "1"));
                    list.addAll(idBackUploader.getPhoto("4", "2"));
                    list.addAll(workProofUploader.getPhoto("4", "3"));
                    list.addAll(otherProofUploader.getPhoto("4", "4"));
                    sharer.setPicList(list);

                    // Only type "1" waits for the server check; for other types the result is
                    // delivered here at once.
                    if (sharer.getCertificateType().equals("1")) {
                        checkIdCard();
                    } else {
                        if (shareBean != null) {
                            Intent intent = new Intent();
                            intent.putExtra("update", sharer);
                            // Result code 1 tells the caller the entry under "update" replaces an
                            // existing one.
                            setResult(1, intent);
                        } else {
                            // A new cotenant reaches listeners through a MySharerHolder event
                            // instead of an activity result.
                            EventBus.getDefault().post(new MySharerHolder(sharer));
                        }
                        finish();
                    }
                }
                break;
            // Delete icon, visible only in edit mode; a confirmation dialog runs before anything
            // is returned.
            case R.id.iv_tfour_pad11:
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setMessage("确定要删除这条合租人信息？");
                alertDialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("update", sharer);
                        // Result code 2 marks a deletion for the caller.
                        setResult(2, intent);
                        finish();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            case R.id.tv_addcotenant_sex_male: // 男性
                setSexSelected(true);
                break;
            case R.id.tv_addcotenant_sex_female: // 女性
                setSexSelected(false);
                break;
            default:
                break;
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated and added to the parent supplied by BaseActivity, so the view
        // lookups below depend on this line running first.
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_cotenant, null));
        PickerHelper.getInstance();
        etName = findEditText(R.id.et_aah_name);
        etPhone = findEditText(R.id.et_aah_phone);
        tvSexMale = findTextView(R.id.tv_addcotenant_sex_male);
        tvSexFemale = findTextView(R.id.tv_addcotenant_sex_female);
        etIdCard = (DocumentEditText) findViewById(R.id.et_aah_idCard);
        btnSave = findButton(R.id.btn_aah_save);
        certificateTypeView = (SelectBeanView) findView(R.id.tv_tzr_zjtype);
        tvCertificateName = findTextView(R.id.tv_tzr_zjname);
        layoutOne = findLinearLayout(R.id.ll_aah_one);
        layoutTwo = findLinearLayout(R.id.ll_aah_two);
        layoutThree = findLinearLayout(R.id.ll_aah_three);
        layoutFour = findLinearLayout(R.id.ll_aah_four);

        // Applies the highlight that matches the default isMale value.
        if (isMale) {
            setSexSelected(true);
        } else {
            setSexSelected(false);
        }
    }

    @Override
    protected void initData() {
        photoWidth = (AppConfig.screenWidth -
                Utils.dip2px(context, 60.0F)) / 4;
        // The second argument is the request code that onActivityResult switches on; changing one
        // here means changing the matching case there.
        idFrontUploader = new IDPhotoUploadUtil(this, 1, photoWidth, photoWidth, layoutOne, R.drawable.photograph_z);
        idBackUploader = new IDPhotoUploadUtil(this, 2, photoWidth, photoWidth, layoutTwo, R.drawable.photograph_f);
        workProofUploader = new IDPhotoUploadUtil(this, 3, photoWidth, photoWidth, layoutThree, R.drawable.photograph_g);
        otherProofUploader = new IDPhotoUploadUtil(this, 4, photoWidth, photoWidth, layoutFour, R.drawable.photograph_q);
        sharer = new MySharerBean();
        // Binds the document types from etIdCard with item 0 selected; each CertificateType is
        // shown by its label and carries its code.
        certificateTypeView.bindAndSelect(etIdCard.getDocumentTypes(), 0, new SelectBeanProvider() {
            @Override
            public SelectBean getSelectBean(Object obj) {
                CertificateType certificateType = (CertificateType) obj;
                return new SelectBean(certificateType.getLabel(), certificateType.getCode());
            }

            @Override
            public void bindItems(List array, SelectBeanView selectBeanView) {
            }

            @Override
            public void onItemUpdated(Object obj, String showText, String actualText,
                                      int pos) {
                // actualText is the type code saved as the certificate type; the number field is
                // cleared because a number typed for one document type is not valid for another.
                tvCertificateName.setText(showText);
                sharer.setCertificateType(actualText);
                etIdCard.setText("");
                etIdCard.setDocumentType((CertificateType) obj);
            }

            @Override
            public boolean validateItems(List objects, SelectBeanView selectBeanView) {
                // No item validation is done here, and bindItems leaves binding to bindAndSelect.
                return false;
            }
        });
        // Without a "shareBean" extra, shareBean is null and fillForm throws on its first getter;
        // the catch then leaves the delete icon hidden and the form empty.
        try {
            shareBean = (MySharerBean) getIntent().getParcelableExtra("shareBean");
            fillForm(shareBean);
            ivDelete.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.ll_aah_sex).setOnClickListener(this);
        btnSave.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvSexMale.setOnClickListener(this);
        tvSexFemale.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // Title "添加同住人" is shown for both adding and editing.
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("添加同住人");
        // ivDelete is assigned here. initData and initOnClickListener both dereference it, so
        // this must run before them.
        ivDelete = findImageView(R.id.iv_tfour_pad11);
        ivDelete.setImageResource(R.drawable.delete_white);
        // Left padding uses px_60 and the other sides use px_30, which enlarges the touch area
        // around the delete image.
        int padding = getDimensionPx(R.dimen.px_30);
        int paddingLeft = getDimensionPx(R.dimen.px_60);
        ivDelete.setPadding(paddingLeft, padding, padding, padding);
        // Hidden by default; initData shows it only after a prefill succeeds.
        ivDelete.setVisibility(View.GONE);
    }

    /**
     * Styles the two sex buttons as a pair: the chosen side gets a "down" background with white
     * text, and the other side gets an "up" background with green_up text. The flag is stored
     * afterwards for Save to read.
     */
    private void setSexSelected(boolean isMale) {
        if (isMale) {
            tvSexMale.setBackgroundResource(R.drawable.background_button_leftdown_green);
            tvSexMale.setTextColor(ColorUtil.getColor(R.color.white));

            tvSexFemale.setBackgroundResource(R.drawable.background_button_rightup_green);
            tvSexFemale.setTextColor(ColorUtil.getColor(R.color.green_up));

        } else {
            tvSexMale.setBackgroundResource(R.drawable.background_button_leftup_green);
            tvSexMale.setTextColor(ColorUtil.getColor(R.color.green_up));
            tvSexFemale.setBackgroundResource(R.drawable.background_button_rightdown_green);
            tvSexFemale.setTextColor(ColorUtil.getColor(R.color.white));
        }

        this.isMale = isMale;

    }

    /**
     * 处理返回键的方法
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key that reaches here closes the screen without calling setResult, so the caller
        // gets Android's default canceled result.
        finish();
    }

    /**
     * 校验身份证
     */
    private void checkIdCard() {
        // Sends {"idCard": idCard} to the check endpoint; on success the form closes only if the
        // server reports the number as legal.
        String url = ApiUrls.CHECK_ID_CARD;
        JSONObject json = new JSONObject();
        json.put("idCard", idCard);
        AbHttpManager.getInstance().post(this, url, json, true, new HttpCallback() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(String content) {
                // The response can arrive after the user has left, and in that case it is ignored.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Expects {"result": {"isLegal": boolean}}; a missing result does nothing, and
                    // a missing isLegal fails on unboxing into the catch, so the form stays open
                    // either way.
                    JSONObject res = jsonObject.getJSONObject("result");
                    if (res != null) {
                        if (res.getBoolean("isLegal")) {
                            // Same handoff as Save for non-ID types: result code 1 when editing,
                            // an EventBus post when adding.
                            if (shareBean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("update", sharer);
                                setResult(1, intent);
                            } else {
                                EventBus.getDefault().post(new MySharerHolder(sharer));
                            }
                            finish();
                        } else {
                            showToast("请检查身份证号");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 填充资料
     */
    private void fillForm(MySharerBean cotenant) {
        etName.setText(cotenant.getZ_Sharer_Name());
        etPhone.setText(cotenant.getZ_Sharer_PhoneNumber());
        if (StringUtil.isNotEmpty(cotenant.getCertificateType())) {
            // Type codes "1" to "4" map to selector positions 0 to 3 with their matching labels;
            // any other code leaves item 0 selected.
            switch (cotenant.getCertificateType()) {
                case "1":
                    certificateTypeView.setDefaultSelect(0);
                    tvCertificateName.setText("身份证号");
                    break;
                case "2":
                    certificateTypeView.setDefaultSelect(1);
                    tvCertificateName.setText("护照");
                    break;
                case "3":
                    certificateTypeView.setDefaultSelect(2);
                    tvCertificateName.setText("港澳通行证");
                    break;
                case "4":
                    certificateTypeView.setDefaultSelect(3);
                    tvCertificateName.setText("台湾同胞证");
                    break;
                default:
                    break;
            }
        }
        etIdCard.setText(cotenant.getZ_Sharer_IdCard());

        // A non-empty sfzNo takes precedence over Z_Sharer_IdCard for the number shown. It is
        // set after the type, whose selection clears the field.
        if (StringUtil.isNotEmpty(cotenant.getSfzNo()))
            etIdCard.setText(cotenant.getSfzNo());
        // With an empty gender the default male selection stays.
        if (StringUtil.isNotEmpty(cotenant.getGender())) {
            if (cotenant.getGender().equals("1")) {
                isMale = true;
            } else {
                isMale = false;
            }
            setSexSelected(isMale);
        }

        // Each saved picture goes back to the uploader of its subtype; pictures with an unknown or
        // null subtype are skipped.
        if (cotenant.getPicList() != null) {
            for (PicUrl picUrl : cotenant.getPicList()) {
                String subType = picUrl.getSubType();
                if ("1".equals(subType))
                    idFrontUploader.setPhotoView(picUrl);
                else if ("2".equals(subType))
                    idBackUploader.setPhotoView(picUrl);
                else if ("3".equals(subType))
                    workProofUploader.setPhotoView(picUrl);
                else if ("4".equals(subType))
                    otherProofUploader.setPhotoView(picUrl);
            }
        }
    }
}
