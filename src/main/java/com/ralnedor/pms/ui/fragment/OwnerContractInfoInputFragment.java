/*
 * Runs the contract-details step of an owner signing flow: dates, rent, deposit, payment and trade
 * mode, signer and branch, extra costs, principals and two photo strips. initData fills defaults:
 * today as start and sign date, an end date one year on less a day, and the current user as signer
 * and branch. It also starts dictionary loads, whose replies arrive through dictHandler. Costs and
 * principals arrive as EventBus events and are shown as rows kept index-aligned with costList and
 * principalList. On next, validateAndNext copies the form into the bean given to setContractBean,
 * checks it, and asks OwnerSigningActivity to show page 2.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.MyCostBean;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.event.MyCostHolder;
import com.ralnedor.pms.event.MyPrincipalHolder;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentSelectListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.ui.activity.AddAssistantsActivity;
import com.ralnedor.pms.ui.activity.AddOtherCostsActivity;
import com.ralnedor.pms.ui.activity.OwnerSigningActivity;
import com.ralnedor.pms.ui.activity.SelectPersonActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.popup.DepartmentPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerContractInfoInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Last date text accepted by the date picker, in the form DateUtils.toFormatTime_yyyyMMdd
     * gives.
     */
    private String selectedDate;
    private PhotoHorizontalScrollView houseInfoPhotoView, contractPhotoView;
    private View costItemView, principalItemView;
    private PersonInfo personInfo;
    private MyHeTongBean contractBean;
    /**
     * Paired by index with freeTypesId: the label at position i has the id at position i.
     */
    private String freeTypes[] = {"提前付款天数", "固定付款日期"};
    private String freeTypesId[] = {"0", "1"};
    /**
     * Form values copied out of the views by collectFormData. The payment, branch and staff fields
     * start as empty strings and are set by pickers and defaults, so they are never null when
     * written into the contract.
     */
    private String startTime, endTime, rent, deposit, paymentTypeName, rentCollectDay, freeDays, signTime, tradeModeId, paymentMark = "", paymentId = "", branchId = "", branchName = "", signerName,staffId = "";

    /**
     * Rebuilt from both photo strips on every collectFormData call.
     */
    private List<PicUrl> picList = new ArrayList<>();
    /**
     * Kept index-aligned with the rows in ll_ht_feiyong: entry i backs row i, and adding and
     * deleting always touch both together.
     */
    private List<MyCostBean> costList = new ArrayList<>();
    /**
     * Kept index-aligned with the rows in ll_ocii_fuzeren; editIndex and the delete handler rely
     * on entry i matching row i.
     */
    private List<MyPrincipalBean> principalList = new ArrayList<>();
    /**
     * Rebuilt on each collectFormData call from the signer label and staffId.
     */
    private MyPrincipalBean signerPrincipal;
    /**
     * Filled by dictHandler replies; empty until the first trade-mode load returns.
     */
    private List<DictionaryBean> tradeModeList = new ArrayList<>();
    private List<DictionaryBean> paymentMethodList = new ArrayList<>();
    /**
     * Person picked in SelectPersonActivity (request code 3); its id and department overwrite the
     * defaults taken from the current user.
     */
    private Personnel staff;

    /**
     * Receives dictionary lists from DictionaryManager under the bundle key "list"; msg.what
     * echoes the code passed with the request. Codes 0 and 2 are the quiet loads from initData.
     * Codes 1 and 3 are loads started by a tap, and they open the picker once the data arrives.
     */
    private Handler dictHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            // The reply can come after the fragment has left its activity; returning early keeps
            // the handler from touching views then.
            if (OwnerContractInfoInputFragment.this.getActivity() == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // 成交方式
                    tradeModeList = msg.getData().getParcelableArrayList("list");
                    // The default is applied again after each trade-mode load. For code 1, any
                    // value the user chose is replaced by the default before the picker opens.
                    applyDefaultTradeMode();
                    break;
                case 1:
                    // 成交方式
                    tradeModeList = msg.getData().getParcelableArrayList("list");
                    applyDefaultTradeMode();
                    showOptionPicker(tradeModeList, findTextView(R.id.tv_ocii_tradeMode), 1);
                    break;
                case 2:
                    // 付款方式
                    paymentMethodList = msg.getData().getParcelableArrayList("list");
                    break;
                case 3:
                    // 付款方式
                    paymentMethodList = msg.getData().getParcelableArrayList("list");
                    showOptionPicker(paymentMethodList, findTextView(R.id.tv_ocii_paymentType), 2);
                    break;
            }
        }

        ;
    };

    /**
     * Chooses the entry keyed "续签" when personInfo reports "2", otherwise the one keyed "新签". It
     * writes the key as the label text and the entry id as the tag. With no matching key the label
     * and tag stay unchanged. With duplicate keys the last match wins. The tag is what
     * collectFormData stores as the trade-mode id.
     */
    private void applyDefaultTradeMode() {
        if (personInfo != null && "2".equals(personInfo.getXinQianAndXuQian())) {
            for (DictionaryBean item : tradeModeList) {
                if ("续签".equals(item.getKey())) {
                    findTextView(R.id.tv_ocii_tradeMode).setText(item.getKey());
                    findTextView(R.id.tv_ocii_tradeMode).setTag(item.getId());
                }
            }
        } else {
            for (DictionaryBean item : tradeModeList) {
                if ("新签".equals(item.getKey())) {
                    findTextView(R.id.tv_ocii_tradeMode).setText(item.getKey());
                    findTextView(R.id.tv_ocii_tradeMode).setTag(item.getId());
                }
            }
        }
    }

    /**
     * Copies every form value into contractBean, which must already be set through
     * setContractBean. It runs before validation, so the bean is updated even when validateAndNext
     * stops on an error.
     */
    private void collectFormData() {
        //(1)合同基本信息
        String htNumber = getTextString(R.id.et_ocii_htNumber);
        startTime = getTextString(R.id.tv_ocii_start);
        endTime = getTextString(R.id.tv_ocii_end);
        String tradeMode = getTextString(R.id.tv_ocii_tradeMode);
        rent = getTextString(R.id.et_ocii_rent);
        deposit = getTextString(R.id.et_ocii_deposit);
        paymentTypeName = getTextString(R.id.tv_ocii_paymentType);
        freeDays = getTextString(R.id.et_ocii_aheadDay);
        signTime = getTextString(R.id.tv_ocii_signTime);
        String others = getTextString(R.id.et_ocii_content);

        contractBean.setH_bianhao(htNumber);
        // The tag holds the dictionary id. initData sets it to "" so toString never meets a null
        // before a trade mode is chosen.
        contractBean.setH_chengjiao(findView(R.id.tv_ocii_tradeMode).getTag().toString());
        contractBean.setH_chengjiaoname(tradeMode);
        contractBean.setH_start_time(startTime);
        contractBean.setH_end_time(endTime);
        contractBean.setH_zujin(rent);
        contractBean.setH_yajin(deposit);
        // These three come from the payment picker in showOptionPicker; the mark and id stay "" if
        // no payment type was picked.
        contractBean.setH_fukuanfangshi(paymentMark);
        contractBean.setH_fukuanfangshiId(paymentId);
        contractBean.setH_fukuanfangshiname(paymentTypeName);
        contractBean.setH_shouzuri(rentCollectDay);

        contractBean.setChengjiaobumenid(branchId);
        contractBean.setChengjiaorenbumen(branchName);

        contractBean.setMianzuDay(freeDays);// 免租期天数
        contractBean.setQianyue_time(signTime);// 合同签约时间
        // The accessory field is cleared; photos travel in the picture list instead.
        contractBean.setH_contractAccessory("");
        contractBean.setList_CostBeen(costList);
        //(2)负责人
        signerName = getTextString(R.id.tv_ocii_qianyueren);
        // Type "0" marks the signer entry. Its user id is staffId, either the current user's id or
        // the picked person's.
        signerPrincipal = new MyPrincipalBean();
        signerPrincipal.setT_fzr_position("业务员");
        signerPrincipal.setT_fzr_name(signerName);
        signerPrincipal.setType("0");
        signerPrincipal.setUserid(staffId);
        // Any earlier type "0" entry is dropped before the signer is added, so pressing next
        // repeatedly keeps exactly one signer in the contract's principal list. Every entry needs
        // a non-null type here.
        List<MyPrincipalBean> contractPrincipals = new ArrayList<>(principalList);
        Iterator<MyPrincipalBean> iterator = contractPrincipals.iterator();
        while (iterator.hasNext()) {
            MyPrincipalBean principalBean = iterator.next();
            if (principalBean.getType().equals("0")) {
                iterator.remove();
            }
        }
        contractPrincipals.add(signerPrincipal);
        contractBean.setList_PrincipalBeen(contractPrincipals);
        //（3）照片
        picList.clear();
        // Key photos go in first, then contract photos, each tagged with its type code by the
        // strip.
        picList.addAll(houseInfoPhotoView.setPhotoTypes("4", ""));//房屋钥匙照
        picList.addAll(contractPhotoView.setPhotoTypes("3", ""));//合同照
        contractBean.setPicList(picList);

    }

   // 设置租约年份，例如 1-5 年
    private void setLeaseYears(int year) {
        try {
            String roomStartTime = getTextString(R.id.tv_ocii_start);
            String endDate = DateUtils.addDay(DateUtils.addYear(roomStartTime, year), -1);
           findTextView(R.id.tv_ocii_end).setText(endDate);
        } catch (Exception e) {
            if (StringUtil.isNotEmpty(getTextString(R.id.tv_ocii_start))) {
                ToastUtil.showToast("没有初始年份!");
            }
        }

    }

    /**
     * Request codes: 0 and 1 are the key-photo and contract-photo albums started in
     * initOnClickListener, 2 is a principal edit started by bindEditListener, and 3 is the signer
     * pick started in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0: //房屋钥匙照上传
                houseInfoPhotoView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
            case 1: //合同照
                contractPhotoView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
            case 2://添加修改负责人
                //修改
                if (resultCode == 1 && data != null && data.getExtras() != null) {
                    findLinearLayout(R.id.ll_ocii_fuzeren).removeViewAt(editIndex);
                    principalList.remove(editIndex);
                    addItem(null, (MyPrincipalBean) data.getParcelableExtra("update"), 1, 2);
                }
                //删除
                if (resultCode == 2 && data != null && data.getExtras() != null) {
                    findLinearLayout(R.id.ll_ocii_fuzeren).removeViewAt(editIndex);
                    principalList.remove(editIndex);
                }
                break;
            case 3:// 我的合同——选择签约人
                // Any exception while reading the picked person, for example a null department,
                // ends in a toast. Fields assigned before the exception keep their new values.
                try {
                    if (data != null && data.getBundleExtra("bundle") != null) {
                        if (data.getBundleExtra("bundle").get("staffInfo") != null) {
                            staff = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                            if (StringUtil.isNotEmpty(staff.getNickName())) {
                                findTextView(R.id.tv_ocii_qianyueren).setText(staff.getNickName());
                            }
                            if (StringUtil.isNotEmpty(staff.getId())) {
                                staffId = staff.getId();
                            }
                            // The branch follows the signer's department; empty values leave the
                            // earlier branch in place.
                            if (StringUtil.isNotEmpty(staff.getDptm().getId())) {
                                branchId = staff.getDptm().getId();
                            }
                            if (StringUtil.isNotEmpty(staff.getDptm().getName())) {
                                findTextView(R.id.tv_ocii_branch).setText(staff.getDptm().getName());
                                branchName = staff.getDptm().getName();
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("未获取到签约人信息");
                }

                break;
        }
    }


    @Override
    public void onClick(View v) {
        // One Intent is shared by every branch; only the branches that start an activity set its
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.tv_ocii_tradeMode: // 成交方式
                // With no list loaded yet, the list is fetched with code 1 and dictHandler opens
                // the picker when it arrives. Otherwise the picker opens at once.
                if (tradeModeList == null || tradeModeList.size() == 0) {
                    DictionaryManager.instance().getTradeTypeList(getActivity(),
                            true,
                            dictHandler,
                            1);
                } else {
                    if (tradeModeList.size() > 0) {
                        showOptionPicker(tradeModeList, findTextView(R.id.tv_ocii_tradeMode), 1);
                    }
                }
                break;
            case R.id.tv_ocii_paymentType:// 付款方式
                // Same as trade mode: code 3 makes dictHandler open the payment picker after
                // loading.
                if (paymentMethodList == null || paymentMethodList.size() == 0) {
                    DictionaryManager.instance().getPaymentMethodList(getActivity(),
                            true,
                            dictHandler,
                            3);
                } else {
                    if (paymentMethodList.size() > 0) {
                        showOptionPicker(paymentMethodList, findTextView(R.id.tv_ocii_paymentType), 2);
                    }
                }
                break;
            case R.id.tv_ocii_start:// 开始时间
                showDatePicker(null, findTextView(R.id.tv_ocii_start));
                break;
            case R.id.tv_ocii_end:// 截止时间
                showDatePicker(getTextString(R.id.tv_ocii_start), findTextView(R.id.tv_ocii_end));
                break;
            case R.id.tv_ocii_qianyueren: // 签约人
                intent.setClass(getActivity(), SelectPersonActivity.class);
                // Answered in onActivityResult under code 3.
                startActivityForResult(intent, 3);
                break;
            // Each year button recomputes the end from whatever the start label holds at that
            // moment.
            case R.id.tv_ocii_oneYear:
                setLeaseYears(1);
                break;
            case R.id.tv_ocii_twoYear:
                setLeaseYears(2);
                break;
            case R.id.tv_ocii_threeYear:
                setLeaseYears(3);
                break;
            case R.id.tv_ocii_fourYear:
                setLeaseYears(4);
                break;
            case R.id.tv_ocii_fiveYear:
                setLeaseYears(5);
                break;
            case R.id.tv_ocii_signTime:// 合同签约时间
                showDatePicker(null, findTextView(R.id.tv_ocii_signTime));
                break;
            case R.id.tv_ocii_branch: // 成交部门
                // Picking and clearing both copy the bean's id and name into the branch fields and
                // label as given.
                DepartmentPopup dialog = new DepartmentPopup(getActivity(), new PopupDepartmentSelectListener() {

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onDepartmentPicked(PopupDepartmentBean bean) {
                        branchId = bean.getDepartmentId();
                        branchName = bean.getDepartmentName();
                        findTextView(R.id.tv_ocii_branch).setText(branchName);
                    }

                    @Override
                    public void onDepartmentCleared(PopupDepartmentBean bean) {
                        branchId = bean.getDepartmentId();
                        branchName = bean.getDepartmentName();
                        findTextView(R.id.tv_ocii_branch).setText(branchName);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_ocii_add:// 添加负责人
                // No result is awaited here; new principals reach this fragment only through
                // onPrincipalEvent.
                intent.setClass(getActivity(), AddAssistantsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_afy_add_fzr:// 添加其他费用
                // No result is awaited; new costs reach this fragment only through onCostEvent.
                intent.setClass(getActivity(), AddOtherCostsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ocii_back:// 上一步
                ((OwnerSigningActivity) getActivity()).switchPage(0);
                break;
            case R.id.tv_ocii_next:    // 下一步
                validateAndNext();
                break;
        }
    }

    /**
     * Collects the form, then checks fields in a fixed order. The first failure shows a toast and
     * stops, and the page changes only when every check passes. The texts "起始时间", "截止时间" and
     * "选择付款方式" are the labels shown before a choice, so they count as empty. The branch is checked
     * by its label text, not by branchId. The contract number and trade mode are not checked.
     */
    public void validateAndNext() {
        collectFormData();
        if (TextUtils.isEmpty(startTime) || startTime.equals("起始时间")) {
            ToastUtil.showToast("起始时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(endTime) || endTime.equals("截止时间")) {
            ToastUtil.showToast("截止时间不能为空");
            return;
        }
        // The range is rejected whenever DateUtils.timeCompare2 returns true for the start and end
        // texts.
        if (DateUtils.timeCompare2(startTime, endTime)) {
            ToastUtil.showToast("截止时间必须大于开始时间");
            return;
        }
        if (TextUtils.isEmpty(rent)) {
            ToastUtil.showToast("租金不能为空");
            return;
        }
        if (TextUtils.isEmpty(deposit)) {
            ToastUtil.showToast("押金不能为空");
            return;
        }
        if (TextUtils.isEmpty(paymentTypeName) || paymentTypeName.equals("选择付款方式")) {
            ToastUtil.showToast("请选择付款方式");
            return;
        }
        if (TextUtils.isEmpty(freeDays)) {
            ToastUtil.showToast("免租期天数不能为空");
            return;
        }
        if (TextUtils.isEmpty(signTime)) {
            ToastUtil.showToast("请选择签约时间");
            return;
        }
        if (TextUtils.isEmpty(getTextString(R.id.tv_ocii_branch))) {
            ToastUtil.showToast("请选择成交部门");
            return;
        }
        ((OwnerSigningActivity) getActivity()).switchPage(2);
    }

    /**
     * 费用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCostEvent(MyCostHolder costEvent) {
        // Appends a cost row (type 1, item type 1) on the main thread.
        addItem(costEvent.getMyCost(), null, 1, 1);
    }

    /**
     * 负责人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrincipalEvent(MyPrincipalHolder principalEvent) {
        // Appends a principal row (type 1, item type 2) on the main thread.
        addItem(null, principalEvent.getPrincipal(), 1, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Events are handled only between onCreateView and onDestroyView, while the row containers
        // that addItem fills exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner_contract_info_input;
    }

    @Override
    protected void initView() {
        // Both strips are kept in fields because initOnClickListener, onActivityResult and
        // collectFormData use them.
        contractPhotoView = (PhotoHorizontalScrollView) findView(R.id.hsv_ocii_showphoto);
        houseInfoPhotoView = (PhotoHorizontalScrollView) findView(R.id.hsv_ih_showphoto);
        // Rent, deposit and free days accept only numbers with an optional decimal point.
        findEditText(R.id.et_ocii_rent).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        findEditText(R.id.et_ocii_deposit).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        findEditText(R.id.et_ocii_aheadDay).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /***############# 加载配置数据 ####################*/
    public void loadAheadDays() {
        String url = ApiUrls.DICTIONARY_BY_MARK;
        JSONObject params = new JSONObject();
        params.put("mark", "ygw09df9bc4a40a3931120a29a243eb6");
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String resultStr) {
                // The reply may arrive after the fragment has left its activity; returning early
                // leaves the views untouched.
                if (getActivity() == null) {
                    return;
                }
                // fastjson parses the reply, using the generic type that Gson's TypeToken captures
                // for ResultObj<DictionaryBean>.
                ResultObj<DictionaryBean> resultObj = JSON.parseObject(resultStr, new TypeToken<ResultObj<DictionaryBean>>() {
                }.getType());
                DictionaryBean chargeTpsBean = resultObj.getResult();
                if (chargeTpsBean != null && StringUtil.isNotEmpty(chargeTpsBean.getValue())) {
                    findEditText(R.id.et_ocii_aheadDay).setText(chargeTpsBean.getValue());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    ;

    @Override
    protected void initData() {
        /***##### 查询数据字典- 字典分类接口 ####*####*/
        DictionaryManager.instance().getTradeTypeList(getActivity(),
                false,
                dictHandler,
                0);
        DictionaryManager.instance().getPaymentMethodList(getActivity(),
                false,
                dictHandler,
                2);
        // An empty tag gives collectFormData a trade-mode id even when no default entry is found.
        findView(R.id.tv_ocii_tradeMode).setTag("");// 成交方式id
        //1.开始时间，默认为打开页面的当前日期
        String todayDate = Utils.getTodayDate();
        findTextView(R.id.tv_ocii_start).setText(todayDate);
        //2. 截止时间
        setLeaseYears(1);
        //3. 合同签约时间，默认为打开页面的当前日期
        findTextView(R.id.tv_ocii_signTime).setText(todayDate);
        // 4. 免租期天数
        if (Utils.isNetworkAvailable()) {
            loadAheadDays();
        }
        findView(R.id.tv_ocii_next).setVisibility(View.VISIBLE);
        // The current user and their department must be non-null here. They set the default
        // signer, staffId and branch that a later signer pick can replace.
        User user = BaseApplication.getCurrentUser();
        //5.签约人
        if (StringUtil.isNotEmpty(user.getId())) {
            staffId = user.getId();
        }
        if (StringUtil.isNotEmpty(user.getNickName())) {
            findTextView(R.id.tv_ocii_qianyueren).setText(user.getNickName());
        }
        //6.签约部门
        if (StringUtil.isNotEmpty(user.getDptm().getId())) {
            branchId = user.getDptm().getId();
        }
        if (StringUtil.isNotEmpty(user.getDptm().getName())) {
            findTextView(R.id.tv_ocii_branch).setText(user.getDptm().getName());
            branchName = user.getDptm().getName();
        }
    }


    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_afy_add_fzr).setOnClickListener(this);
        findView(R.id.tv_ocii_qianyueren).setOnClickListener(this);
        findView(R.id.tv_ocii_back).setOnClickListener(this);
        findView(R.id.tv_ocii_next).setOnClickListener(this);
        findView(R.id.tv_ocii_tradeMode).setOnClickListener(this);
        findView(R.id.tv_ocii_paymentType).setOnClickListener(this);
        findView(R.id.tv_ocii_start).setOnClickListener(this);
        findView(R.id.tv_ocii_end).setOnClickListener(this);
        findView(R.id.tv_ocii_oneYear).setOnClickListener(this);
        findView(R.id.tv_ocii_twoYear).setOnClickListener(this);
        findView(R.id.tv_ocii_threeYear).setOnClickListener(this);
        findView(R.id.tv_ocii_fourYear).setOnClickListener(this);
        findView(R.id.tv_ocii_fiveYear).setOnClickListener(this);
        findView(R.id.tv_ocii_add).setOnClickListener(this);
        findView(R.id.tv_ocii_signTime).setOnClickListener(this);
        findView(R.id.tv_ocii_branch).setOnClickListener(this);

        // Request code 1 adds contract photos and code 0 adds key photos, matching
        // onActivityResult; taps while offline do nothing.
        contractPhotoView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable()) {
                    AlbumUtils.builder().start(getActivity(), OwnerContractInfoInputFragment.this, 1);
                }
            }
        });

        /***##### 房屋照片 ####*####*/
        houseInfoPhotoView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable()) {
                    AlbumUtils.builder().start(getActivity(), OwnerContractInfoInputFragment.this, 0);
                }
            }
        });
        // Every change to rent copies the full rent text into deposit, overwriting any deposit
        // already typed. Deposit stays editable until rent changes again.
        findEditText(R.id.et_ocii_rent).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                LogUtil.e("输入结束执行该方法", "输入结束");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("输入前确认执行该方法", "开始输入");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("输入过程中执行该方法", "文字变化");
                findEditText(R.id.et_ocii_deposit).setText(s);

            }
        });
    }

    /**
     * Must be called before next is pressed, since collectFormData writes straight into this bean.
     */
    public void setContractBean(MyHeTongBean contractBean) {
        this.contractBean = contractBean;
    }

    /***##### 弹出日期选择器 ####*####*/
    private void showDatePicker(String startDate, TextView target) {
        //关闭键盘
        Utils.closeInPut(getActivity());
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(), new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String dateText = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is ignored, leaving the label unchanged.
                if (!dateText.contains("1900")) {
                    target.setText(dateText);
                    target.setTextColor(Color.BLACK);
                    selectedDate = dateText;
                }
            }
        });
        //设置显示年月日
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = builder.build();
        pickerView.isLunarCalendar();
        // The picker always opens on today, whatever the target label shows.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();

    }

    /**
     * Read by applyDefaultTradeMode; it has to be set before the trade-mode list arrives to pick
     * "续签" as the default.
     */
    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    /***#### 添加item #####*/
    private int editIndex;

    /**
     * Inflates both row layouts on every call but attaches only one of them. Nothing happens
     * unless type is 1. itemType 1 appends costBean to costList and its row to ll_ht_feiyong.
     * itemType 2 appends principalBean to principalList and its row to ll_ocii_fuzeren. List and
     * row are appended together so their indices stay aligned.
     */
    private void addItem(final MyCostBean costBean, final MyPrincipalBean principalBean, int type, int itemType) {
        costItemView = View.inflate(getActivity(), R.layout.item_other_expenses, null);
        TextView costName = (TextView) costItemView.findViewById(R.id.qy_itemfy_name);
        TextView costMoney = (TextView) costItemView.findViewById(R.id.qy_itemfy_money);
        TextView costType = (TextView) costItemView.findViewById(R.id.qy_itemfy_type);
        TextView costDescribe = (TextView) costItemView.findViewById(R.id.qy_itemfy_describe);
        Button btDelete = (Button) costItemView.findViewById(R.id.but_qif_delete);

        principalItemView = View.inflate(getActivity(), R.layout.item_person, null);
        TextView personPosition = (TextView) principalItemView.findViewById(R.id.qy_itemfzr_post);
        TextView personName = (TextView) principalItemView.findViewById(R.id.qy_itemfzr_name);
        Button btPoDelete = (Button) principalItemView.findViewById(R.id.butn_qif_delete);
        LinearLayout principalLayout = (LinearLayout) principalItemView.findViewById(R.id.qy_itemfzr_ll);
        if (type == 1) {
            if (itemType == 1) {
                //费用
                costList.add(costBean);
                costName.setText(costBean.getCostTypeName());
                costMoney.setText(costBean.getFeiYongMoney() + "元");
                costType.setText(costBean.getPayerName());
                String describe = costBean.getFeiYongDesc();
                // Descriptions longer than 10 characters show their first 11 characters and "...".
                // For example, a 15-character text shows 11 characters then the ellipsis; a
                // 10-character text shows in full.
                if (describe.length() > 10) {
                    costDescribe.setText("描述: " + describe.substring(0, 11) + "...");
                } else {
                    costDescribe.setText("描述: " + describe);
                }
                findLinearLayout(R.id.ll_ht_feiyong).addView(costItemView);
                bindDeleteButton(btDelete,
                        findLinearLayout(R.id.ll_ht_feiyong),
                        costList,
                        1);
            } else if (itemType == 2) {
                //负责人
                principalList.add(principalBean);
                personPosition.setText(principalBean.getT_fzr_position());
                personName.setText(principalBean.getT_fzr_name());
                findLinearLayout(R.id.ll_ocii_fuzeren).addView(principalItemView);
                bindDeleteButton(btPoDelete,
                        findLinearLayout(R.id.ll_ocii_fuzeren),
                        principalList,
                        2);
                bindEditListener(principalLayout,
                        findLinearLayout(R.id.ll_ocii_fuzeren),
                        principalList,
                        1);

            }

        }
    }

    /***#### item_delete #####*/
    private void bindDeleteButton(Button btDelete,
                                  final LinearLayout linearLayout,
                                  final List<?> list,
                                  final int type) {
        // Finds the row index by comparing the clicked button with each row's delete button, then
        // removes the row and the list entry at that same index to keep them aligned.
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (type == 1) {
                        if (view == linearLayout.getChildAt(i).findViewById(R.id.but_qif_delete)) {
                            linearLayout.removeViewAt(i);
                            // Cost rows are removed at once. Only principal rows (type 2) ask for
                            // confirmation first.
                            list.remove(i);

                        }
                    } else if (type == 2) {
                        if (view == linearLayout.getChildAt(i).findViewById(R.id.butn_qif_delete)) {
                            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                            dialog.setMessage("确定要删除这条签约人信息？");
                            // The index is captured when the dialog opens, so the rows must not
                            // shift before yes is pressed.
                            final int position = i;
                            dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    linearLayout.removeViewAt(position);
                                    list.remove(position);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
    }


    /***#### item_update or delete #####*/
    private void bindEditListener(LinearLayout principalLayout,
                                  final LinearLayout container,
                                  final List<MyPrincipalBean> principalList,
                                  final int position) {
        // Finds the tapped row's index, stores it in editIndex, and opens AddAssistantsActivity
        // with that principal under "yuding_update" and request code 2.
        principalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (view == container.getChildAt(i).findViewById(R.id.qy_itemfzr_ll)) {
                        editIndex = i;
                        MyPrincipalBean bean = principalList.get(i);
                        Bundle b = new Bundle();
                        b.putParcelable("yuding_update", bean);
                        startActivityForResult(new Intent(getActivity(), AddAssistantsActivity.class)
                                .putExtras(b), 2);
                    }
                }
            }
        });
    }

    @Override
    protected void initRootView() {

    }

    /*******************************************************************************
     * 下拉选项框
     ******************************************************************************/
    public void showOptionPicker(final List<DictionaryBean> dicyList, final TextView target, final int source) {
        ActionSheet sheet = new ActionSheet(getActivity());
        sheet.builder();
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean content : dicyList) {
            sheet.addSheetItem(content.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    target.setText(content.getKey());
                    target.setTag(content.getId());
                    target.setTextColor(Color.BLACK);
                    if (source == 1) {
                        tradeModeId = content.getId();
                    } else if (source == 2) {//付款方式
                        paymentMark = content.getMark();
                        paymentId = content.getId();
                    }
                }
            });
        }
        sheet.show();
    }



}
