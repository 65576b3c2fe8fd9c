/*
 * Collects the tenant's identity, contact, bank, photo and co-tenant details for one step of a
 * signing flow, validates them, and then moves the host activity to its next tab. initView binds
 * the views, starts the OCR token request and asks the server whether the house allows electronic
 * signing. initData loads contract templates and certificate types, then pre-fills fields from a
 * deposit record, the host activity, personal info or a previous contract. The electronic flag is
 * set only through setContractType and decides which certificate types are offered, whether a
 * template is required, and whether submitNext runs real-name verification after the ID check.
 * Co-tenants live in two parallel structures, the sharers list and the child rows of
 * cotenantLayout, and every add and remove changes both together so that a row index is also a
 * list index.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ElectricContractTemplateBean;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.HeZuRen;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.IncomeDeposit;
import com.ralnedor.pms.bean.MySharerBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.SelectBean;
import com.ralnedor.pms.bean.Sign;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.SelectBeanProvider;
import com.ralnedor.pms.enums.CertificateType;
import com.ralnedor.pms.event.MySharerHolder;
import com.ralnedor.pms.dialog.ConfirmDialog;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddCotenantActivity;
import com.ralnedor.pms.ui.activity.TenantSigningActivity;
import com.ralnedor.pms.ui.widget.DocumentEditText;
import com.ralnedor.pms.ui.widget.SelectBeanView;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
import com.ralnedor.pms.utils.BackCardUtils;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.FileUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.IDPhotoUploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tenant-details step of the signing flow. The host activity must be TenantSigningActivity,
 * because it is cast without a check. Call setSign, setTenantBean, setPersonInfo, setPactInfo and
 * setSignType before the views are built, since initView and initData read these fields straight
 * away. signType 1001 is a renewal, 1002 and 1003 lock the identity fields, and 1000 and 1002 also
 * fetch the contract-type switch.
 */
public class TenantInfoInputFragment extends BaseFragment
{
    //region Variables
    private final String[] bankNames = {"工商银行", "建设银行", "农业银行", "中国银行", "交通银行", "招商银行", "邮政储蓄银行", "民生银行", "中信银行"};
    /**
     * bankNames and bankCodes are parallel arrays: the name at index i pairs with the code at the
     * same index, so the fourth name pairs with code "3".
     */
    private final String[] bankCodes = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};
    //endregion

    public static TenantInfoInputFragment instance; // 当前实例
    private LinearLayout cotenantLayout;            // 合租人列表区域
    private Sign sign;                              // 当前签约信息
    private PersonInfo personInfo;                  // 个人信息
    private MyZuKeBean tenantBean;                  // 承租人实体类
    private ExchangeHouseOldSumInfo exchangeHouseOldSumInfo; //老旧合同信息
    /**
     * Taken from sign in initView when sign carries one; when non-null, initData uses it instead
     * of the activity and personInfo as the source of name, phone and ID number.
     */
    private IncomeDeposit incomeDeposit;
    /**
     * Previous contract. On renewal (1001) its house user, co-tenants and type-120 photos pre-fill
     * the form. For 1002 and 1003 its isElectron value picks the contract type, so it must be set
     * for those types because it is read without a null check.
     */
    private PactInfo pactInfo;
    private int signType;                           // 签约类型
    /**
     * Each uploader owns one photo slot. onActivityResult routes request codes 1 to 4 to these
     * four in order, and collectFormData tags their photos as type "120" with subtypes "0" to "3".
     */
    private IDPhotoUploadUtil photoUploadOne;       // 上传照片
    private IDPhotoUploadUtil photoUploadTwo;       // 上传照片
    private IDPhotoUploadUtil photoUploadThree;     // 上传照片
    private IDPhotoUploadUtil photoUploadFour;      // 上传照片

    //region Views
    private ImageView ocrButton;                    // 证件扫描
    private TextView nameView;                      // 租客姓名
    private SelectDictionaryView channelView;       // 客户来源
    private SelectBeanView templateView;           // 电子合同模板
    private SelectBeanView zjTypeView;              // 证件类型
    private TextView zjNameView;                    // 证件名称
    private DocumentEditText documentEdit;          // 证件号码
    private TextView electronicButton;              // 电子合约
    private TextView paperButton;                   // 纸质合约
    //endregion
    private List<MySharerBean> sharers;           // 合租人的集合
    /**
     * Holds only the most recently inflated co-tenant row; the row click handlers do not use it
     * and find their row by scanning cotenantLayout instead.
     */
    private View cotenantItemView;

    /**
     * Set to true only from the OCR SDK success callback; isOcrReady checks it before the camera
     * screen is opened.
     */
    private boolean tokenReady = false; // OCR的token是否已获取
    /**
     * File path handed to the camera screen; it is kept in a field because recognizeIdCard reads
     * the picture from this path after the camera result comes back.
     */
    private String ocrImagePath;
    private boolean male = true;    // 默认设置为男
    /**
     * Index of the row last tapped for editing. When the edit result arrives with request code 5,
     * the row and bean at this index are removed, so the index must still point at the tapped row
     * at that moment.
     */
    private int sharerIndex = 0;   // 记录合租人View的索引位置
    /**
     * Updated on every edit of documentEdit and re-read, trimmed, in submitNext; verifyIdCard,
     * verifyRealName and collectFormData all send this field rather than reading the view.
     */
    private String idCard = "";    // 记录证件号码
    /**
     * Starts true and is changed only inside setContractType; it decides whether a template is
     * required, whether only ID cards are accepted, and whether the real-name step runs.
     */
    private boolean electronic = true;        // 是否签订电子合约
    /**
     * No-argument constructor that the framework uses when it recreates the fragment; the signing
     * objects then come back from the saved bundle in onCreateView.
     */
    public TenantInfoInputFragment() {}

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_tenant_info_input;
    }

    @Override
    protected void initView()
    {
        // The deposit record is taken only when sign has one; otherwise incomeDeposit keeps
        // whatever value it already had, and initData falls back to the activity's tenant data.
        if (sign != null && sign.getIncomedeposit() != null) {
            incomeDeposit = sign.getIncomedeposit();
        }
        //region Load views
        cotenantLayout = findLinearLayout(R.id.ll_tii_cotenant);
        channelView = (SelectDictionaryView) findView(R.id.tv_tii_channelSource);
        templateView = (SelectBeanView) findView(R.id.ll_tii_contract_template_view);
        zjTypeView = (SelectBeanView) findView(R.id.tv_tii_zjtype);
        zjNameView = findTextView(R.id.tv_tii_zjname);
        documentEdit = (DocumentEditText) findView(R.id.et_tii_document);
        ocrButton = findImageView(R.id.image_ocr);
        nameView = findTextView(R.id.et_tii_zkName);
        EditText phoneEdit = (EditText) findView(R.id.et_tii_phone);
        electronicButton = findTextView(R.id.tv_tii_htdztype);
        paperButton = findTextView(R.id.tv_tii_htzztype);
        EditText cardAddressEdit = (EditText) findView(R.id.et_tii_cardAddress);
        //endregion

        initOcr();
        checkHouseElectronic();
    }

    @Override
    protected void initData()
    {
        // activity is read only in the branch without a deposit record, where it supplies the
        // name, phone and rent type.
        TenantSigningActivity activity = (TenantSigningActivity) getActivity();
        if (signType == 1000 || signType == 1002) {
            fetchSwitchConfig();
        }

        // The uploaders must exist before the renewal branch below restores photos into them, and
        // before any photo result with codes 1 to 4 comes back.
        initPhotoUploaders();
        // A fresh list is made on each initData call; addSharerView appends to it, so it has to
        // exist before the renewal loop adds co-tenants.
        sharers = new ArrayList<>();

        findView(R.id.bt_tii_next_one).setVisibility(View.VISIBLE);  // 显示下一板块按钮

        // Templates are requested for the current house only; the provider below maps each
        // ElectricContractTemplateBean to its name and id, and stores the chosen id on tenantBean.
        JSONObject data = new JSONObject();
        data.put("houseId", sign.getHouseId());
        templateView.loadRemoteList(ApiUrls.CONTRACT_TEMPLATE_LIST, data, ElectricContractTemplateBean.class, new SelectBeanProvider() {
            @Override
            public void onItemUpdated(Object item, String label, String value, int position) {
                tenantBean.setElectronicTemplateId(value);
            }

            @Override
            public boolean validateItems(List list, SelectBeanView selectView) {
                // A null or empty list shows the no-template dialog and returns true; a non-empty
                // list returns false.
                if (list == null || list.size() == 0) {
                    showNoTemplateDialog();
                    return true;
                }
                return false;
            }

            @Override
            public void bindItems(List data, SelectBeanView selectView) {
                // With exactly one template, index 0 is preselected so the user does not have to
                // open the picker.
                if (data.size() == 1) {
                    selectView.setDefaultSelect(0);
                }
            }

            @Override
            public SelectBean getSelectBean(Object item) {
                ElectricContractTemplateBean bean = (ElectricContractTemplateBean) item;
                return new SelectBean(bean.getContractTemplateName(), bean.getId());
            }
        });

        // First binding, using the full certificate-type list; setContractType later rebinds the
        // selector with either this list or the ID-card-only list.
        zjTypeView.bind(documentEdit.getDocumentTypes(), new SelectBeanProvider() {
            @Override
            public SelectBean getSelectBean(Object item) {
                CertificateType type = (CertificateType) item;
                return new SelectBean(type.getLabel(), type.getCode());
            }

            @Override
            public void onItemUpdated(Object item, String label, String value, int position) {
                // A type change updates the label and the bean, then clears the number and
                // switches documentEdit's format, so a number typed for one type is not carried
                // over to another.
                zjNameView.setText(label);
                tenantBean.setZ_zjType(value);
                documentEdit.setText("");
                documentEdit.setDocumentType((CertificateType) item);
            }

            @Override
            public void bindItems(List data, SelectBeanView selectView) {
            }

            @Override
            public boolean validateItems(List data, SelectBeanView selectView) {
                return false;
            }
        });

        // 设置控件的内容
        if (incomeDeposit != null) {
            // Non-empty name, phone and ID number from the deposit record are copied. An ID number
            // also selects index 0, the entry this method labels 身份证号, before the number is set.
            if (StringUtil.isNotEmpty(incomeDeposit.getZukeName())) {
                findEditText(R.id.et_tii_zkName).setText(incomeDeposit.getZukeName());
            }
            if (StringUtil.isNotEmpty(incomeDeposit.getZukePhone())) {
                findEditText(R.id.et_tii_phone).setText(incomeDeposit.getZukePhone());
            }

            if (StringUtil.isNotEmpty(incomeDeposit.getZukeSFZ())) {
                zjTypeView.setDefaultSelect(0);
                documentEdit.setText(incomeDeposit.getZukeSFZ());
            }
            if (StringUtil.isNotEmpty(incomeDeposit.getRemark())) {
            }
            if (StringUtil.isNotEmpty(incomeDeposit.getId())) {
            }
        } else {
            // Without a deposit record, the name and phone come from the host activity.
            findEditText(R.id.et_tii_zkName).setText(activity.getTenantName());
            findEditText(R.id.et_tii_phone).setText(activity.getTenantPhone());
            if (StringUtil.isNotEmpty(activity.getRentType())) {
                // The activity's rent type code picks the certificate entry: "1" to "4" map to
                // indices 0 to 3 with matching labels. For example, "3" selects index 2 and shows
                // 港澳通行证. An unlisted non-empty code changes neither the selection nor the label.
                switch (activity.getRentType()) {
                    case "1":
                        zjTypeView.setDefaultSelect(0);
                        zjNameView.setText("身份证号");
                        break;
                    case "2":
                        zjTypeView.setDefaultSelect(1);
                        zjNameView.setText("护照");
                        break;
                    case "3":
                        zjTypeView.setDefaultSelect(2);
                        zjNameView.setText("港澳通行证");
                        break;
                    case "4":
                        zjTypeView.setDefaultSelect(3);
                        zjNameView.setText("台湾同胞证");
                        break;
                }
            } else {
                // An empty rent type falls back to the ID card entry at index 0.
                zjTypeView.setDefaultSelect(0);
                zjNameView.setText("身份证号");
            }



            // Gender code "1" selects male and "0" selects female; any other value leaves the
            // default, which is male.
            if (personInfo != null) {
                // 设置性别（男、女）
                if (StringUtil.isNotEmpty(personInfo.getGender())) {
                    if ("0".equals(personInfo.getGender())) {
                        setSexSelection(false);
                    } else if ("1".equals(personInfo.getGender())) {
                        setSexSelection(true);
                    }
                }
            }

            // The ID number from personInfo is written only when the field is still empty. The
            // first element returned by StringUtil.getSex then overrides the gender set above, so
            // a number that decodes to 女 selects female even if the gender code was "1".
            if (personInfo != null && StringUtil.isNotEmpty(personInfo.getSfzNo())) {
                // This local shadows the idCard field; the field itself is refreshed from
                // documentEdit in submitNext.
                String idCard = personInfo.getSfzNo();
                if (TextUtils.isEmpty(documentEdit.getText().toString())) {
                    documentEdit.setText(idCard);
                }
                String[] sex = StringUtil.getSex(idCard);
                if (StringUtil.isNotEmpty(sex[0])) {
                    if (sex[0].equals("男")) {
                        setSexSelection(true);
                    } else if (sex[0].equals("女")) {
                        setSexSelection(false);
                    }
                }

            }
        }

        // Renewal copies the previous house user's emergency contact, bank, address and email into
        // the form; getHouseUser must not be null here, because it is dereferenced without a
        // check.
        if (signType == 1001) {
            // 续租填充老租客数据
            if (pactInfo != null) {
                HouseUser houseUser = pactInfo.getHouseUser();
                findEditText(R.id.et_tii_urgentContacts).setText(houseUser.getEmergencyPeo());     // 紧急联系人
                findEditText(R.id.et_tii_urgentPhone).setText(houseUser.getEmergencyPeoPhone());   // 紧急联系人电话
                findEditText(R.id.et_tii_bankNum).setText(houseUser.getCardNo());                  // 银行卡号
                findEditText(R.id.et_tii_theBank).setText(houseUser.getCardType());                // 开户银行
                findEditText(R.id.et_tii_branch).setText(houseUser.getCardTypeZhihang());          // 支行
                findEditText(R.id.et_tii_lianxi_addres).setText(houseUser.getHomeAddress());       // 家庭地址
                findEditText(R.id.et_tii_lianxi_em).setText(houseUser.getEmail());                 // 邮箱

                DictionaryBean channelSource = houseUser.getChannelSource();            // 客户来源
                List<HeZuRen> heZuRenList = pactInfo.getHeZuRenList();
                // Each previous co-tenant becomes a MySharerBean with both its plain and its
                // Z_Sharer_ fields filled. Gender "1" shows as 男 and anything else, including
                // null, as 女. heZuRenList must not be null, because the loop reads it without a
                // check.
                for (HeZuRen heZuRen : heZuRenList) {
                    MySharerBean sharerBean = new MySharerBean();
                    sharerBean.setNickname(heZuRen.getNickname());                      // 昵称
                    sharerBean.setZ_Sharer_Name(heZuRen.getNickname());                 // 姓名
                    sharerBean.setCertificateType(heZuRen.getCertificateType());        // 证件类型
                    sharerBean.setGender(heZuRen.getGender());                          // 性别
                    if ("1".equals(heZuRen.getGender())) {
                        sharerBean.setZ_Sharer_Sex("男");
                    } else {
                        sharerBean.setZ_Sharer_Sex("女");
                    }
                    sharerBean.setPhone(heZuRen.getPhone());                            // 手机号码
                    sharerBean.setZ_Sharer_PhoneNumber(heZuRen.getPhone());
                    sharerBean.setZ_Sharer_IdCard(heZuRen.getSfzNo());                  // 证件号码
                    sharerBean.setSfzNo(heZuRen.getSfzNo());
                    addSharerView(sharerBean);
                }

                if (channelSource != null) {
                    channelView.setDictionaryItem(channelSource);
                }

                // Only type "120" photos are restored, routed by subtype "0" to "3" into uploaders
                // one to four. These are the same tags collectFormData writes, and other types or
                // subtypes are skipped.
                List<PicUrl> picList = pactInfo.getPicList();
                if (picList != null) {
                    for (PicUrl picUrl : picList) {
                        boolean is120 = "120".equals(picUrl.getType());
                        String subType = picUrl.getSubType();
                        if (is120 && "0".equals(subType)) {
                            photoUploadOne.setPhotoView(picUrl);
                        } else if (is120 && "1".equals(subType)) {
                            photoUploadTwo.setPhotoView(picUrl);
                        } else if (is120 && "2".equals(subType)) {
                            photoUploadThree.setPhotoView(picUrl);
                        } else if (is120 && "3".equals(subType)) {
                            photoUploadFour.setPhotoView(picUrl);
                        }
                    }
                }
            }
        }

        // 禁用控件
        if (signType == 1003 || signType == 1002) {
            // For 1002 and 1003 the identity inputs are disabled and greyed out: scan button,
            // name, type selector, number and both sex buttons.
            ocrButton.setEnabled(false);
            nameView.setEnabled(false);
            nameView.setTextColor(getResources().getColor(R.color.textColorHint));

            zjTypeView.setEnabled(false);

            // The selector's inner text view is looked up by id so that its label can be greyed
            // out as well.
            TextView textView = zjTypeView.findViewById(R.id.tv_vds_select);
            textView.setTextColor(getResources().getColor(R.color.textColorHint));

            documentEdit.setEnabled(false);
            documentEdit.setTextColor(getResources().getColor(R.color.textColorHint));

            findView(R.id.tv_tii_sex_male).setEnabled(false);
            findView(R.id.tv_tii_sex_female).setEnabled(false);

            // The contract-type buttons are locked as well when the certificate label is not 身份证号,
            // which keeps a non-ID tenant from switching to electronic.
            if (!"身份证号".equals(zjNameView.getText().toString())) {
                electronicButton.setEnabled(false);
                paperButton.setEnabled(false);
            }
        }

        // Last fallback for the number: the previous contract's house user ID, used only when
        // nothing earlier in initData filled the field.
        if (pactInfo != null && StringUtil.isEmpty(documentEdit.getText().toString())) {
            if (pactInfo.getHouseUser() != null) {
                documentEdit.setText(pactInfo.getHouseUser().getSfzNo());
            }
        }

        // Final contract-type choice. Renewal becomes paper. 1002 and 1003 follow the previous
        // contract, where "1" means electronic. Other types switch to paper only when a non-ID
        // certificate already has a number; otherwise nothing is changed here.
        if (signType == 1001) {
            setContractType(false);
        } else if (signType == 1003 || signType == 1002) {
            // pactInfo is dereferenced without a check, so 1002 and 1003 require setPactInfo.
            setContractType("1".equals(pactInfo.getIsElectron()));
        } else if (!"身份证号".equals(zjNameView.getText().toString()) && !TextUtils.isEmpty(documentEdit.getText())) {
            setContractType(false);
        }

    }

    /**
     * Reads a server switch selected by a fixed mark. The response arrives after initData and can
     * override the contract type chosen there.
     */
    private void fetchSwitchConfig() {
        String url = ApiUrls.SWITCH_CONFIG;

        JSONObject data = new JSONObject();
        data.put("mark", "63893A8E81935Q457FEA3AEY20A425D6D7B1");

        AbHttpManager.getInstance().post(getActivity(), url, data, false, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                // The response may arrive after the fragment has detached; without an activity
                // nothing is touched.
                if (getActivity() == null) return;
                try {
                    JSONObject result = JSON.parseObject(jsonString).getJSONObject("result");
                    // When onOff is "1", value "1" forces paper, and value "2" forces electronic
                    // only when the certificate label is 身份证号. An empty onOff or any other value
                    // changes nothing, and an exception while reading the response leaves the form
                    // as it was.
                    if (!StringUtil.isNotEmpty(result.getString("onOff"))) {
                        return;
                    }
                    if ("1".equals(result.getString("onOff"))) {
                        String value = result.getString("value");
                        if (StringUtil.isNotEmpty(value)) {
                            if ("1".equals(value)) {
                                setContractType(false);
                            } else if ("2".equals(value)) {
                                if (!"身份证号".equals(zjNameView.getText().toString())) {
                                    return;
                                }
                                setContractType(true);
                            }
                        }
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    protected void initRootView()
    {

    }

    @Override
    protected void initOnClickListener()
    {
        // The fragment itself is the click listener for these views; onClick dispatches on the
        // view id.
        ocrButton.setOnClickListener(this);
        findView(R.id.tv_tii_sex_male).setOnClickListener(this);
        findView(R.id.tv_tii_sex_female).setOnClickListener(this);
        electronicButton.setOnClickListener(this);
        paperButton.setOnClickListener(this);
        findView(R.id.bt_tii_next_one).setOnClickListener(this);
        findView(R.id.et_tii_theBank).setOnClickListener(this); // 银行
        findView(R.id.tv_tii_add).setOnClickListener(this);  //点击合租人

        // Every text change updates idCard. When documentEdit reports type "1", the sex is also
        // set from the first element of StringUtil.getSex.
        documentEdit.setTextListener(new DocumentEditText.OnTextUpdatedListener() {
            @Override
            public void onTextUpdated(String text) {
                idCard = text;
                if ("1".equals(documentEdit.getType())) {
                    String[] sex = StringUtil.getSex(text);
                    if (StringUtil.isNotEmpty(sex[0])) {
                        if ("男".equals(sex[0])) {
                            setSexSelection(true);
                        } else if ("女".equals(sex[0])) {
                            setSexSelection(false);
                        }
                    }
                }
            }
        });

        findEditText(R.id.et_tii_bankNum).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String txt = s.toString();

                // 根据银行卡号识别开户银行
                if (txt.length() > 15 && txt.length() < 20 && BackCardUtils.checkBankCard(txt)) {
                    String banChar = BackCardUtils.getDetailNameOfBank(txt);

                    // A null or empty lookup clears the bank field, so a stale name from an
                    // earlier card number is not left behind.
                    if (banChar == null || banChar.equals("")) {
                        findTextView(R.id.et_tii_theBank).setText("");

                    } else {
                        // The name is cut at the first '·', so a lookup result of the form "A·B"
                        // shows only "A".
                        int nameindex = banChar.indexOf("·");
                        banChar = banChar.substring(0, nameindex);
                        findTextView(R.id.et_tii_theBank).setText(banChar);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable edt)
            {

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 to 4 belong to the photo uploaders, 5 to editing a co-tenant, and 102, handled
        // below, to the ID card camera.
        switch (requestCode) {
            // pick from photo
            case 1:
                photoUploadOne.onPickResult(resultCode, data);
                break;
            case 2:
                photoUploadTwo.onPickResult(resultCode, data);
                break;
            case 3:
                photoUploadThree.onPickResult(resultCode, data);
                break;
            case 4:
                photoUploadFour.onPickResult(resultCode, data);
                break;
            case 5:
                // Result 1 means the co-tenant was edited: the old row and bean at sharerIndex are
                // removed and the updated bean is appended. With three co-tenants and the second
                // one edited, the order becomes first, third, second.
                if (resultCode == 1) {
                    if (data != null && data.getExtras() != null) {
                        cotenantLayout.removeViewAt(sharerIndex);
                        sharers.remove(sharerIndex);
                        MySharerBean sharer = data.getParcelableExtra("update");
                        addSharerView(sharer);
                    }
                }
                // Result 2 removes the co-tenant at sharerIndex from both the layout and the list.
                if (resultCode == 2) {
                    if (data != null && data.getExtras() != null) {
                        cotenantLayout.removeViewAt(sharerIndex);
                        sharers.remove(sharerIndex);
                    }
                }
        }

        // Recognition runs only for the IDCardFront content type the camera was launched with. The
        // image is read from ocrImagePath, not from the returned intent.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recognizeIdCard(ocrImagePath);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Registration here is paired with unregistration in onDestroyView; between the two,
        // onQianYueEvent adds co-tenants delivered as MySharerHolder events.
        EventBus.getDefault().register(this);

        // The static reference is cleared again in onDestroyView.
        instance = this;
        // Saved objects are restored before the base class builds the view, so initView and
        // initData see the same sign, contract, person info and sign type after recreation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mZk_bean")) {
                // 恢复承租人实体
                tenantBean = (MyZuKeBean) savedInstanceState.get("mZk_bean");
            }
            if (savedInstanceState.containsKey("sign")) {
                // 恢复sign对象
                sign = (Sign) savedInstanceState.get("sign");
            }
            if (savedInstanceState.containsKey("pactInfo")) {
                // 恢复pactInfo对象
                pactInfo = (PactInfo) savedInstanceState.get("pactInfo");
            }
            if (savedInstanceState.containsKey("personInfo")) {
                // 恢复PersonInfo对象
                personInfo = (PersonInfo) savedInstanceState.get("personInfo");
            }
            if (savedInstanceState.containsKey("signType")) {
                // 恢复signType
                signType = savedInstanceState.getInt("signType");
            }
            if (savedInstanceState.containsKey("exchangeHouseOldSumInfo")) {
                // 恢复exchangeHouseOldSumInfo
                exchangeHouseOldSumInfo = (ExchangeHouseOldSumInfo) savedInstanceState.get("exchangeHouseOldSumInfo");
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        try {
            // The OCR instance whose token was requested in initView is released here; any
            // exception from the release is only printed.
            OCR.getInstance(getActivity()).release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because addSharerView inflates and adds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianYueEvent(MySharerHolder sharerHolder) {
        MySharerBean sharer = sharerHolder.getSharer();
        addSharerView(sharer);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only non-null objects are written, which is why the restore side checks containsKey;
        // signType is written unconditionally because an int cannot be null.
        if (tenantBean != null) {
            // 保存承租人实体
            outState.putParcelable("mZk_bean", tenantBean);
        }
        if (sign != null) {
            // 保存sign信息
            outState.putParcelable("sign", sign);
        }
        if (personInfo != null) {
            // 保存PersonInfo信息
            outState.putParcelable("personInfo", personInfo);
        }
        if (exchangeHouseOldSumInfo != null) {
            // 保存exchangeHouseOldSumInfo信息
            outState.putParcelable("exchangeHouseOldSumInfo", exchangeHouseOldSumInfo);
        }
        if (pactInfo != null) {
            // 保存pactInfo信息
            outState.putParcelable("pactInfo", pactInfo);
        }

        // 保存signType信息
        outState.putInt("signType", signType);
    }

    /**
     * 检查房源是不是开通了电子合同功能
     */
    private void checkHouseElectronic() {
        // The activity's pending flag records whether the house allows electronic signing. Success
        // sets it true; failure sets it false and shows the dialog. The electronic button reads
        // this flag before switching.
        String url = ApiUrls.HOUSE_ELECTRONIC_CHECK;

        JSONObject data = new JSONObject();
        data.put("houseId", sign.getHouseId());

        AbHttpManager.getInstance().post(this, url, data, true, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (getActivity() == null) return;
                ((TenantSigningActivity)getActivity()).pending = true;
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) return;
                ((TenantSigningActivity)getActivity()).pending = false;
                showNoElectronicDialog();
            }
        });

    }

    private void showNoElectronicDialog() {
        // Both buttons switch the contract to paper, so closing the dialog through either button
        // leaves a paper contract.
        ConfirmDialog.getInstance().show(getActivity(), "提示", "当前房源所属部门暂未开通电子签约功能，请先前往PC端“设置-电子合同-签约设置”进行配置", new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                setContractType(false);
            }

            @Override
            public void onConfirm() {
                setContractType(false);
            }
        });
    }

    /**
     * 验证身份证号
     */
    private void verifyIdCard()
    {
        // Server check of idCard. A legal number goes on to real-name verification for electronic
        // contracts, or straight to tab 1 for paper ones; an illegal one shows a toast. A missing
        // result object or a failed request leaves the user on this step.
        String url = ApiUrls.ID_CARD_CHECK;
        
        JSONObject data = new JSONObject();
        data.put("idCard", idCard);

        AbHttpManager.getInstance().post(getActivity(), url, data, true, new HttpCallback()
        {
            @Override
            public void onSuccess(String jsonString)
            {
                if (getActivity() == null) return;
                JSONObject result = JSON.parseObject(jsonString).getJSONObject("result");
                if (result != null) {
                    // 身份证验证是否通过
                    boolean isLegal = result.getBoolean("isLegal");
                    if (isLegal) {
                        if (electronic) {
                            verifyRealName();
                        } else {
                            ((TenantSigningActivity)getActivity()).selectTab(1);
                        }
                    } else {
                        ToastUtil.showToast("请检查身份证号");
                    }
                }
            }

            @Override
            public void onFailure(String jsonString) { }
        });

    }

    /**
     * 验证实名
     */
    private void verifyRealName() {
        // Sends the name, phone and idCard with certificate type "1". Result "1" moves to tab 1,
        // and "2" asks the user to confirm a mismatch between the phone owner and the ID. "0", any
        // other value, or a failed request shows the failure dialog.
        String url = ApiUrls.REAL_NAME_CHECK;

        JSONObject data = new JSONObject();
        data.put("zukeName", getTextString(R.id.et_tii_zkName));  // 姓名
        data.put("phone", getTextString(R.id.et_tii_phone));      // 手机号
        data.put("sfzNo", idCard);                    // 身份证号
        data.put("certificateType", "1");            // 证件类型

        AbHttpManager.getInstance().post(getActivity(), url, data, true, new HttpCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (getActivity() == null) return;

                String result = JSON.parseObject(jsonString).getString("result");
                if ("1".equals(result)) {
                    ((TenantSigningActivity)getActivity()).selectTab(1);
                } else if ("2".equals(result)) {
                    showConfirmSubmitDialog();
                } else if ("0".equals(result)) {
                    showRealNameFailDialog();
                } else {
                    showRealNameFailDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) return;
                showRealNameFailDialog();
            }
        });

    }

    private void showRealNameFailDialog() {
        // Both buttons do nothing, so after a failed check the user stays on this step to correct
        // the name or ID.
        ConfirmDialog.getInstance().show(getActivity(), "提示", "实名认证失败，请确认姓名及身份信息", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showConfirmSubmitDialog() {
        // Only confirming moves on to tab 1; cancelling keeps the user here to check the data.
        ConfirmDialog.getInstance().show(getActivity(), "提示", "当前承租人的手机号机主姓名与身份证信息不一致，建议核查无误后再提交，确认立即提交吗?", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                ((TenantSigningActivity)getActivity()).selectTab(1);
            }
            @Override
            public void onCancel() {
            }
        });
    }

    private void showNoTemplateDialog() {
        // Purely informational: neither button changes the form, and submitNext still blocks
        // electronic contracts until a template is chosen.
        ConfirmDialog.getInstance().show(getActivity(), "提示", "暂无可用的电子合同模板，请先前往PC端“设置-电子合同-签约设置”进行配置", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shows a toast while the token is missing, so a caller can simply return on false.
     */
    private boolean isOcrReady() {
        if (!tokenReady) {
            ToastUtil.showToast("token还未成功获取");
        }
        return tokenReady;
    }

    /**
     * 收集数据
     */
    private void collectFormData()
    {
        // region 组合上传图片列表
        List<PicUrl> picList = new ArrayList<>();
        // Each uploader's photos are tagged "120" with subtypes "0" to "3", the same tags the
        // renewal branch uses to put them back into the slots.
        picList.addAll(photoUploadOne.getPhoto("120", "0"));
        picList.addAll(photoUploadTwo.getPhoto("120", "1"));
        picList.addAll(photoUploadThree.getPhoto("120", "2"));
        picList.addAll(photoUploadFour.getPhoto("120", "3"));
        // endregion

        MyZuKeBean zukeBean = tenantBean;

        // zukeBean is the same object as tenantBean, so every setter here writes straight into the
        // bean that getTenantBean returns; tenantBean and personInfo must both be non-null.
        zukeBean.setPicList(picList);                                       // 上传照片

        // The type is overwritten only when the selector has a selection; otherwise the value
        // stored earlier by onItemUpdated or setContractType is kept.
        if (StringUtil.isNotEmpty(zjTypeView.getBeanId())) {
            zukeBean.setZ_zjType(zjTypeView.getBeanId());                         // 证件类型
        }
        zukeBean.setRenterId(personInfo.getRenterId());             // 租客id
        zukeBean.setGuId(personInfo.getGuId());                     // 租客id
        zukeBean.setZ_Name(getTextString(R.id.et_tii_zkName));                        // 姓名
        zukeBean.setZ_PhoneNumber(getTextString(R.id.et_tii_phone));                  // 联系电话
        zukeBean.setZ_qudao_laiyuan(channelView.getDictionaryKey());                  // 客户来源
        zukeBean.setZ_qudao_laiyuanId(channelView.getDictionaryId());
        // The male flag set by setSexSelection is stored as 男 or 女.
        if (male) {
            zukeBean.setZ_Sex("男");
        } else {
            zukeBean.setZ_Sex("女");
        }

        // Uses the idCard field as last refreshed, either by the document listener or by
        // submitNext.
        zukeBean.setZ_IdCard(idCard);

        zukeBean.setZ_emergency_Name(getTextString(R.id.et_tii_urgentContacts));                  // 紧急联系人
        zukeBean.setZ_emergency_PhoneNumber(getTextString(R.id.et_tii_urgentPhone));        //  紧急联系人号码
        zukeBean.setZ_credit_Card_Numbers(getTextString(R.id.et_tii_bankNum));                    // 银行卡号
        zukeBean.setZ_to_The_Bank(getTextString(R.id.et_tii_theBank));                            // 开户银行
        zukeBean.setZ_subbranch_Bank(getTextString(R.id.et_tii_branch));                          // 支行
        zukeBean.setZ_lianxi_addres(getTextString(R.id.et_tii_lianxi_addres));                    // 家庭地址
        zukeBean.setZ_lianxi_em(getTextString(R.id.et_tii_lianxi_em));                            // 邮件

        // The four prove fields are cleared; the scanned images travel in picList instead.
        zukeBean.setZ_prove1("");                                       // 证件扫描
        zukeBean.setZ_prove2("");
        zukeBean.setZ_prove3("");
        zukeBean.setZ_prove4("");
        zukeBean.setList_SharerBean(sharers);                           // 合租人

        LogUtil.d("mZuKeBean", zukeBean.toString());
    }

    public MyZuKeBean getTenantBean()
    {
        // Copies the current form into tenantBean before returning it, so the views and uploaders
        // must already exist when this is called.
        collectFormData();
        return tenantBean;
    }

    /**
     * Must be called before the views are created, because initView reads the house id from it.
     */
    public void setSign(Sign sign)
    {
        this.sign = sign;
    }

    public void setPersonInfo(PersonInfo personInfo)
    {
        this.personInfo = personInfo;
    }

    public void setTenantBean(MyZuKeBean tenantBean)
    {
        this.tenantBean = tenantBean;
    }

    public void setExchangeHouseOldSumInfo(ExchangeHouseOldSumInfo exchangeHouseOldSumInfo)
    {
        this.exchangeHouseOldSumInfo = exchangeHouseOldSumInfo;
    }

    public void setPactInfo(PactInfo pactInfo) {
        this.pactInfo = pactInfo;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    private void initOcr()
    {
        // 获取OCR的access token，释放在onDestroyView中
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>()
        {
            @Override
            public void onResult(AccessToken accessToken)
            {
                // On success the scan button becomes usable; on error the flag stays false and
                // isOcrReady keeps showing its toast.
                tokenReady = true;
            }

            @Override
            public void onError(OCRError error)
            {
                error.printStackTrace();
            }
        }, getActivity(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    private void addSharerView(final MySharerBean ms)
    {
        // Builds one row from item_cotenant, appends the bean to sharers and adds the row to
        // cotenantLayout in the same call, which keeps row index and list index equal.
        cotenantItemView = View.inflate(getActivity(), R.layout.item_cotenant, null);
        TextView qy_itemhez_nameView = cotenantItemView.findViewById(R.id.qy_itemhez_name);
        ImageView iv_qih_touxiangView = cotenantItemView.findViewById(R.id.iv_qih_touxiang);
        TextView qy_itemhez_phonenumberView = cotenantItemView.findViewById(R.id.qy_itemhez_phonenumber);
        TextView qy_itemhez_sexView = cotenantItemView.findViewById(R.id.qy_itemhez_sex);
        // The sex text is hidden; sex is shown through the avatar image instead.
        qy_itemhez_sexView.setVisibility(View.GONE);
        TextView qy_itemhez_idcardView = cotenantItemView.findViewById(R.id.qy_itemhez_idcard);
        Button but_qih_deleteView = cotenantItemView.findViewById(R.id.but_qih_delete);
        LinearLayout lin_hzr_itemView = cotenantItemView.findViewById(R.id.lin_hzr_item);

        qy_itemhez_nameView.setText(ms.getZ_Sharer_Name());
        qy_itemhez_phonenumberView.setText(ms.getZ_Sharer_PhoneNumber());

        // 女 picks the female avatar; 男 or any other value, including null, picks the male one.
        if ("男".equals(ms.getZ_Sharer_Sex())) {
            iv_qih_touxiangView.setImageResource(R.drawable.qy_item_person);
        } else if ("女".equals(ms.getZ_Sharer_Sex())) {
            iv_qih_touxiangView.setImageResource(R.drawable.qy_item_nvperson);
        } else {
            iv_qih_touxiangView.setImageResource(R.drawable.qy_item_person);
        }
        qy_itemhez_idcardView.setText(ms.getZ_Sharer_IdCard());

        sharers.add(ms);

        cotenantLayout.addView(cotenantItemView);

        lin_hzr_itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // The row's position is found when it is clicked, by comparing with each row's
                // lin_hzr_item view, because earlier removals shift the indices and a position
                // captured at creation would no longer match.
                for (int j = 0; j < cotenantLayout.getChildCount(); j++) {
                    if (v == cotenantLayout.getChildAt(j).findViewById(R.id.lin_hzr_item)) {
                        sharerIndex = j;
                        // 这里需要获取合租人的index
                        MySharerBean sharerBean = sharers.get(j);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shareBean", sharerBean);
                        // The bean goes out under key shareBean with request code 5;
                        // onActivityResult uses sharerIndex to replace or remove it.
                        TenantInfoInputFragment.this.startActivityForResult(new Intent(getActivity(), AddCotenantActivity.class).putExtras(bundle), 5);
                        break;
                    }
                }
            }
        });

        // 删除合租人信息
        but_qih_deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button uses the same scan, so it finds its current position even
                // after other rows have been removed.
                for (int j = 0; j < cotenantLayout.getChildCount(); j++) {
                    if (view == cotenantLayout.getChildAt(j).findViewById(R.id.but_qih_delete)) {
                        // The position is captured when the delete button is clicked. The row and its
                        // bean are removed together only when the user confirms.
                        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                        alert.setMessage("确定要删除这条合租人信息？");

                        final int position = j;
                        alert.setButton(TenantInfoInputFragment.this.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        cotenantLayout.removeViewAt(position);
                                        sharers.remove(position);
                                        alert.dismiss();
                                    }
                                });
                        alert.setButton2(TenantInfoInputFragment.this.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        alert.dismiss(); // 界面消失
                                    }
                                });
                        alert.show();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.image_ocr:                // 证件扫描
                // Without a token the OCR call could not run, so the camera is not opened.
                if (!isOcrReady()) {
                    return;
                }
                // A new save file is chosen for each scan; request code 102 ties the camera result
                // back to recognizeIdCard.
                ocrImagePath = FileUtils.getSaveFile(getActivity().getApplication()).getAbsolutePath();
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", ocrImagePath);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, 102); // 扫描身份证正面
                break;

            case R.id.tv_tii_sex_male:          // 用户选择了【男】
                setSexSelection(true);
                break;

            case R.id.tv_tii_sex_female:        // 用户选择了【女】
                setSexSelection(false);
                break;
            case R.id.tv_tii_htdztype:          // 用户选择了【电子合约】
                // Renewal contracts cannot change type. Electronic also needs the activity's
                // pending flag from checkHouseElectronic; without it the no-electronic dialog is
                // shown, and either of its buttons switches to paper.
                if (signType == 1001) {
                    ToastUtil.showToast(R.string.tenant_type_not_modify);
                    return;
                }

                if (!((TenantSigningActivity)getActivity()).pending) {
                    showNoElectronicDialog();
                    return;
                }
                setContractType(true);
                break;

            case R.id.tv_tii_htzztype:          // 用户选择了【纸质合约】
                if (signType == 1001) {
                    ToastUtil.showToast(R.string.tenant_type_not_modify);
                    return;
                }

                setContractType(false);
                break;

            case R.id.bt_tii_next_one:          // 点击了下一步
                submitNext();
                break;

            // region 自定义控件回调
            case R.id.tv_tii_add:               // 添加合租人
                // Started without a result code, unlike editing an existing co-tenant, which uses
                // code 5.
                startActivity(new Intent(getActivity(), AddCotenantActivity.class));
                break;
            // endregion

        }
    }

    public void submitNext() {
        // Also reachable from outside as a public method, so it returns quietly when the fragment
        // has no activity.
        if (getActivity() == null) {
            return;
        }

        // idCard is refreshed from the view so that validation and the server checks use the
        // trimmed text.
        idCard = documentEdit.getText().toString().trim();

        // isElectron becomes "1" for electronic and "2" for paper. A missing template is reported
        // before collectFormData and before every other check.
        if (electronic) {
            tenantBean.setIsElectron("1");
            if (StringUtil.isEmpty(tenantBean.getElectronicTemplateId())) {
                ToastUtil.showToast("请选择合同模板！");
                return;
            }
        } else {
            tenantBean.setIsElectron("2");
        }

        // The form is collected before the remaining checks, so tenantBean holds the current input
        // even when one of them fails.
        collectFormData(); //收集数据

        if (getTextString(R.id.et_tii_zkName).equals("")) {
            ToastUtil.showToast("租客姓名不能为空");
            return;
        }

        // 手机号码
        String phoneNumber = getTextString(R.id.et_tii_phone);
        // The number must pass Utils.isPhone and also be exactly 11 characters; a 10-digit number
        // that isPhone accepts still fails the second check.
        boolean phone = Utils.isPhone(phoneNumber);

        if (!phone) {
            ToastUtil.showToast("手机号码非法");
            return;

        }
        if (phoneNumber.length() != 11) {
            ToastUtil.showToast("手机号码不正确");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast("证件号不能为空");
            return;
        }

        // For the ID card type only 15 or 18 characters are accepted; a 17-character number fails
        // here.
        if (CertificateType.ID_CARD.getCode().equals(zjTypeView.getBeanId())
                && (idCard.length() != 18 && idCard.length() != 15)) {
            ToastUtil.showToast("请检查身份证号");
            return;
        }

        // Electronic contracts accept only the ID card type, matching the rule setContractType
        // applies to the selector.
        if (electronic && !CertificateType.ID_CARD.getCode().equals(zjTypeView.getBeanId())) {
            ToastUtil.showToast("电子签约只能选择身份证类型");
            return;
        }

        // ID cards go through verifyIdCard, which picks the next tab asynchronously; other
        // certificate types move to tab 1 at once.
        if (CertificateType.ID_CARD.getCode().equals(zjTypeView.getBeanId())) {
            verifyIdCard();
        } else {
            ((TenantSigningActivity)getActivity()).selectTab(1);
        }
    }


    /**
     * Swaps the two buttons' backgrounds and text colors so the chosen one is filled, then stores
     * the choice in male, which collectFormData turns into 男 or 女.
     */
    private void setSexSelection(boolean tag) {
        TextView manInput = findTextView(R.id.tv_tii_sex_male);
        TextView womanInput = findTextView(R.id.tv_tii_sex_female);
        if (tag) {
            manInput.setBackgroundResource(R.drawable.background_button_leftdown_green);
            manInput.setTextColor(ColorUtil.getColor(R.color.white));
            womanInput.setBackgroundResource(R.drawable.background_button_rightup_green);
            womanInput.setTextColor(ColorUtil.getColor(R.color.green_up));} else {
            manInput.setBackgroundResource(R.drawable.background_button_leftup_green);
            manInput.setTextColor(ColorUtil.getColor(R.color.green_up));
            womanInput.setBackgroundResource(R.drawable.background_button_rightdown_green);
            womanInput.setTextColor(ColorUtil.getColor(R.color.white));
        }
        male = tag;
    }

    private void setContractType(boolean isElectronic) {
        List<CertificateType> typeData;
        // Electronic shows the template picker and offers only ID-card types; paper hides the
        // picker and offers the full list.
        if (isElectronic) {
            electronicButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
            electronicButton.setTextColor(ColorUtil.getColor(R.color.white));
            paperButton.setBackgroundResource(R.drawable.background_button_rightup_green);
            paperButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            templateView.setVisibility(View.VISIBLE);
            typeData = documentEdit.getIDCardDocumentTypes();
        } else {
            electronicButton.setBackgroundResource(R.drawable.background_button_leftup_green);
            electronicButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            paperButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
            paperButton.setTextColor(ColorUtil.getColor(R.color.white));
            templateView.setVisibility(View.GONE);
            typeData = documentEdit.getDocumentTypes();
        }

        // The flag is set before the selector is rebound, so the new provider's onItemUpdated
        // already sees the new mode.
        electronic = isElectronic;

        zjTypeView.bind(typeData, new SelectBeanProvider() {
            @Override
            public SelectBean getSelectBean(Object item) {
                CertificateType type = (CertificateType) item;
                return new SelectBean(type.getLabel(), type.getCode());
            }

            @Override
            public void onItemUpdated(Object item, String label, String value, int position) {
                // In electronic mode a non-ID selection is refused with a toast, and the label,
                // bean type and number stay as they were.
                if (electronic) {
                    if (!CertificateType.ID_CARD.getCode().equals(zjTypeView.getBeanId())) {
                        ToastUtil.showToast("电子签约只能选择身份证类型");
                        return;
                    }
                }
                zjNameView.setText(label);
                tenantBean.setZ_zjType(value);
                documentEdit.setText("");
                documentEdit.setDocumentType((CertificateType) item);
            }

            @Override
            public void bindItems(List data, SelectBeanView selectView) {
            }

            @Override
            public boolean validateItems(List data, SelectBeanView selectView) {
                return false;
            }
        });

        // If the selector still holds a non-ID type after the switch to electronic, the form is
        // reset to the ID card: label, bean type, empty number, document format and index 0.
        if (electronic && !CertificateType.ID_CARD.getCode().equals(zjTypeView.getBeanId())) {
            zjNameView.setText(CertificateType.ID_CARD.getLabel());
            tenantBean.setZ_zjType(CertificateType.ID_CARD.getCode());
            documentEdit.setText("");
            documentEdit.setDocumentType(CertificateType.ID_CARD);
            zjTypeView.setDefaultSelect(0);
        }
    }

    /**
     * 识别身份证号
     */
    private void recognizeIdCard(final String idImgPath)
    {
        // Recognizes the front side of the card with direction detection and image quality 20,
        // using the image the camera saved at the given path.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(idImgPath));
        // 设置身份证正反面
        param.setIdCardSide("front");
        // 设置方向检测
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>()
        {
            @Override
            public void onResult(IDCardResult result)
            {
                if (getActivity() == null) {
                    return;
                }
                // Name and number are filled only when the SDK returned them, so a partial result
                // keeps any existing text for the missing fields.
                if (result != null) {
                    if (result.getName() != null) {
                        String name = result.getName().toString();
                        findEditText(R.id.et_tii_zkName).setText(name);// 姓名

                    }
                    if (result.getIdNumber() != null) {
                        String idNumber = result.getIdNumber().toString();
                        findEditText(R.id.et_tii_document).setText(idNumber);// 证件号码

                    }
                    if (result.getGender() != null) {
                        // Any recognized gender text other than 男 selects female.
                        if ("男".equals(result.getGender().toString())) {
                            setSexSelection(true);
                        } else {
                            setSexSelection(false);
                        }
                    }

                    // 识别成功后， 显示第一张图 证件照扫描
                    PicUrl picUrlModel = new PicUrl();
                    picUrlModel.setPath(idImgPath);
                    // The scanned image is placed in the first photo slot, which collectFormData
                    // tags with subtype "0".
                    photoUploadOne.forAddPhotoCut(picUrlModel, true);

                }
            }

            @Override
            public void onError(OCRError error)
            {
                if (getActivity() == null) {
                    return;
                }
                // The SDK's error message is shown as a toast, and the form is left unchanged.
                ToastUtil.showToast(error.getMessage());
            }
        });
    }

    private void initPhotoUploaders()
    {
        // region 照片上传工具类
        int width = (AppConfig.screenWidth - Utils.dip2px(getContext(), 60)) / 4;   // 照片的宽度
        int height = width;                                                     // 照片的高度

        LinearLayout imageZoneOne = findLinearLayout(R.id.ll_tii_picOne);
        // The numbers 1 to 4 passed here line up with the request codes that onActivityResult
        // routes to each uploader.
        photoUploadOne = new IDPhotoUploadUtil(this, 1, width, height, imageZoneOne, R.drawable.photograph_z);

        LinearLayout imageZoneTwo = findLinearLayout(R.id.ll_tii_picTwo);
        photoUploadTwo = new IDPhotoUploadUtil(this, 2, width, height, imageZoneTwo, R.drawable.photograph_f);

        LinearLayout imageZoneThree = findLinearLayout(R.id.ll_tii_picThree);
        photoUploadThree = new IDPhotoUploadUtil(this, 3, width, height, imageZoneThree, R.drawable.photograph_g);

        LinearLayout imageZoneFour = findLinearLayout(R.id.ll_tii_picFour);
        photoUploadFour = new IDPhotoUploadUtil(this, 4, width, height, imageZoneFour, R.drawable.photograph_q);
        // endregion
    }
}
