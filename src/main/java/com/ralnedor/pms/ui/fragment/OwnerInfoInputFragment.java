/*
 * Collects a property owner's signing details and copies them into a shared MyYeZhuBean before
 * OwnerSigningActivity moves to page 1. The host passes in the owner bean and a PersonInfo through
 * the setters, and initData uses PersonInfo to pre-fill the name, phone, address, document type
 * and number. Input arrives from several places: text fields, two toggle pairs (sex and contract
 * type), four ID photo uploaders, a house address picked in SearchActivity, and cotenant rows
 * posted over EventBus. When Next is tapped, submitForm runs collectFormData, checks the fields in
 * order and, for identity cards only, asks the server to verify the number before switching pages.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.MySharerBean;
import com.ralnedor.pms.bean.MyYeZhuBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.enums.CertificateType;
import com.ralnedor.pms.event.MySharerHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerSigningActivity;
import com.ralnedor.pms.ui.activity.SearchActivity;
import com.ralnedor.pms.utils.BackCardUtils;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.IDPhotoUploadUtil;
import com.ralnedor.pms.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerInfoInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The host supplies this through setOwnerBean, and collectFormData writes into it in place. It
     * must be set before Next is tapped, because the validation and the ID check read it straight
     * after collection.
     */
    private MyYeZhuBean ownerBean;

    private TextView documentTypeView;
    private TextView houseAddressView;

    /**
     * There are four uploaders, one per ID photo slot. The number each one gets in
     * initPhotoUploaders (1 to 4) matches the request code onActivityResult uses to route its
     * result.
     */
    private IDPhotoUploadUtil photoZUploader;
    private IDPhotoUploadUtil photoFUploader;
    private IDPhotoUploadUtil photoGUploader;
    private IDPhotoUploadUtil photoQUploader;
    private int photoWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner_info_input;
    }

    @Override
    protected void initOnClickListener() {
        // houseAddressView and documentTypeView must already be assigned by initView when this
        // runs; otherwise these setOnClickListener calls hit null fields.
        findView(R.id.bt_oii_next).setOnClickListener(this);//下一步
        findView(R.id.et_oii_theBank).setOnClickListener(this);//所属银行
        houseAddressView.setOnClickListener(this);//房源地址
        documentTypeView.setOnClickListener(this);//证件类型
        findView(R.id.tv_oii_entrust).setOnClickListener(this);//委托人证件类型
        findView(R.id.tv_tii_htdztype).setOnClickListener(this);
        findView(R.id.tv_tii_htzztype).setOnClickListener(this);
        findView(R.id.tv_tii_sex_male).setOnClickListener(this);//男
        findView(R.id.tv_tii_sex_female).setOnClickListener(this);//女

        // Guesses the bank from the card number as it is typed, and only once more than 15
        // characters are present.
        findEditText(R.id.et_oii_bankNum).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String bankNo = charSequence.toString();
                if (bankNo.length() > 15) {
                    // The bank field is touched only when checkBankCard accepts the number, so an
                    // invalid 16+ digit entry leaves whatever bank name was there before.
                    if (BackCardUtils.checkBankCard(bankNo)) {
                        String nameOfBank = BackCardUtils.getDetailNameOfBank(bankNo);
                        if (nameOfBank != null && !nameOfBank.equals("")) {
                            // Keeps only the part of the detailed bank name before the first "·"
                            // as the bank label.
                            nameOfBank = nameOfBank.substring(0, nameOfBank.indexOf("·"));
                            findTextView(R.id.et_oii_theBank).setText(nameOfBank);
                        } else findTextView(R.id.et_oii_theBank).setText("");

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void initView() {
        documentTypeView = findTextView(R.id.tv_oii_documentType);//证件类型
        houseAddressView = findTextView(R.id.tv_lws_search);//房源地址搜索
    }

    @Override
    protected void initRootView() {

    }

    @Override
    protected void initData() {
        // Copies every change of the name field into et_oii_shoukuanname, so that field tracks the
        // name; a manual edit there is overwritten by the next name keystroke.
        findEditText(R.id.et_oii_name).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LogUtil.i("tag", "beforeTextChanged: " + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                findEditText(R.id.et_oii_shoukuanname).setText(charSequence);
                LogUtil.i("tag", "TextChanged: " + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Cotenants added later by addCotenant go into this list, and collectFormData hands the
        // same list to the owner bean.
        list_SharerBean = new ArrayList<>();

        findView(R.id.ll_oii_qianyue).setVisibility(View.VISIBLE);
        findView(R.id.bt_oii_next).setVisibility(View.VISIBLE);
        houseAddressView.setText(personInfo.getHouseAddress());

        // Photo slots are built after the layout is found and before the pre-fill below, using the
        // current screen width.
        initPhotoUploaders();

        if(personInfo != null) {
            if(StringUtil.isNotEmpty(personInfo.getName())) {
                findTextView(R.id.et_oii_name).setText(personInfo.getName());
            }
            // A known house (both id and address present) locks the address field so it cannot be
            // sent back to SearchActivity.
            if(StringUtil.isNotEmpty(personInfo.getHouseId()) &&
                    StringUtil.isNotEmpty(personInfo.getHouseAddress())) {
                houseAddressView.setText(personInfo.getHouseAddress());
                houseAddressView.setEnabled(false);
            }
            if(StringUtil.isNotEmpty(personInfo.getPhone())) {
                findEditText(R.id.et_oii_phone).setText(personInfo.getPhone());
            }
            // For the "2" case, rl_lws_parent is hidden; submitForm skips the address checks for
            // the same value.
            if("2".equals(personInfo.getXinQianAndXuQian())) {
                findView(R.id.rl_lws_parent).setVisibility(View.GONE);
            }
            if(StringUtil.isNotEmpty(personInfo.getCertificateType())) {
                String certificateType = personInfo.getCertificateType();
                // Codes "1" to "4" set the label, the tag that collectFormData reads as the
                // document type, and the number caption. Any other code leaves the tag unset, and
                // collection then falls back to the document field's own type.
                switch (certificateType) {
                    case "1"://身份证
                        documentTypeView.setText("身份证");
                        documentTypeView.setTag("1");
                        findTextView(R.id.tv_oii_zjname).setText("身份证号");
                        break;
                    case "2"://护照
                        documentTypeView.setText("护照");
                        findTextView(R.id.tv_oii_zjname).setText("护照");
                        documentTypeView.setTag("2");
                        break;
                    case "3"://港澳通行证
                        documentTypeView.setText("港澳通行证");
                        findTextView(R.id.tv_oii_zjname).setText("港澳通行证");
                        documentTypeView.setTag("3");
                        break;
                    case "4"://台湾同胞证
                        documentTypeView.setText("台湾同胞证");
                        findTextView(R.id.tv_oii_zjname).setText("台湾同胞证");
                        documentTypeView.setTag("4");
                        break;
                }
            }
            if(StringUtil.isNotEmpty(personInfo.getSfzNo())) {
                findEditText(R.id.et_oii_document).setText(personInfo.getSfzNo());
            }
        }
    }

    /**
     * Fits four square slots across the screen after 60 dp of margin. For example, with
     * screenWidth 1080 and dip2px returning 180 for 60, the width is (1080 - 180) / 4 = 225 px.
     */
    private void initPhotoUploaders() {
        photoWidth = (AppConfig.screenWidth - Utils.dip2px(getContext(), 60)) / 4;
        photoZUploader = new IDPhotoUploadUtil(this, 1, photoWidth, photoWidth,
                findLinearLayout(R.id.ll_tii_picOne), R.drawable.photograph_z);
        photoFUploader = new IDPhotoUploadUtil(this, 2, photoWidth, photoWidth,
                findLinearLayout(R.id.ll_tii_picTwo), R.drawable.photograph_f);
        photoGUploader = new IDPhotoUploadUtil(this, 3, photoWidth, photoWidth,
                findLinearLayout(R.id.ll_tii_picThree), R.drawable.photograph_g);
        photoQUploader = new IDPhotoUploadUtil(this, 4, photoWidth, photoWidth,
                findLinearLayout(R.id.ll_tii_picFour), R.drawable.photograph_q);
    }

    /**
     * This is read by collectFormData to choose the contract type. It starts true, but
     * setContractType is not called at init, so the buttons' first look comes from the layout.
     */
    private boolean electronic = true;

    /**
     * Restyles the two contract buttons as a selected/unselected pair and records the choice.
     * Electronic maps to contract type "1" and paper to "0" at collection.
     */
    private void setContractType(boolean isElectronic) {
        TextView electronicButton = findTextView(R.id.tv_tii_htdztype);
        TextView paperButton = findTextView(R.id.tv_tii_htzztype);
        if(isElectronic) {
            electronicButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
            electronicButton.setTextColor(ColorUtil.getColor(R.color.white));
            paperButton.setBackgroundResource(R.drawable.background_button_rightup_green);
            paperButton.setTextColor(ColorUtil.getColor(R.color.green_up));
        } else {
            electronicButton.setBackgroundResource(R.drawable.background_button_leftup_green);
            electronicButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            paperButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
            paperButton.setTextColor(ColorUtil.getColor(R.color.white));
        }
        electronic = isElectronic;
    }

    /**
     * Sex choice read by collectFormData; like the contract flag, it only changes through clicks.
     */
    private boolean isMale = true;

    /**
     * Uses the same paired styling as setContractType: the selected side gets white text on its
     * filled background, and the other side gets green_up text.
     */
    private void setSex(boolean male) {
        TextView tvMale = findTextView(R.id.tv_tii_sex_male);
        TextView tvFemale = findTextView(R.id.tv_tii_sex_female);
        if(male) {
            tvMale.setBackgroundResource(R.drawable.background_button_leftdown_green);
            tvMale.setTextColor(ColorUtil.getColor(R.color.white));
            tvFemale.setBackgroundResource(R.drawable.background_button_rightup_green);
            tvFemale.setTextColor(ColorUtil.getColor(R.color.green_up));
        } else {
            tvMale.setBackgroundResource(R.drawable.background_button_leftup_green);
            tvMale.setTextColor(ColorUtil.getColor(R.color.green_up));
            tvFemale.setBackgroundResource(R.drawable.background_button_rightdown_green);
            tvFemale.setTextColor(ColorUtil.getColor(R.color.white));
        }
        isMale = male;
    }

    /**
     * Overwrites the owner bean from the current form state each time it is called, so repeated
     * submits never stack stale values. Photos are gathered front to back in slot order Z, F, G,
     * Q, and each uploader gets its own index from "0" to "3".
     */
    private void collectFormData() {
        MyYeZhuBean owner = ownerBean;
        String emptyProve = "";
        // The tag is set by initData or by the document type picker. When neither has run, the
        // document edit text's own type is used instead.
        Object zjType = documentTypeView.getTag();
        if(zjType != null && StringUtil.isNotEmpty(zjType.toString())) {
            owner.setZ_zjType(zjType.toString());//证件类型
        } else {
            owner.setZ_zjType(findDocumentEditText(R.id.et_oii_document).getType());
        }
        List<PicUrl> imgList = new ArrayList<>();
        List<PicUrl> zIdList = photoZUploader.getPhoto("120", "0");
        for(PicUrl pu : zIdList) {
            imgList.add(pu);
        }
        List<PicUrl> fIdList = photoFUploader.getPhoto("120", "1");
        for(PicUrl pu : fIdList) {
            imgList.add(pu);
        }
        List<PicUrl> gIdList = photoGUploader.getPhoto("120", "2");
        for(PicUrl pu : gIdList) {
            imgList.add(pu);
        }
        List<PicUrl> qIdList = photoQUploader.getPhoto("120", "3");
        for(PicUrl pu : qIdList) {
            imgList.add(pu);
        }
        owner.setPicList(imgList);
        owner.setZ_Name(getTextString(R.id.et_oii_name));//姓名
        owner.setZ_Address(houseAddressView.getText().toString());//地址
        owner.setZ_PhoneNumber(getTextString(R.id.et_oii_phone));//手机号
        owner.setZ_IdCard(getTextString(R.id.et_oii_document));//证件号码
        owner.setZ_emergency_Name(getTextString(R.id.et_oii_urgentContacts));//紧急联系人姓名
        owner.setZ_emergency_PhoneNumber(getTextString(R.id.et_oii_urgentPhone));//紧急联系人手机号
        owner.setZ_credit_Card_Numbers(getTextString(R.id.et_oii_bankNum));//银行卡号
        owner.setZ_to_The_Bank(getTextString(R.id.et_oii_theBank));//所属银行
        owner.setZ_subbranch_Bank(getTextString(R.id.et_oii_bankBranch));//所属支行
        if(isMale) {
            owner.setZ_Sex("男");
        } else {
            owner.setZ_Sex("女");
        }
        owner.setZ_prove1(emptyProve);
        owner.setZ_prove2(emptyProve);
        owner.setZ_prove3(emptyProve);
        owner.setZ_prove4(emptyProve);
        // The bean shares this list, so rows deleted later in addCotenant also drop out of the
        // bean without another collection.
        owner.setList_SharerBean(list_SharerBean);
        owner.setZ_dailirenName(getTextString(R.id.et_oii_wtname));//代理人姓名
        owner.setZ_dailirenPhone(getTextString(R.id.et_oii_wtphone));//代理人手机号
        // The agent document type is taken from the entrust document field's text, not from the
        // tag the entrust picker sets on tv_oii_entrust.
        owner.setZ_dailirenSfzType(getTextString(R.id.de_oii_entrust));//代理人证件类型
        if(electronic) {
            owner.setZ_htType("1");
        } else {
            owner.setZ_htType("0");
        }
    }

    /**
     * sharerBean holds the last cotenant received from EventBus. cotenantItemView holds only the
     * most recently inflated row; the delete listener finds rows by position instead of using this
     * field.
     */
    private MySharerBean sharerBean;
    private List<MySharerBean> list_SharerBean;
    private View cotenantItemView;
    /**
     * Set by the host through setPersonInfo. It is read by initData and submitForm and updated by
     * the search result in onActivityResult.
     */
    private PersonInfo personInfo;

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.bt_oii_next://下一步
                submitForm();
                break;
            case R.id.tv_oii_documentType://证件类型
                // Both document pickers use the same sheet. The main one updates documentTypeView
                // and the tv_oii_zjname caption, while the entrust one updates tv_oii_entrust and
                // tv_oii.
                showDocumentTypePicker(findDocumentEditText(R.id.et_oii_document).getDocumentTypes(), documentTypeView,
                        findTextView(R.id.tv_oii_zjname));
                break;
            case R.id.tv_oii_entrust://委托人证件类型
                showDocumentTypePicker(findDocumentEditText(R.id.de_oii_entrust).getDocumentTypes(),
                        findTextView(R.id.tv_oii_entrust), findTextView(R.id.tv_oii));
                break;
            case R.id.tv_tii_htdztype:
                setContractType(true);
                break;
            case R.id.tv_tii_htzztype:
                setContractType(false);
                break;
            case R.id.tv_tii_sex_male://男
                setSex(true);
                break;
            case R.id.tv_tii_sex_female://女
                setSex(false);
                break;
            // Opens the house search with the current address as the starting text. The result
            // comes back to onActivityResult under request code 110, which is also passed as
            // chooseMap.
            case R.id.tv_lws_search:
                Intent intents = new Intent(getActivity(), SearchActivity.class);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(houseAddressView.getText())) {
                    bundle.putString("chooseStr", houseAddressView.getText().toString());
                }
                bundle.putInt("chooseMap", 110);
                bundle.putString("isType", "9");
                intents.putExtras(bundle);
                startActivityForResult(intents, 110);
                break;
        }
    }

    /**
     * Builds a cancelable action sheet with one green item per certificate type, in list order.
     * Touching outside or cancelling changes nothing.
     */
    public void showDocumentTypePicker(List<CertificateType> certificateTypes,
            final TextView typeView, final TextView zjNameView) {
        final ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for(final CertificateType type : certificateTypes) {
            actionSheet.addItem(type.getLabel(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A choice also clears the document field that belongs to the picker
                            // that opened the sheet and sets its type. The tag set on typeView
                            // holds the code that collectFormData reads.
                            typeView.setText(type.getLabel());
                            zjNameView.setText(type.getLabel());
                            typeView.setTag(type.getCode());
                            // The document field is found by comparing typeView with
                            // documentTypeView, so any other typeView passed in is treated as the
                            // entrust picker.
                            int docId = typeView == documentTypeView ? R.id.et_oii_document : R.id.de_oii_entrust;
                            findDocumentEditText(docId).setText("");
                            findDocumentEditText(docId).setDocumentType(type);
                        }
                    });
        }
        actionSheet.show();
    }

    //验证身份证号
    public void verifyIdCard() {
        String url = ApiUrls.CHECK_ID_CARD_URL;
        JSONObject js = new JSONObject();
        js.put("idCard", ownerBean.getZ_IdCard());
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String returnData) {
                // The response can arrive after the fragment has detached; with no activity there
                // is nothing to switch or toast, so it returns early.
                if(getActivity() == null) return;
                JSONObject obj = JSON.parseObject(returnData).getJSONObject("result");
                if(obj != null) {
                    boolean isIdCard = obj.getBoolean("isLegal");
                    if(isIdCard) {//正确
                        ((OwnerSigningActivity) getActivity()).switchPage(1);
                    } else {
                        ToastUtil.showToast("请检查身份证号");
                    }
                }
            }

            @Override
            public void onFailure(String errorInfo) {
            }
        };
        // The true flag is forwarded to AbHttpManager unchanged, together with the activity as
        // context.
        AbHttpManager.getInstance().post(getActivity(), url, js, true, callback);
    }

    /**
     * Form data is collected first, so each check below reads current input. Checks stop at the
     * first failure: name, then address, then phone, then document number, then ID length. A
     * renewal (XinQianAndXuQian "2") hides the address and skips its checks.
     */
    public void submitForm() {
        // Validation below reads ownerBean rather than the views, which is why collection has to
        // come first.
        collectFormData();//获取数据
        if(StringUtil.isEmpty(ownerBean.getZ_Name())) {//姓名
            ToastUtil.showToast("姓名不能为空");
            return;
        }
        if(personInfo == null || !"2".equals(personInfo.getXinQianAndXuQian())) {
            if(StringUtil.isEmpty(ownerBean.getZ_Address())) {//地址
                ToastUtil.showToast("地址不能为空");
                return;
            }
            // Even with an address typed, a PersonInfo without a houseId blocks submission until a
            // house is picked through the search, which fills houseId in onActivityResult.
            if(personInfo != null && StringUtil.isEmpty(personInfo.getHouseId())) {
                ToastUtil.showToast("请选择房源地址");
                return;
            }
        }
        if(StringUtil.isEmpty(ownerBean.getZ_PhoneNumber())) {//手机号
            ToastUtil.showToast("手机号码不能为空");
            return;
        }
        if(StringUtil.isEmpty(ownerBean.getZ_IdCard())) {//证件号码
            ToastUtil.showToast("证件号码不能为空");
            return;
        }
        // For an identity card (type "1"), the number must be exactly 18 characters before any
        // server call. For example, 17 characters stops here with a toast and no request.
        if("1".equals(ownerBean.getZ_zjType()) && ownerBean.getZ_IdCard().length() != 18) {
            ToastUtil.showToast("请检查身份证号");
            return;
        }

        // Only identity cards go through the server check; passports and the other types move to
        // page 1 immediately.
        if("1".equals(ownerBean.getZ_zjType())) {//是否验证身份证号
            verifyIdCard();
        } else {
            ((OwnerSigningActivity) getActivity()).switchPage(1);
        }
    }

    public void setOwnerBean(MyYeZhuBean ownerBean) {
        this.ownerBean = ownerBean;
    }

    private String[] banks = new String[] {"工商银行", "建设银行", "农业银行", "中国银行", "交通银行",
            "招商银行", "邮政储蓄银行", "民生银行", "中信银行"};
    private String[] bankNums = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    /**
     * Registering here pairs with unregistering in onDestroyView, so cotenant events are received
     * only while the view exists and rows are never added to a torn-down layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because addCotenant inflates and attaches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianYueEvent(MySharerHolder event) {
        sharerBean = event.getSharer();
        addCotenant(sharerBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 4 come back from the photo slots and are handed to the uploader with
        // the same number. Code 110 is the house search result.
        switch(requestCode) {
            case 1:
                photoZUploader.onPickResult(resultCode, data);
                break;
            case 2:
                photoFUploader.onPickResult(resultCode, data);
                break;
            case 3:
                photoGUploader.onPickResult(resultCode, data);
                break;
            case 4:
                photoQUploader.onPickResult(resultCode, data);
                break;
            case 110:
                // resultCode is not checked; only a non-null data intent is applied. Each extra is
                // copied into personInfo only when present, so a result carrying just one of the
                // two updates just that field.
                if (data != null) {
                    try {
                        String houseId = data.getStringExtra("houseId");
                        if (StringUtil.isNotEmpty(houseId)) {
                            this.personInfo.setHouseId(houseId);
                        }
                        String houseAddress = data.getStringExtra("houseAddress");
                        if (StringUtil.isNotEmpty(houseAddress)) {
                            this.personInfo.setHouseAddress(houseAddress);
                            houseAddressView.setText(this.personInfo.getHouseAddress());
                        }
                    } catch (Exception e) {
                        // Any exception while applying the search result is turned into a toast
                        // asking the user to search again, and personInfo keeps whatever was set
                        // before it.
                        ToastUtil.showToast("搜索异常,请重新输入!");
                    }
                }
                break;
        }
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    /**
     * Appends one row per cotenant to both the ll_oii_cotenant layout and list_SharerBean, always
     * at the end of each. This keeps the invariant that row i in the layout matches list entry i.
     */
    private void addCotenant(MySharerBean mysb) {
        cotenantItemView = View.inflate(getActivity(), R.layout.item_cotenant, null);
        TextView qyName = (TextView) cotenantItemView.findViewById(R.id.qy_itemhez_name);
        ImageView sex = (ImageView) cotenantItemView.findViewById(R.id.iv_qih_touxiang);
        TextView qyPhoneNumber = (TextView) cotenantItemView.findViewById(R.id.qy_itemhez_phonenumber);
        TextView qySex = (TextView) cotenantItemView.findViewById(R.id.qy_itemhez_sex);
        qySex.setVisibility(View.GONE);
        TextView qyIdCard = (TextView) cotenantItemView.findViewById(R.id.qy_itemhez_idcard);
        Button deleteButton = (Button) cotenantItemView.findViewById(R.id.but_qih_delete);
        qyName.setText(mysb.getZ_Sharer_Name());
        qyPhoneNumber.setText(mysb.getZ_Sharer_PhoneNumber());
        // A male or missing sex shows the male icon; only an exact "女" shows the female one.
        if(StringUtil.isNotEmpty(mysb.getZ_Sharer_Sex())) {
            if(mysb.getZ_Sharer_Sex().equals("男")) {
                sex.setImageResource(R.drawable.qy_item_person);
            } else if(mysb.getZ_Sharer_Sex().equals("女")) {
                sex.setImageResource(R.drawable.qy_item_nvperson);
            } else {
                sex.setImageResource(R.drawable.qy_item_person);
            }
        } else {
            sex.setImageResource(R.drawable.qy_item_person);
        }
        qyIdCard.setText(mysb.getZ_Sharer_IdCard());
        list_SharerBean.add(mysb);
        findLinearLayout(R.id.ll_oii_cotenant).addView(cotenantItemView);

        // Deletion looks up the row whose delete button was tapped and removes the view and the
        // list entry at the same index. This relies on the paired order kept by the appends above.
        // With three rows, tapping the middle one removes child 1 and list entry 1, and the rows
        // after it shift down together.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i = 0; i < findLinearLayout(R.id.ll_oii_cotenant).getChildCount(); i++) {
                    if(view == findLinearLayout(R.id.ll_oii_cotenant).getChildAt(i).findViewById(R.id.but_qih_delete)) {
                        findLinearLayout(R.id.ll_oii_cotenant).removeViewAt(i);
                        list_SharerBean.remove(i);
                    }
                }
            }
        });
    }
}
