/*
 * Collects the contract step of a tenant signing flow hosted by TenantSigningActivity: dates,
 * rent, deposit, payment rules, meter readings, photos, extra costs, principals and discounts, all
 * copied into the MyHeTongBean passed in through setContractBean. The host's setters are expected
 * to run before onActivityCreated, because bindViews reads pactInfo and, for signType 1003,
 * oldSumInfo while it prefills the form; several server lookups then fill fields from callbacks
 * that return early once the fragment has no activity. The start date, the quick-start buttons,
 * the period buttons and the end date are kept consistent through selectPeriodButtons,
 * applyStartOffset, setEndDateByOffset and text watchers, and date changes re-render which
 * discounts may be selected. Cost and principal rows live in a container view and a parallel list
 * that must stay index-aligned, and they are fed by EventBus events and activity results. submit
 * fills the bean, validates it and switches the host to tab 2.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.ChaoBiaoBean;
import com.ralnedor.pms.bean.CheckContractPeriodBean;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.DiscountBean;
import com.ralnedor.pms.bean.ExchangeHouseOldSumInfo;
import com.ralnedor.pms.bean.MyCostBean;
import com.ralnedor.pms.bean.MyHeTongBean;
import com.ralnedor.pms.bean.MyPrincipalBean;
import com.ralnedor.pms.bean.MyZuKeBean;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.Sign;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentSelectListener;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.MyCostHolder;
import com.ralnedor.pms.event.MyPrincipalHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddAssistantsActivity;
import com.ralnedor.pms.ui.activity.AddOtherCostsActivity;
import com.ralnedor.pms.ui.activity.HousingPreferentialDetailsActivity;
import com.ralnedor.pms.ui.activity.SelectPersonActivity;
import com.ralnedor.pms.ui.activity.TenantSigningActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.EditTextUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.popup.DepartmentPopup;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租客合同信息录入
 */
public class TenantContractInputFragment extends Fragment implements View.OnClickListener {
    /**
     * rootView is the inflated fragment layout; openView is the expandable contract section,
     * inflated on its own in bindViews and attached to or removed from contractContainer, so every
     * view looked up inside it exists even while the section is detached.
     */
    private View rootView, openView;
    //签约时间、成交方式、付款方式、合同日期等文本控件
    private TextView signTimeView, dealWayView, paymentTypeView, startTimeView, endTimeView, todayView,
            tomorrowView, afterTomorrowView, dayAfterAfterTomorrowView,
            oneYearView, halfYearView, twoYearView, threeYearView, addCostView, addPrincipalView,
            departmentView, signerView, expiryView, ruleLabelView, tipsView, unitLabelView;

    private ImageView expandIcon;
    /**
     * rentEdit and pledgeEdit accept only digits and a decimal point, and every change to rentEdit
     * is copied into pledgeEdit by the watcher set up in setListeners.
     */
    private EditText contractNumberEdit, rentEdit, pledgeEdit, aheadDaysEdit, electricMeterEdit, waterMeterEdit,
            hotWaterMeterEdit, descEdit;
    //展开合同填写区域的标题栏 下一步按钮
    private RelativeLayout rlHtToggle;
    /**
     * nextStepView runs submit and backView switches the host back to tab 0, both through onClick.
     */
    private TextView nextStepView, backView;
    /**
     * dealTypeId, paymentMark and paymentTypeId hold the ids of the dictionary entries picked in
     * showDictPicker or copied from pactInfo; these ids, not the visible texts, go into the bean.
     * departmentId and departmentName follow the signer or the department popup, and pickedDate
     * keeps the last text chosen in showDatePicker.
     */
    private String dealTypeId = "", paymentMark = "", paymentTypeId = "", departmentId = "", departmentName = "", pickedDate;
    /**
     * Snapshots taken from the views by fillContractBean; submit validates these copies, so they
     * reflect the form only after fillContractBean has run in the same submit.
     */
    private String rent, pledge, paymentType, aheadDay, signTime,
            desc, signerText, signerId = "";
    //合同填写区域是否处于收起状态
    private boolean isOpen = false;


    /**
     * Checkbox inside depositLayout; fillContractBean writes "1" to IsYbj when it is checked and
     * an empty string otherwise, while loadRentCollectionSwitch shows or hides the whole row.
     */
    private CheckBox depositCheckBox;

    /**
     * contractContainer hosts openView; costContainer and principalContainer hold one inflated row
     * per entry of costList and principalList; expiryLayout shows an owner contract end date, and
     * its visibility is one of the conditions submit checks.
     */
    private LinearLayout contractContainer, costContainer, expiryLayout, principalContainer, depositLayout;


    private List<DictionaryBean> dictionaryList;
    /**
     * 合同图片
     */
    private ArrayList<PicUrl> picUrls = new ArrayList<>();
    /**
     * Horizontal photo strip inside openView; its add button is routed to onClick, and
     * refreshPicUrls reads the current photos back from it with type "4".
     */
    private PhotoHorizontalScrollView photoScrollView;
    //合同信息
    private MyHeTongBean contractBean;
    private MyZuKeBean zuKeBean;
    /**
     * Data of an existing contract; bindViews prefills the form from it for signType 1001, 1002
     * and 1003, onActivityCreated turns its other fees into cost rows, and loadAheadDays skips its
     * request when it already carries advance days.
     */
    private PactInfo pactInfo;
    private PersonInfo personInfo;
    /**
     * Supplies the deal-way and payment-method lists for the pickers and fetches them on demand
     * through getZiDian while they are still empty.
     */
    private Sign sign;
    /**
     * costList and principalList mirror costContainer and principalContainer row by row; both are
     * handed to contractBean in fillContractBean, principalList after the default principal has
     * been added.
     */
    private List<MyCostBean> costList = new ArrayList<>();
    private List<MyPrincipalBean> principalList = new ArrayList<>();
    /**
     * Chosen by the host through setSignType and kept across recreation. bindViews and several
     * lookups branch on 1000, 1001, 1002 and 1003; any value other than 1001, 1002 and 1003 is
     * prefilled like a fresh contract starting today.
     */
    private int signType;
    /**
     * Last person returned by the signer picker under request code 3.
     */
    private Personnel staff = null;

    /**
     * Only read for signType 1003, whose start date becomes the day after its selectDate.
     */
    private ExchangeHouseOldSumInfo oldSumInfo;
    /**
     * One of two fixed texts chosen by fillContractBean from rentByAdvanceDays; submit compares it
     * with the same texts to pick the message for an empty value.
     */
    private String rentCollectionType;
    /**
     * Set only by loadPriceFloorSwitch; while false, submit skips the minimum rent check whatever
     * minPrice holds.
     */
    private boolean minPriceEnabled = false;
    private String minPrice;
    //优惠活动
    private LinearLayout discountLayout,discountContainer;
    //优惠活动
    private List<DiscountBean> discountList = null;
    /**
     * Ids of the selected discounts, cleared and refilled by fillContractBean on every call.
     */
    private List<String> discountIds = new ArrayList<>();
    //默认负责人
    private MyPrincipalBean defaultPrincipal;
    /**
     * Written by setRentAdvanceMode and read by fillContractBean; true stores TiqianType "1",
     * false stores "2".
     */
    private boolean rentByAdvanceDays = true;//租金默认是提前付款天数的方式收

    /**
     * Raised only when the end-date picker is opened and consumed once by the end date watcher, so
     * programmatic end date writes do not recompute the period buttons.
     */
    private boolean endTimeChanged = false;
    /**
     * "" for no period, "1" to "4" for three months, half a year, one year and two years;
     * applyStartOffset and onStartDateChanged recompute the end date from it.
     */
    private String periodCode = ""; //合同期限代码
    /**
     * Index of the cost or principal row opened by bindEditClick; onActivityResult removes the row
     * at this index for request codes 2 and 4.
     */
    private int editIndex = 0;


    /**
     * Restores host-supplied state after recreation, builds the form and starts the lookups that
     * do not depend on the start date. It needs signType, pactInfo and, for 1003, oldSumInfo
     * already set, either through the host setters or from the saved bundle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keys read here must match the ones onSaveInstanceState writes, spelling included,
        // such as "myZuKeBea" and "mHt_bean"; a key that was not saved because its object was null
        // leaves the field as the host set it.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("myZuKeBea")) {
                zuKeBean = (MyZuKeBean) savedInstanceState.get("myZuKeBea");
            }
            if (savedInstanceState.containsKey("sign")) {

                sign = (Sign) savedInstanceState.get("sign");
            }
            if (savedInstanceState.containsKey("pactInfo")) {

                pactInfo = (PactInfo) savedInstanceState.get("pactInfo");
            }
            if (savedInstanceState.containsKey("personInfo")) {

                personInfo = (PersonInfo) savedInstanceState.get("personInfo");
            }
            if (savedInstanceState.containsKey("mHt_bean")) {
                contractBean = (MyHeTongBean) savedInstanceState.get("mHt_bean");
            }
            if (savedInstanceState.containsKey("PicUrlList")) {
                picUrls = (ArrayList<PicUrl>) savedInstanceState.get("PicUrlList");
            }
            if (savedInstanceState.containsKey("signType")) {
                signType = savedInstanceState.getInt("signType");
            }


            if (savedInstanceState.containsKey("exchangeHouseOldSumInfo")) {
                oldSumInfo = (ExchangeHouseOldSumInfo) savedInstanceState.get("exchangeHouseOldSumInfo");
            }

        }
        // bindViews runs before setListeners, so the start and end texts it prefills do not reach
        // the text watchers; onStartDateChanged and the discount reload only react to later
        // changes.
        bindViews();
        setListeners();
        // Only signType 1001 keeps the contract number it already has; every other type asks the
        // server for a new number, which loadContractNo writes into contractNumberEdit when the
        // response arrives.
        if (signType != 1001) {
            loadContractNo();    //加载合同编号
        }
        // Both switches are read from the server on every creation; until the responses arrive the
        // cleaning row keeps its layout visibility and the price floor check in submit stays off.
        loadRentCollectionSwitch();
        loadPriceFloorSwitch();
        if (signType == 1001 || signType != 1002 || signType != 1003) {
            if (pactInfo != null) {

                // Other fees stored in pactInfo become rows through addItems, which also appends
                // them to costList, so they are submitted again with this contract; null entries
                // are skipped.
                List<MyCostBean> list = pactInfo.get_OtherFeeData();

                if (list != null) {

                    for (MyCostBean myCostBean : list) {

                        if (myCostBean == null)
                            continue;
                        addItems(myCostBean, null);
                    }
                }


            }
        }
    }

    /**
     * Handles the request codes used in this fragment: 1 from the album started for contract
     * photos, 2 from editing a principal row, 3 from the signer picker and 4 from editing a cost
     * row. For 2 and 4, result code 1 means the row was changed and 2 means it was deleted; in
     * both cases the row at editIndex, set by bindEditClick just before the edit screen opened, is
     * removed from the container and from its list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:  //选择合同照片
                photoScrollView.addPhotos(AlbumUtils.getUriList(resultCode, data));
                break;
            case 2:  //修改负责人
                if (resultCode == 1) {  // 修改状态
                    if (data != null) {
                        if (data.getExtras() != null) {
                            // The replacement is added by addItems at the end of the container
                            // rather than at the old position, so an edited cost row moves to the
                            // bottom on screen.
                            principalContainer.removeViewAt(editIndex);
                            principalList.remove(editIndex);
                            MyPrincipalBean principal = data.getParcelableExtra("update");
                            // addItems inserts the updated principal just ahead of the default
                            // principal in principalList, the same place a newly added principal
                            // goes.
                            addItems(null, principal);
                        }
                    }
                } else if (resultCode == 2) {  //删除状态
                    if (data != null) {
                        if (data.getExtras() != null) {
                            principalContainer.removeViewAt(editIndex);
                            principalList.remove(editIndex);
                        }
                    }
                }
                break;
            case 4:  //修改其它费用
                if (resultCode == 1) {  // 修改状态
                    if (data != null) {
                        if (data.getExtras() != null) {
                            costContainer.removeViewAt(editIndex);
                            costList.remove(editIndex);
                            MyCostBean costBean = data.getParcelableExtra("update");
                            addItems(costBean, null);
                        }
                    }
                } else if (resultCode == 2) {  //删除状态
                    if (data != null) {
                        if (data.getExtras() != null) {
                            costContainer.removeViewAt(editIndex);
                            costList.remove(editIndex);
                        }
                    }
                }
                break;
            case 3:  //选择签约人
                // Only non-empty values from the returned Personnel replace the current signer and
                // department. Any exception while reading it, for example when its department
                // object is null, is caught and answered with a toast; values applied before the
                // exception stay changed.
                try {
                    if (data != null && data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                        staff = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                        if (StringUtil.isNotEmpty(staff.getNickName()))  //姓名
                            signerView.setText(staff.getNickName());
                        if (StringUtil.isNotEmpty(staff.getId()))  //id
                            signerId = staff.getId();
                        if (StringUtil.isNotEmpty(staff.getDptm().getId()))  //部门id
                            departmentId = staff.getDptm().getId();
                        if (StringUtil.isNotEmpty(staff.getDptm().getName())) {  //部门
                            departmentView.setText(staff.getDptm().getName());
                            departmentName = staff.getDptm().getName();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("\u672a\u83b7\u53d6\u5230\u7b7e\u7ea6\u4eba\u4fe1\u606f");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Central click handler; the ids below belong to rootView, openView and the discount rows
     * rendered by renderDiscounts.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_ip_preferential_name:
                // Discount names carry their row index as tag, set in renderDiscounts; a missing
                // tag falls back to index 0, whose detail screen is then opened.
                Object tag = view.getTag();
                int position;
                if (tag instanceof Integer) {
                    position = (int) tag;
                } else {
                    position = 0;
                }
                HousingPreferentialDetailsActivity.start(discountList.get(position), getActivity());
                break;
            case R.id.tv_ftci_advance_day:
                setRentAdvanceMode(true);
                break;
            case R.id.tv_ftci_national_date:
                setRentAdvanceMode(false);
                break;
            case R.id.fght_tv_department:    //部门
                // Both the pick and the clear callback copy id and name from the bean the popup
                // reports, so after a clear the fields hold whatever the popup supplies for that
                // case.
                new DepartmentPopup(getActivity(), new PopupDepartmentSelectListener() {
                    @Override
                    public void onDepartmentPicked(PopupDepartmentBean departmentBean) {
                        departmentId = departmentBean.getDepartmentId();
                        departmentName = departmentBean.getDepartmentName();
                        departmentView.setText(departmentName);
                    }

                    @Override
                    public void onDepartmentCleared(PopupDepartmentBean departmentBean) {
                        departmentId = departmentBean.getDepartmentId();
                        departmentName = departmentBean.getDepartmentName();
                        departmentView.setText(departmentName);
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
                break;
            case R.id.fght_tv_qianyueren:    //签约人
                // The current signerId is passed along so the picker knows the present choice; the
                // chosen person comes back in onActivityResult under request code 3.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(getActivity(), SelectPersonActivity.class);
                intent.putExtra("userId", signerId);
                startActivityForResult(intent, 3);
                break;
            case R.id.fght_tv_signTime:  //签约时间
                // No current date is passed, so the picker opens on the current moment; the result
                // is formatted with hours and minutes, while showDatePicker only shows year, month
                // and day columns.
                showDatePicker(null, signTimeView, "yyyy-MM-dd HH:mm");
                break;
            case R.id.fght_tv_cjWay:    //成交方式
                // When the deal-way list has not been loaded yet, Sign is asked to fetch it and a
                // toast is shown; the picker only opens on a later tap, once the list is filled.
                if (sign != null) {
                    if (sign.getSoldForList() == null || sign.getSoldForList().size() == 0) {
                        sign.getZiDian(getActivity(), Sign.SOLD_FOR);
                        ToastUtil.showToast("\u6b63\u5728\u83b7\u53d6\u6210\u4ea4\u65b9\u5f0f");
                    } else {
                        if (sign.getSoldForList().size() > 0) {
                            showDictPicker(sign.getSoldForList(), dealWayView, 1);
                        }
                    }
                }
                break;
            case R.id.fght_tv_typeOfPayment: //支付方式

                if (sign.getPaymentMethodList() == null || sign.getPaymentMethodList().size() == 0) {
                    sign.getZiDian(getActivity(), Sign.PAYMENT_METHOD);
                    ToastUtil.showToast("\u6b63\u5728\u83b7\u53d6\u4ed8\u6b3e\u65b9\u5f0f");
                } else {
                    if (sign.getPaymentMethodList().size() > 0) {
                        showDictPicker(sign.getPaymentMethodList(), paymentTypeView, 2);
                    }
                }
                break;
            case R.id.tv_hetong_two_back:  //返回上一步
                ((TenantSigningActivity) getActivity()).selectTab(0);
                break;
            case R.id.tv_hetong_two: //保存下一步
                submit();
                break;
            case R.id.iv_phs_addPic: //上传合同照
                // The album is only opened with a network connection; picked images return with
                // request code 1 and are added to photoScrollView.
                if (Utils.isNetworkAvailable())
                    AlbumUtils.builder().start(getActivity(), this, 1);
                break;
            case R.id.ht_start_time:    //开始时间
                showDatePicker(startTimeView.getText().toString(), startTimeView, "yyyy-MM-dd");
                break;
            case R.id.ht_end_time:    //截止时间
                // The flag is raised before the picker opens so the end date watcher recomputes
                // the period buttons for this one change.
                endTimeChanged = true;
                showDatePicker(endTimeView.getText().toString(), endTimeView, "yyyy-MM-dd");
                break;
            case R.id.sign_date_today:  //今天
                // Quick-start buttons pass true, so selectPeriodButtons also moves the start date
                // through applyStartOffset: "1" to today, "2" to "4" to one, two or three days
                // later.
                selectPeriodButtons("0", "1", true);
                break;
            case R.id.sign_date_tomorrow:  //明天
                selectPeriodButtons("0", "2", true);
                break;
            case R.id.sign_date_after_tomorrow:  //后天
                selectPeriodButtons("0", "3", true);
                break;
            case R.id.sign_date_2_after_tomorrow: //大后天
                selectPeriodButtons("0", "4", true);
                break;
            case R.id.half_ht_year_qysc:  //三个月
                // The boolean has no effect for the period group. The view names differ from their
                // periods: halfYearView sends "1" for three months, oneYearView "2" for half a
                // year, twoYearView "3" for one year and threeYearView "4" for two years.
                selectPeriodButtons("1", "1", true);
                break;
            case R.id.one_ht_year_qysc:  //半年
                selectPeriodButtons("1", "2", true);
                break;
            case R.id.two_ht_year_qysc: //一年
                selectPeriodButtons("1", "3", true);
                break;
            case R.id.three_ht_year_qysc: //两年
                selectPeriodButtons("1", "4", true);
                break;
            case R.id.rl_ht: //是否展开合同填写
                // isOpen true means openView is currently detached. bindAddButtons looks the add
                // buttons up through contractContainer, so it can only find them once openView is
                // attached again. Both branches keep the next button visible.
                if (isOpen) { //当前收起，展开
                    contractContainer.addView(openView);
                    bindAddButtons(contractContainer);
                    expandIcon.setImageResource(R.drawable.qy_pack_up);
                    isOpen = false;
                    nextStepView.setVisibility(View.VISIBLE);
                } else {  //当前展开，收起
                    // The same openView instance is attached again on the next tap, so the fields
                    // inside keep their content while detached.
                    contractContainer.removeView(openView);
                    expandIcon.setImageResource(R.drawable.qy_unfold);
                    isOpen = true;
                    nextStepView.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * 其它费用
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCostEvent(MyCostHolder holder) {

        // New costs arrive here as EventBus events delivered on the main thread, because the add
        // button in bindAddButtons starts its screen with startActivity and gets no activity
        // result.
        addItems(holder.getMyCost(), null);
    }


    /**
     * 负责人
     *
     * @param principalHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrincipalEvent(MyPrincipalHolder principalHolder) {

        // New principals arrive the same way; addItems places them ahead of the default principal
        // when that one is already in principalList.
        addItems(null, principalHolder.getPrincipal());
    }

    /**
     * Registers with EventBus each time the view is created and unregisters in onDestroyView, so
     * registration follows the view lifecycle; EventBus rejects registering the same subscriber
     * twice, which this pairing avoids. The layout is inflated without a parent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rootView = View.inflate(getActivity(), R.layout.fragment_tenant_contract_info_input, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; events posted while the view does not exist
        // are not delivered to this fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Saves every host-supplied object that is not null, plus the sign type in all cases;
     * onActivityCreated reads them back under the same keys.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (zuKeBean != null) {
            outState.putParcelable("myZuKeBea", zuKeBean);
        }
        if (sign != null) {
            outState.putParcelable("sign", sign);
        }
        if (pactInfo != null) {
            outState.putParcelable("pactInfo", pactInfo);
        }

        if (personInfo != null) {
            outState.putParcelable("personInfo", personInfo);
        }
        if (contractBean != null) {
            outState.putParcelable("mHt_bean", contractBean);
        }
        if (picUrls != null) {
            outState.putParcelableArrayList("PicUrlList", picUrls);
        }
        if (oldSumInfo != null) {
            outState.putParcelable("exchangeHouseOldSumInfo", oldSumInfo);
        }

        outState.putInt("signType", signType);
    }

    /**
     * 加载优惠活动
     */
    private void loadDiscounts() {
        // Fetches the discounts for the current house, identified by the user's gcid and the
        // host's houseId. A non-empty list replaces discountList and is rendered; an empty or
        // missing list hides the discount section; a failed request changes nothing. The start and
        // end watchers call this again while no discounts are held.
        String discountsUrl = ApiUrls.HOUSE_DISCOUNT_LIST;
        JSONObject obj = new JSONObject();
        obj.put("gcid", BaseApplication.getCurrentUser().getGcid());
        obj.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());
        AbHttpManager.getInstance().post(getActivity(), discountsUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                //如果当前Activity已经销毁，return
                if (getActivity() == null)
                    return;
                // fastjson parses with the generic type taken from a Gson TypeToken, so the result
                // items come back as DiscountBean.
                ResultArray<DiscountBean> data = JSON.parseObject(content, new TypeToken<ResultArray<DiscountBean>>() {
                }.getType());
                if (data != null) {
                    List<DiscountBean> list = data.getResultList();
                    if (list != null && list.size() > 0) {
                        discountList = list;
                        renderDiscounts(discountList);
                    } else
                        discountLayout.setVisibility(View.GONE);
                } else
                    discountLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String failureMsg) {

            }
        });
    }

    /**
     * 加载提前天数, 合同信息中已有提前天数时不加载
     */
    private void loadAheadDays() {
        // The request is skipped when pactInfo already has advance days, because bindViews copies
        // that value into the field itself; otherwise the dictionary value for the fixed mark
        // becomes the default advance days when the response arrives, and only a non-empty value
        // overwrites the field.
        if (pactInfo != null && !TextUtils.isEmpty(pactInfo.getTiqianDays()))
            return;
        String msgUrl = ApiUrls.DICTIONARY_BY_MARK;
        JSONObject obj = new JSONObject();
        obj.put("mark", "4f405d10-8a62-11e7-bb31-be2e44b06b34");
        AbHttpManager.getInstance().post(getActivity(), msgUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                ResultObj<DictionaryBean> data = JSON.parseObject(content, new TypeToken<ResultObj<DictionaryBean>>() {
                }.getType());
                DictionaryBean ziDian = data.getResult();
                String remind = ziDian.getValue();
                if (StringUtil.isNotEmpty(remind))
                    aheadDaysEdit.setText(remind);  //提醒数据
            }

            @Override
            public void onFailure(String failureMsg) {
                LogUtil.d("failure");
            }
        });
    }

    /**
     * 加载月保洁开关
     */
    private void loadRentCollectionSwitch() {
        // The dictionary entry for the fixed mark carries an onOff value deciding whether the
        // cleaning checkbox row is shown: status code "200" with onOff other than 0 shows it,
        // while onOff 0, another status code or any parsing error hides it. A failed request
        // leaves the row as it is.
        String msgUrl = ApiUrls.DICTIONARY_BY_MARK;
        JSONObject obj = new JSONObject();
        obj.put("mark", "d67994bc-623d-4107-95c2-cecec98b306b");
        AbHttpManager.getInstance().post(getActivity(), msgUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    JSONObject status = jsonObject.getJSONObject("status");
                    JSONObject result = jsonObject.getJSONObject("result");
                    String code = status.getString("code");
                    if (code.equals("200")) {
                        int onOff = result.getIntValue("onOff");
                        if (onOff == 0) { //没有开启
                            depositLayout.setVisibility(View.GONE);
                        } else { //开启了
                            depositLayout.setVisibility(View.VISIBLE);
                        }
                    } else { //获取失败
                        depositLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    depositLayout.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String failureMsg) {
            }
        });
    }

    /**
     * 获取最新图片地址
     *
     * @return
     */
    private List<PicUrl> refreshPicUrls() {
        // Replaces the photo list with the current content of photoScrollView tagged with photo
        // type "4", the same type bindViews filters on for pactInfo photos, and stores it in
        // contractBean, which must therefore already be set.
        picUrls.clear();
        picUrls = photoScrollView.setPhotoTypes("4", ""); //合同照片类型是4
        contractBean.setPicUrlList(picUrls);
        return picUrls;
    }

    /**
     * 加载成交方式
     */
    private void loadDealWays() {
        // Loads the deal-way dictionary and, for signType 1000 and 1002, preselects the entry
        // whose key contains a fixed text for that type, writing its key, its id as tag and
        // dealTypeId; when several keys match, the last one wins. Other types keep what bindViews
        // filled in.
        String msgUrl = ApiUrls.DICTIONARY_LIST_BY_MARK;
        JSONObject obj = new JSONObject();
        obj.put("mark", DictionaryType.TRANSACTION_MODE.getMark());
        AbHttpManager.getInstance().post(getActivity(), msgUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<DictionaryBean> data = JSON.parseObject(content, new TypeToken<ResultArray<DictionaryBean>>() {
                }.getType());
                List<DictionaryBean> list = data.getResultList();
                if (list != null) {
                    dictionaryList = list;
                    for (DictionaryBean ziDian : list) {
                        if (signType == 1000) { //新签联动
                            if (ziDian.getKey().contains("\u65b0\u7b7e")) {
                                dealWayView.setText(ziDian.getKey());
                                dealWayView.setTag(ziDian.getId());
                                dealTypeId = ziDian.getId();
                            }
                        } else if (signType == 1002) { //续租联动
                            if (ziDian.getKey().contains("\u7eed\u7b7e")) {
                                dealWayView.setText(ziDian.getKey());
                                dealWayView.setTag(ziDian.getId());
                                dealTypeId = ziDian.getId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String failureMsg) {
            }
        });
    }


    /**
     * Must run after bindViews, since every view touched here is assigned there.
     */
    private void setListeners() {
        rlHtToggle.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        backView.setOnClickListener(this);
        dealWayView.setOnClickListener(this);
        paymentTypeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        todayView.setOnClickListener(this);
        tomorrowView.setOnClickListener(this);
        afterTomorrowView.setOnClickListener(this);
        dayAfterAfterTomorrowView.setOnClickListener(this);

        halfYearView.setOnClickListener(this);
        oneYearView.setOnClickListener(this);
        twoYearView.setOnClickListener(this);
        threeYearView.setOnClickListener(this);
        // The two rent collection buttons are not kept in fields; they are looked up by id and
        // switch the mode through setRentAdvanceMode in onClick.
        rootView.findViewById(R.id.tv_ftci_advance_day).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ftci_national_date).setOnClickListener(this);

        signTimeView.setOnClickListener(this);
        departmentView.setOnClickListener(this);
        signerView.setOnClickListener(this);
        // The photo strip's add button reports to onClick as iv_phs_addPic.
        photoScrollView.setAddPhotoListener(this);
        rentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                LogUtil.e("\u8f93\u5165\u524d\u786e\u8ba4\u6267\u884c\u8be5\u65b9\u6cd5", "\u5f00\u59cb\u8f93\u5165");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.e("\u8f93\u5165\u8fc7\u7a0b\u4e2d\u6267\u884c\u8be5\u65b9\u6cd5", "\u6587\u5b57\u53d8\u5316");
                // Every rent change, typed or set in code, overwrites the deposit with the same
                // text, so a deposit edited by hand is replaced at the next rent change. The
                // pactInfo deposit set in bindViews survives because this watcher is attached
                // afterwards.
                pledgeEdit.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("\u8f93\u5165\u7ed3\u675f\u6267\u884c\u8be5\u65b9\u6cd5", "\u8f93\u5165\u7ed3\u675f");
            }
        });
        // Any start date change redraws the discounts against the new range, or reloads them when
        // none are held; afterwards onStartDateChanged recomputes the quick-start highlight, the
        // meter readings and the end date.
        startTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (discountList != null && discountList.size() > 0) {
                    renderDiscounts(discountList);
                } else {
                    discountLayout.setVisibility(View.GONE);
                    loadDiscounts(); //重新加载一次活动
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onStartDateChanged();//修改起始日期时同时重新计算周期
            }
        });
        endTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (discountList != null && discountList.size() > 0) {
                    renderDiscounts(discountList);
                } else {
                    discountLayout.setVisibility(View.GONE);
                    loadDiscounts(); //重新加载一次活动
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //不需要每次手动修改时都触发该方法，只有通过日期框选择了才触发
                if (!endTimeChanged)
                    return;
                // The flag is cleared before selectPeriodButtons below rewrites the end date; that
                // write re-enters this watcher, and the cleared flag makes the nested call return
                // at once instead of recomputing again.
                endTimeChanged = false;
                // The month count between the two parsed dates decides which period button lights
                // up; if either date fails to parse, month stays 0 and the period selection is
                // cleared.
                SimpleDateFormat simpleDateFormat = com.ralnedor.pms.utils.Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
                Date endDate = null;
                Date startDate = null;
                int month = 0;
                try {
                    endDate = simpleDateFormat.parse(s.toString());
                    startDate = simpleDateFormat.parse(startTimeView.getText().toString());
                    month = DateUtils.getMonth(endDate, startDate);
                    LogUtil.d("tag", "\u5f00\u59cb\u65f6\u95f4\uff1a" + DateUtils.toFormatTime(startDate, "yyyy-MM-dd HH:mm"));
                    LogUtil.d("tag", "\u7ed3\u675f\u65f6\u95f4\uff1a" + DateUtils.toFormatTime(endDate, "yyyy-MM-dd HH:mm"));
                    LogUtil.d("tag", "\u8fd4\u56de\u503c\uff1a" + month);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Counts of 3, 6, 12 and 24 months select the matching button, and
                // selectPeriodButtons then rewrites the end from the start: when getMonth reports
                // 12, the end becomes start plus one year minus one day. Any other count clears
                // periodCode and keeps the picked end.
                switch (month) {
                    case 3:  //一季
                        selectPeriodButtons("1", "1", false);
                        break;
                    case 6:  //半年
                        selectPeriodButtons("1", "2", false);
                        break;
                    case 12:  //一年
                        selectPeriodButtons("1", "3", false);
                        break;
                    case 24: //两年
                        selectPeriodButtons("1", "4", false);
                        break;
                    default:  //其它
                        selectPeriodButtons("1", "0", false);
                        break;
                }
            }
        });
    }

    /**
     * Finds the views, prefills the form by signType and pactInfo, starts the network lookups and
     * attaches openView. The order matters: the start and end dates are set before the quick-start
     * highlight is computed and before loadMeterReadings reads the start date.
     */
    private void bindViews() {
        tipsView = (TextView) rootView.findViewById(R.id.rent_collection_tips);
        ruleLabelView = (TextView) rootView.findViewById(R.id.httt_tv1);
        expiryView = (TextView) rootView.findViewById(R.id.tv_hetong_daoqi);
        expiryLayout = (LinearLayout) rootView.findViewById(R.id.ll_fh_yzdaoq);//业主到期布局
        unitLabelView = (TextView) rootView.findViewById(R.id.httt_tv2);
        rlHtToggle = (RelativeLayout) rootView.findViewById(R.id.rl_ht);  //合同
        expandIcon = (ImageView) rootView.findViewById(R.id.iv_ht_gengduo);  //合同右侧箭头
        backView = (TextView) rootView.findViewById(R.id.tv_hetong_two_back); //上一步
        nextStepView = (TextView) rootView.findViewById(R.id.tv_hetong_two); //下一步
        contractNumberEdit = (EditText) rootView.findViewById(R.id.fght_et_htNumber);  //合同编码
        dealWayView = (TextView) rootView.findViewById(R.id.fght_tv_cjWay); //成交方式
        todayView = (TextView) rootView.findViewById(R.id.sign_date_today); //今天
        tomorrowView = (TextView) rootView.findViewById(R.id.sign_date_tomorrow); //明天
        afterTomorrowView = (TextView) rootView.findViewById(R.id.sign_date_after_tomorrow); //后天
        dayAfterAfterTomorrowView = (TextView) rootView.findViewById(R.id.sign_date_2_after_tomorrow); //大后天
        halfYearView = (TextView) rootView.findViewById(R.id.half_ht_year_qysc);
        oneYearView = (TextView) rootView.findViewById(R.id.one_ht_year_qysc);
        twoYearView = (TextView) rootView.findViewById(R.id.two_ht_year_qysc);
        threeYearView = (TextView) rootView.findViewById(R.id.three_ht_year_qysc);
        rentEdit = (EditText) rootView.findViewById(R.id.fght_et_rent); //租金输入框
        // EditTextUtil and the input type together limit rent and deposit to digits and a decimal
        // point.
        EditTextUtil.getInstance().setEditTextNum(rentEdit);
        rentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置属性只能输入数字和小数点
        pledgeEdit = (EditText) rootView.findViewById(R.id.fght_et_cashPledge);  //押金输入框
        EditTextUtil.getInstance().setEditTextNum(pledgeEdit);
        pledgeEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置属性只能输入数字和小数点
        paymentTypeView = (TextView) rootView.findViewById(R.id.fght_tv_typeOfPayment);  //支付方式
        aheadDaysEdit = (EditText) rootView.findViewById(R.id.fght_et_aheadDay);  //提前天数
        /**
         * 设置默认的签约时间为当前时间
         */
        SimpleDateFormat dateFormat = com.ralnedor.pms.utils.Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm();
        // The default sign time is the moment the view is built, formatted as yyyy-MM-dd HH:mm;
        // pactInfo may replace it further down.
        Date date = new Date();
        String signTime = dateFormat.format(date);
        signTimeView = (TextView) rootView.findViewById(R.id.fght_tv_signTime); //签约时间
        signTimeView.setText(signTime);
        contractContainer = (LinearLayout) rootView.findViewById(R.id.ll_hetong);  //合同填写区域容器
        // Inflated once; the toggle in onClick attaches and removes this same instance.
        openView = View.inflate(getActivity(), R.layout.openview_tenant_contract_info_input, null);
        depositCheckBox = (CheckBox) openView.findViewById(R.id.cb_ih_baojie_yue);  //月保洁选项
        discountLayout = (LinearLayout) openView.findViewById(R.id.ll_ih_discount_view);  //优惠活动布局
        discountContainer = (LinearLayout) openView.findViewById(R.id.ll_ih_discount_campaign);  //优惠活动列表
        photoScrollView = (PhotoHorizontalScrollView) openView.findViewById(R.id.hsv_ih_showphoto);  //合同照片
        descEdit = (EditText) openView.findViewById(R.id.ed_ht_desc);
        electricMeterEdit = (EditText) openView.findViewById(R.id.fght_et_electric_meter);  //电表
        waterMeterEdit = (EditText) openView.findViewById(R.id.fght_et_water_meter); //水表
        hotWaterMeterEdit = (EditText) openView.findViewById(R.id.fght_et_hot_water_meter); //热水表
        depositLayout = (LinearLayout) openView.findViewById(R.id.ll_ih_baojie_view);  //保洁布局
        departmentView = (TextView) openView.findViewById(R.id.fght_tv_department);  //成交部门
        signerView = (TextView) openView.findViewById(R.id.fght_tv_qianyueren);  //签约人
        costContainer = (LinearLayout) openView.findViewById(R.id.ll_ht_feiyong);
        principalContainer = (LinearLayout) openView.findViewById(R.id.ll_ht_fuzeren);

        startTimeView = (TextView) rootView.findViewById(R.id.ht_start_time); // 开始时间
        endTimeView = (TextView) rootView.findViewById(R.id.ht_end_time); // 截止时间


        // signType 1003 needs oldSumInfo and pactInfo: the start is fixed to the day after
        // oldSumInfo.selectDate and greyed out, the end comes from pactInfo when present, and the
        // quick-start buttons and the deal way can no longer be tapped.
        if (signType == 1003) {

            startTimeView.setText(Utils.getNextDate(oldSumInfo.selectDate));
            startTimeView.setEnabled(false);
            startTimeView.setTextColor(getResources().getColor(R.color.textColorHint));

            if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {

                endTimeView.setText(pactInfo.getEndTime());
            }

            todayView.setEnabled(false);
            tomorrowView.setEnabled(false);
            afterTomorrowView.setEnabled(false);
            dayAfterAfterTomorrowView.setEnabled(false);

            //调房屏蔽成交方式点击事件
            dealWayView.setEnabled(false);
            dealWayView.setTextColor(getResources().getColor(R.color.textColorHint));
        } else if (signType == 1002) {
            // signType 1002 starts on the day after pactInfo's end date, greyed out, and
            // preselects the one-year period so the end becomes the new start plus one year minus
            // one day; the quick-start buttons and the deal way are disabled.
            if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {
                startTimeView.setText(Utils.getNextDate(pactInfo.getEndTime()));
                startTimeView.setEnabled(false);
                startTimeView.setTextColor(getResources().getColor(R.color.textColorHint));
            }
            selectPeriodButtons("1", "3", false);

            todayView.setEnabled(false);
            tomorrowView.setEnabled(false);
            afterTomorrowView.setEnabled(false);
            dayAfterAfterTomorrowView.setEnabled(false);

            //续租屏蔽成交方式点击事件
            dealWayView.setEnabled(false);
            dealWayView.setTextColor(getResources().getColor(R.color.textColorHint));
        } else if (signType == 1001) {

            // signType 1001 takes the start from pactInfo; no period is preselected, and the end
            // date is filled from pactInfo further down.
            if (StringUtil.isNotEmpty(pactInfo.getStartTime())) {
                startTimeView.setText(pactInfo.getStartTime());
            }
        } else {//新签
            // Any other signType starts today with the one-year period: a start on the 10th of a
            // month gets an end on the 9th of that month one year later.
            startTimeView.setText(Utils.getTodayDate());
            selectPeriodButtons("1", "3", false);
        }

        /**
         * 根据开始时间自动加载几个按钮的状态
         */
        String startDate = startTimeView.getText().toString();
        // The quick-start button matching the start date is highlighted. Passing true also runs
        // applyStartOffset, which for 1002 and 1003 leaves the start alone and only recomputes the
        // end from periodCode; for 1003 periodCode is still empty, so the pactInfo end survives. A
        // start matching none of the four days clears the highlight without touching dates.
        if (startDate.equals(Utils.getTodayDate())) {
            selectPeriodButtons("0", "1", true);
        } else if (startDate.equals(Utils.getTomorrowDate())) {
            selectPeriodButtons("0", "2", true);
        } else if (startDate.equals(Utils.getTheDayAfterTomorrowDate())) {
            selectPeriodButtons("0", "3", true);
        } else if (startDate.equals(Utils.getTheDayAfterAfterTomorrowDate())) {
            selectPeriodButtons("0", "4", true);
        } else {
            selectPeriodButtons("0", "0", true);
        }


        // These lookups only start with a network connection; offline, only the discounts are
        // retried later, from the start and end watchers.
        if ((Utils.isNetworkAvailable())) {
            if (signType != 1001)
                loadAheadDays(); // 加载提前天数
            loadDealWays();  //加载成交方式
            loadDiscounts(); //加载优惠活动
            loadMeterReadings(startTimeView.getText().toString()); //加载抄表信息
        }
        // The section starts attached, with the toggle title bar hidden, so it cannot be collapsed
        // from this screen; isOpen false marks the attached state onClick relies on.
        contractContainer.addView(openView);
        bindAddButtons(contractContainer);
        expandIcon.setImageResource(R.drawable.qy_pack_up);//合同填写事件
        isOpen = false;
        nextStepView.setVisibility(View.VISIBLE);//下一步按钮
        rlHtToggle.setVisibility(View.GONE); //合同小标题栏

        //设置初始的签约人和部门信息
        //签约人
        User user = BaseApplication.getCurrentUser();
        // The current user's id, nickname and department become the default signer and deal
        // department; SelectPersonActivity and the department popup can replace them.
        if (StringUtil.isNotEmpty(user.getId())) {
            signerId = user.getId(); //设置签约人id
        }
        signerView.setText(user.getNickName()); //设置签约人名字
        //部门
        Department department = user.getDptm();
        if (StringUtil.isNotEmpty(department.getId())) {
            departmentId = department.getId();
        }
        if (StringUtil.isNotEmpty(department.getName())) {
            departmentName = department.getName();
            departmentView.setText(departmentName);
        }
        //业主到期时间
        PersonInfo personInfo = ((TenantSigningActivity) getActivity()).getPersonInfo();
        // The host's PersonInfo decides the first visibility of the owner expiry row;
        // loadContractPeriod, started at the end, may show it again with the owner contract end
        // date and its limit tag.
        if (personInfo != null && StringUtil.isNotEmpty(personInfo.getDaoqiTime())) {
            expiryLayout.setVisibility(View.VISIBLE);

            expiryView.setText(personInfo.getDaoqiTime());
        } else {
            expiryLayout.setVisibility(View.GONE);
        }

        // Prefilling from pactInfo only happens for 1001, 1002 and 1003.
        if (pactInfo != null) {
            if (signType == 1001 || signType == 1002 || signType == 1003) {
                // Only 1001 copies both dates here; 1002 and 1003 keep the dates computed above.
                if (signType == 1001) { //合同编辑的时候才展示开始时间 和 结束时间
                    startTimeView.setText(pactInfo.getStartTime());
                    endTimeView.setText(pactInfo.getEndTime());
                }
                //合同编号
                contractNumberEdit.setText(pactInfo.getNo());
                DictionaryBean dealWay = pactInfo.getChengjiaoType(); //成交方式
                if (dealWay != null) {
                    if (StringUtil.isNotEmpty(dealWay.getKey())) {
                        dealWayView.setText(dealWay.getKey());
                        dealTypeId = dealWay.getId();
                    }
                }
                // 1003 leaves rent and deposit empty; 1001 and 1002 copy them from pactInfo.
                if (signType != 1003) {
                    rentEdit.setText(pactInfo.getJiage());
                }
                DictionaryBean dictionaryBean = pactInfo.getZhifuType(); //支付方式
                if (dictionaryBean != null) {
                    if (StringUtil.isNotEmpty(dictionaryBean.getKey())) {
                        paymentTypeView.setText(dictionaryBean.getKey());
                        paymentMark = dictionaryBean.getMark();
                        paymentTypeId = dictionaryBean.getId();
                    }
                }
                if (signType != 1003) {
                    pledgeEdit.setText(pactInfo.getYaJin()); //押金
                }
                // TiqianType "1" selects the advance-days mode and any other value the fixed-date
                // mode, the same codes fillContractBean writes back.
                if ("1".equals(pactInfo.getTiqianType())) {
                    rentByAdvanceDays = true;
                    setRentAdvanceMode(true);
                } else {
                    rentByAdvanceDays = false;
                    setRentAdvanceMode(false);
                }
                aheadDaysEdit.setText(pactInfo.getTiqianDays()); //提前天数

                electricMeterEdit.setText(pactInfo.getElectricMeterRead()); //电表
                waterMeterEdit.setText(pactInfo.getWaterMeterRead()); // 水表
                hotWaterMeterEdit.setText(pactInfo.getHotWaterMeterRead()); //热水表
                // 1002 keeps the sign time of the moment the view was built instead of the stored
                // one.
                if (StringUtil.isNotEmpty(pactInfo.getTime()) && signType != 1002) // 展示签约时间
                    signTimeView.setText(DateUtils.getString(pactInfo.getTime(), "yyyy-MM-dd HH:mm"));
                descEdit.setText(pactInfo.getBuchongRemark()); //设置补充说明

                //合同照片
                if (pactInfo.getPicList() != null) {
                    // Only pactInfo photos of type "4" are shown, as deletable items.
                    List<PicUrl> picUrls = pactInfo.getPicList(), pics = new ArrayList<>();
                    for (PicUrl url : picUrls) {
                        if ("4".equals(url.getType()))
                            pics.add(url);
                    }
                    photoScrollView.addDeletablePhotos(pics, true);
                }
            }
        }
        // Asks whether the house is bound to an owner contract end date; unlike the lookups above,
        // this one is not gated on a network check.
        loadContractPeriod();
    }

    /**
     * 根据当前日期修改开始日期
     *
     * @param offset
     */
    private void applyStartOffset(int offset) {
        // Moves the start date to today plus offset days, except for 1002 and 1003, then
        // recomputes the end from periodCode: offset 2 with period "2" gives a start two days from
        // today and an end six months after it minus one day. An empty periodCode leaves the end
        // date untouched, and any exception from the date helpers is printed and shown as a
        // generic toast.
        try {
            if (signType != 1002 && signType != 1003) {
                //续租(1002)和调房(1003)不按当前日期修改开始时间
                String todayDate = Utils.getTodayDate();
                if (offset == 0) {
                    startTimeView.setText(todayDate);
                } else {
                    startTimeView.setText(DateUtils.addDay(todayDate, offset));
                }
            }

            /** 和结束时间相关 **/
            String startTime = startTimeView.getText().toString();
            String endTime = "";
            if (StringUtil.isNotEmpty(periodCode)) {
                switch (periodCode) {
                    case "1": //三个月
                        endTime = DateUtils.addMonth(startTime, 3);
                        break;
                    case "2": //半年
                        endTime = DateUtils.addMonth(startTime, 6);
                        break;
                    case "3": //一年
                        endTime = DateUtils.addYear(startTime, 1);
                        break;
                    case "4": //两年
                        endTime = DateUtils.addYear(startTime, 2);
                        break;
                }
                // Subtracting a day makes the range inclusive: a three-month period starting on
                // the 5th ends on the 4th, three months later.
                endTime = DateUtils.addDay(endTime, -1);
                endTimeView.setText(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("\u9519\u8bef");
        }
    }

    /**
     * 填充合同数据Bean
     */
    private void fillContractBean() {
        // Copies every field into contractBean and into the snapshot fields submit validates; it
        // runs on each submit, so edits made after a failed validation are picked up next time.
        String contractNumber = contractNumberEdit.getText().toString().trim();
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        String dealWayName = dealWayView.getText().toString();
        rent = rentEdit.getText().toString().trim();
        pledge = pledgeEdit.getText().toString().trim();
        paymentType = paymentTypeView.getText().toString();
        aheadDay = aheadDaysEdit.getText().toString().trim();

        // One edit text holds the value for both modes: it is stored as H_qiqian either way and,
        // in the fixed-date mode, also as H_guding; TiqianType and rentCollectionType tell the
        // modes apart.
        if (rentByAdvanceDays) { // 提前付款天数
            rentCollectionType = "\u63d0\u524d\u4ed8\u6b3e\u5929\u6570";
            contractBean.setTiqianType("1");  //租金收取方式的标志
            contractBean.setH_qiqian(aheadDay); //提前天数
        } else { //固定付款日期
            rentCollectionType = "\u56fa\u5b9a\u4ed8\u6b3e\u65e5\u671f";
            contractBean.setTiqianType("2");  //租金收取方式的标志
            contractBean.setH_qiqian(aheadDay); //提前天数
            contractBean.setH_guding(aheadDay);//固定日期
        }


        signTime = signTimeView.getText().toString();
        desc = descEdit.getText().toString();
        signerText = signerView.getText().toString();

        if (depositCheckBox.isChecked()) {
            contractBean.setIsYbj("1");
        } else
            contractBean.setIsYbj("");

        contractBean.setWaterMeterRead(waterMeterEdit.getText().toString());
        contractBean.setElectricMeterRead(electricMeterEdit.getText().toString());
        contractBean.setHotWaterMeterRead(hotWaterMeterEdit.getText().toString());
        contractBean.setH_bianhao(contractNumber);  // 合同编号
        contractBean.setH_chengjiao(dealTypeId);   //成交方式ID
        contractBean.setH_chengjiaoname(dealWayName);   // 设置成交方式名
        contractBean.setH_start_time(startTime);     //合同开始时间
        contractBean.setH_end_time(endTime);   //合同结束时间
        contractBean.setH_zujin(rent);   //  设置租金
        contractBean.setH_yajin(pledge); //  设置押金
        contractBean.setH_fukuanfangshi(paymentMark); //支付方式的mark
        contractBean.setH_fukuanfangshiId(paymentTypeId); //支付方式的ID
        contractBean.setH_fukuanfangshiname(paymentType); // 支付方式的名字
        contractBean.setH_shouzuri(rentCollectionType); // 租金收取方式
        contractBean.setChengjiaobumenid(departmentId); //成交部门ID
        contractBean.setChengjiaorenbumen(departmentName);  //成交部门名字
        // An empty description leaves the bean's previous supplementary remark unchanged.
        if (StringUtil.isNotEmpty(desc))
            contractBean.setBuchongRemark(desc); //补充说明
        contractBean.setQianyueren(signerText);  //签约人名字
        contractBean.setQianyuerenId(signerId); //签约人ID

        refreshPicUrls();  //刷新合同照片地址

        //添加默认的负责人数据
        if (defaultPrincipal == null) {
            // The default principal is built once, from the signer at the first submit; a later
            // signer change does not update it. The contains check below keeps repeated submits
            // from adding it twice.
            defaultPrincipal = new MyPrincipalBean();
            defaultPrincipal.setT_fzr_position("\u4e1a\u52a1\u5458");
            defaultPrincipal.setT_fzr_name(signerText);
            defaultPrincipal.setType("0");
            defaultPrincipal.setUserid(signerId);
        }
        if (!principalList.contains(defaultPrincipal))
            principalList.add(defaultPrincipal);

        contractBean.setQianyue_time(signTime);  //签约时间
        contractBean.setH_contractAccessory("");  // 附件
        contractBean.setList_CostBeen(costList); //其它费用
        contractBean.setList_PrincipalBeen(principalList); //负责人


        // Selected discount ids are rebuilt from discountList on each call, and
        // setDiscountBeanList is only called while discounts are held.
        discountIds.clear();
        if (discountList != null && discountList.size() > 0) {
            for (DiscountBean discountBean : discountList) {
                if (discountBean != null && discountBean.isYesNoSelected() && StringUtil.isNotEmpty(discountBean.getId())) {
                    discountIds.add(discountBean.getId());
                }
            }
            contractBean.setDiscountBeanList(discountIds);
        }
    }

    /**
     * 加载价格底线开关
     */
    private void loadPriceFloorSwitch() {
        // Reads the price floor switch: onOff 1 turns the minimum rent check in submit on, any
        // other value turns it off, and a parsing error or failed request leaves the flag as it
        // was.
        String minPriceUrl = ApiUrls.DICTIONARY_BY_MARK;
        JSONObject obj = new JSONObject();
        obj.put("mark", "D65292EEHDB6A34B07395D9QBB8EE21F13F3");
        AbHttpManager.getInstance().post(getActivity(), minPriceUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject data = JSON.parseObject(content);
                    JSONObject jsonObject = data.getJSONObject("result");
                    int onOff = jsonObject.getIntValue("onOff");
                    if (onOff == 1) {
                        minPriceEnabled = true;
                    } else {
                        minPriceEnabled = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String failureMsg) {

            }
        });
    }

    /**
     * Must be called before the view is built, since bindViews and the lookups branch on this
     * value.
     */
    public void setSignType(int type) {
        signType = type;
    }


    /**
     * Reacts to start date changes: reloads meter readings for the new start, highlights the
     * quick-start button for the day difference from today (0 for today, 1 to 3 for the next
     * buttons, anything else for none) and recomputes the end for the selected period. It passes
     * false, so the start is not moved again.
     */
    private void onStartDateChanged() {
        String todayDate = Utils.getTodayDate();
        String startDate = startTimeView.getText().toString();
        if (StringUtil.isNotEmpty(startDate)) {
            loadMeterReadings(startDate);  //加载抄表信息
            if (startDate.equals(todayDate)) {
                selectPeriodButtons("0", "1", false);
            } else {
                // The difference comes from DateUtils.daysOfTwo_3(today, start), cast to int; a
                // start two days after today yields 2 and lights the third button.
                int days = (int) DateUtils.daysOfTwo_3(todayDate, startDate);
                switch (days) {
                    case 0:
                        selectPeriodButtons("0", "1", false);
                        break;
                    case 1:
                        selectPeriodButtons("0", "2", false);
                        break;
                    case 2:
                        selectPeriodButtons("0", "3", false);
                        break;
                    case 3:
                        selectPeriodButtons("0", "4", false);
                        break;
                    default:
                        selectPeriodButtons("0", "0", false);
                        break;
                }
            }
            // Same mapping as selectPeriodButtons: codes "1" and "2" add 3 and 6 months, "3" and
            // "4" add 1 and 2 years; an empty code leaves the end date as it is.
            if (StringUtil.isNotEmpty(periodCode)) { //1三个月，2半年，3一年，4两年
                switch (periodCode) {
                    case "1": //三个月
                        setEndDateByOffset(false, 3);
                        break;
                    case "2": //半年
                        setEndDateByOffset(false, 6);
                        break;
                    case "3": //一年
                        setEndDateByOffset(true, 1);
                        break;
                    case "4": //两年
                        setEndDateByOffset(true, 2);
                        break;
                }
            }
        }
    }

    /**
     * 加载合同绑定到期时间
     */
    private void loadContractPeriod() {
        // Skipped when the host has no house id. A non-empty overTime shows the owner contract end
        // in the expiry row and stores its isLimit flag as tag, and submit only enforces the end
        // date limit when that tag is "1". An empty overTime hides the row; a missing result or
        // failed request leaves it as it was.
        String houseId = ((TenantSigningActivity) getActivity()).getHouseId();
        if (TextUtils.isEmpty(houseId))
            return;
        String msgUrl = ApiUrls.CHECK_CONTRACT_PERIOD;
        JSONObject obj = new JSONObject();
        obj.put("gcid", BaseApplication.getCurrentUser().getGcid());
        obj.put("houseId", houseId);
        AbHttpManager.getInstance().post(getActivity(), msgUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                ResultObj<CheckContractPeriodBean> data = JSON.parseObject(content, new TypeToken<ResultObj<CheckContractPeriodBean>>() {
                }.getType());
                if (data != null && data.getResult() != null) {
                    CheckContractPeriodBean bean = data.getResult();
                    String overTime = bean.getOverTime();
                    if (!TextUtils.isEmpty(overTime)) { //判断是否有业主合同的到期时间
                        expiryLayout.setVisibility(View.VISIBLE);
                        expiryView.setText(overTime);
                        expiryView.setTag(bean.getIsLimit()); //提交时据此判断租客合同是否受业主合同到期时间限制
                    } else {
                        expiryLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String failureMsg) {

            }
        });
    }

    /**
     * Floor rent, compared in submit against the entered rent only when loadPriceFloorSwitch has
     * enabled the check.
     */
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Needed before the view is built when signType is 1003.
     */
    public void setOldSumInfo(ExchangeHouseOldSumInfo oldSumInfo) {
        this.oldSumInfo = oldSumInfo;
    }

    /**
     * Needed before the deal-way or payment pickers are tapped.
     */
    public void setSign(Sign sign) {
        this.sign = sign;
    }

    /**
     * Read by onActivityCreated and bindViews; for 1001, 1002 and 1003 it must be set before the
     * view is built.
     */
    public void setPactInfo(PactInfo pactInfo) {
        this.pactInfo = pactInfo;
    }

    public void setZuKeBean(MyZuKeBean zuKeBean) {
        this.zuKeBean = zuKeBean;
    }

    /**
     * Target of fillContractBean and refreshPicUrls, so it must be set before submit runs.
     */
    public void setContractBean(MyHeTongBean contractBean) {
        this.contractBean = contractBean;
    }

    /**
     * Rebuilds all discount rows from the list, deciding per discount whether it may be selected
     * for the current contract length. Eligibility is written back into the beans through
     * setYesNoClick and setYesNoSelected, so a discount whose requirement the range no longer
     * meets loses its selection. Row i of discountContainer corresponds to index i of the list,
     * which the click handlers rely on.
     */
    private void renderDiscounts(final List<DiscountBean> discounts) {
        discountContainer.removeAllViews();
        //根据条件展示活动
        for (int j = 0; j < discounts.size(); j++) {
            View discountView = View.inflate(getActivity(), R.layout.include_discount_info, null);
            RelativeLayout discountBg = (RelativeLayout) discountView.findViewById(R.id.rl_ip_discount_view);
            TextView discountName = (TextView) discountView.findViewById(R.id.tv_ip_preferential_name);
            ImageView isSelected = (ImageView) discountView.findViewById(R.id.iv_ip_whether_selected);
            DiscountBean bean = discounts.get(j);
            if (bean != null && StringUtil.isNotEmpty(bean.getActiveName())) {
                String cycle = "";
                // Type "1" uses the first-month wording and any other type the every-month
                // wording; typeName "1" shows the reduced amount with a currency suffix, otherwise
                // the ratio description is used.
                if (bean.getType().equals("1")) {
                    cycle = getString(R.string.first_month);
                } else {
                    cycle = getString(R.string.every_month);
                }

                String typeName = getString("1".equals(bean.getTypeName()) ? R.string.subtraction : R.string.discount);

                String ratio = "";
                if ("1".equals(bean.getTypeName())) {
                    ratio = bean.getAmountReduced() + "\u5143";
                } else {
                    ratio = bean.getRatioDes();
                }


                // The label is the active name followed, in parentheses, by the cycle, the kind
                // and the amount or ratio, with an empty ratio left out.
                discountName.setText(Utils.getThreadSafeStringBuilder().append(bean.getActiveName()).append("(").append(cycle).append(typeName).append(TextUtils.isEmpty(ratio) ? "" : ratio).append(")").toString());

                //合同开始时间
                String startTime = startTimeView.getText().toString();
                //合同结束时间
                String endTime = endTimeView.getText().toString();
                //合同期天数
                long days = 0;
                // Days come from DateUtils.daysOfTwo_3(start, end); if the dates cannot be read,
                // days stays 0 and every discount with a period requirement becomes unselectable.
                try {
                    days = DateUtils.daysOfTwo_3(startTime, endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Period codes map to minimum day counts: "1" 30, "2" 91, "3" 183, "4" 364, "5"
                // 729 and "6" 1095. For a range reported as 364 days, codes "1" to "4" stay
                // selectable and keep their icon state, while "5" and "6" are greyed out and
                // deselected. An unknown code leaves the row's state untouched.
                if (StringUtil.isNotEmpty(bean.getContractPeriod())) {
                    switch (bean.getContractPeriod()) {
                        case "1":
                            if (days >= 30) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            break;
                        case "2":
                            if (days >= 91) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            break;
                        case "3":
                            if (days >= 183) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            break;
                        case "4":
                            if (days >= 364) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            break;
                        case "5":
                            if (days >= 729) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            // For code "5" the label is replaced by the name plus a fixed suffix,
                            // dropping the cycle and amount part built above.
                            discountName.setText(bean.getActiveName() + "(\u4e0d\u53ef\u540c\u65f6\u4f7f\u7528)");
                            break;
                        case "6":
                            if (days >= 1095) {
                                if (bean.isYesNoSelected()) {
                                    isSelected.setImageResource(R.drawable.discount_yes);
                                } else {
                                    isSelected.setImageResource(R.drawable.discount_no);
                                }
                                bean.setYesNoClick(true);
                                discountName.setTextColor(ColorUtil.getColor(R.color.black));
                            } else {
                                bean.setYesNoClick(false);
                                bean.setYesNoSelected(false);
                                discountName.setTextColor(ColorUtil.getColor(R.color.hui999999));
                            }
                            break;
                    }
                } else {
                    // Discounts without a period requirement are always selectable.
                    if (bean.isYesNoSelected()) {
                        isSelected.setImageResource(R.drawable.discount_yes);
                    } else {
                        isSelected.setImageResource(R.drawable.discount_no);
                    }
                    bean.setYesNoClick(true);
                    discountName.setTextColor(ColorUtil.getColor(R.color.black));
                }

            }
            discountName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提示活动要求的合同期
                    for (int i = 0; i < discountContainer.getChildCount(); i++) {
                        if (v == discountContainer.getChildAt(i).findViewById(R.id.tv_ip_preferential_name)) {
                            if (discounts != null && discounts.size() > 0) {
                                DiscountBean bean = discounts.get(i);
                                if (bean != null && StringUtil.isNotEmpty(bean.getCondition())) {
                                    switch (bean.getCondition()) {
                                        case "1":
                                            ToastUtil.showToast("\u4e00\u6708\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;
                                        case "2":
                                            ToastUtil.showToast("\u4e00\u5b63\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;
                                        case "3":
                                            ToastUtil.showToast("\u534a\u5e74\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;
                                        case "4":
                                            ToastUtil.showToast("\u4e00\u5e74\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;
                                        case "5":
                                            ToastUtil.showToast("\u4e8c\u5e74\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;
                                        case "6":
                                            ToastUtil.showToast("\u4e09\u5e74\u5408\u540c\u671f\u53ca\u4ee5\u4e0a");
                                            break;

                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Toggles the tapped discount when it is selectable and then deselects every other
            // discount, so at most one stays selected; tapping a selected one clears it. The row
            // is found by comparing the tapped icon with each row's icon, so rows and list indices
            // must stay aligned.
            isSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据isYesNoClick判断是否可选，同一时间只能选中一个活动
                    for (int i = 0; i < discountContainer.getChildCount(); i++) {
                        if (v == discountContainer.getChildAt(i).findViewById(R.id.iv_ip_whether_selected)) {
                            if (discounts != null && discounts.size() > 0) {
                                DiscountBean bean = discounts.get(i);
                                if (bean != null && bean.isYesNoClick()) {
                                    if (bean.isYesNoSelected()) {
                                        isSelected.setImageResource(R.drawable.discount_no);
                                        bean.setYesNoSelected(false);
                                    } else {
                                        isSelected.setImageResource(R.drawable.discount_yes);
                                        bean.setYesNoSelected(true);
                                    }

                                    for (int j = 0; j < discounts.size(); j++) {
                                        if (j != i) {
                                            DiscountBean otherDiscount = discounts.get(j);
                                            if (otherDiscount.isYesNoSelected()) {
                                                otherDiscount.setYesNoSelected(false);
                                                ImageView otherIcon = (ImageView) discountContainer.getChildAt(j).findViewById(R.id.iv_ip_whether_selected);
                                                otherIcon.setImageResource(R.drawable.discount_no);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });

            discountContainer.addView(discountView);
            // The row index stored as tag is read in onClick to open the details screen of that
            // discount.
            discountName.setTag(j);
            discountName.setOnClickListener(this);
        }
    }

    /**
     * 获取合同编号
     */
    private void loadContractNo() {
        // Requests a new contract number with an empty body and writes result.no into the number
        // field; onActivityCreated skips this for 1001.
        String codeUrl = ApiUrls.COMPACT_NO;
        AbHttpManager.getInstance().post(getActivity(), codeUrl, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("getCompactNo\u83b7\u53d6\u5408\u540c\u7f16\u53f7" + content);
                JSONObject data = JSON.parseObject(content);
                JSONObject resultObject = data.getJSONObject("result");
                String number = resultObject.getString("no");
                contractNumberEdit.setText(number);
            }

            @Override
            public void onFailure(String failureMsg) {

            }
        });
    }

    /**
     * 加载抄表信息
     */
    private void loadMeterReadings(String start) {
        // Sends the start date and house id and fills the three meter fields from the result; a
        // non-empty msg is shown through the host. onStartDateChanged calls this on every start
        // change, so readings typed by hand are replaced when a response arrives.
        String bUrl = ApiUrls.METER_READ_COUNT;
        JSONObject obj = new JSONObject();
        obj.put("startDate", start);
        obj.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());
        LogUtil.e("getMeterReadCount --- " + obj.toString());
        AbHttpManager.getInstance().post(getActivity(), bUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("getMeterReadCount --- " + content);
                JSONObject data = JSON.parseObject(content);
                JSONObject meter = data.getJSONObject("result");
                String msg = meter.getString("msg");
                if (StringUtil.isNotEmpty(msg)) {
                    ((TenantSigningActivity) Objects.requireNonNull(getActivity())).showToast(msg);//提示信息
                }
                String electric = meter.getString("electricMeterRead"); //电表
                String water = meter.getString("waterMeterRead"); // 水表
                String hotWater = meter.getString("hotWaterMeterRead"); // 热水表
                electricMeterEdit.setText(electric);
                waterMeterEdit.setText(water);
                hotWaterMeterEdit.setText(hotWater);

                // The readings are also handed to the host through updateMeterData, so it holds
                // the same values as the fields.
                ChaoBiaoBean chaoBiaoBean = new ChaoBiaoBean();
                chaoBiaoBean.setElectricMeterRead(electric);
                chaoBiaoBean.setWaterMeterRead(water);
                chaoBiaoBean.setHotWaterMeterRead(hotWater);

                ((TenantSigningActivity) getActivity()).updateMeterData(chaoBiaoBean);

            }

            @Override
            public void onFailure(String failureMsg) {

            }
        });
    }

    /**
     * 校验并进入下一步
     */
    public void submit() {
        // Returns at once when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }

        // fillContractBean runs before any check, so the bean is updated even when validation
        // stops the submit, and the checks below read the snapshot fields it set.
        fillContractBean();

        String startTime = startTimeView.getText().toString();

        // Besides empty text, the start and end are compared with fixed placeholder texts the
        // fields may still show.
        if (TextUtils.isEmpty(startTime) || startTime.equals("\u8d77\u59cb\u65f6\u95f4")) {
            ToastUtil.showToast("\u8d77\u59cb\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        String endTime = endTimeView.getText().toString();
        if (TextUtils.isEmpty(endTime) || endTime.equals("\u622a\u6b62\u65f6\u95f4")) {
            ToastUtil.showToast("\u622a\u6b62\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        //若该房绑定了房东合同，则签订的租客合同，不能大于该合同的结束时间
        if (expiryLayout.getVisibility() == View.VISIBLE) {
            // The owner end limit applies only while the expiry row is visible and its tag is "1",
            // as set by loadContractPeriod; a tenant end that Utils.isDate1BeforeDate2 places
            // after the owner end stops the submit.
            String landlordContractEndDate = expiryView.getText().toString();
            if (!TextUtils.isEmpty(landlordContractEndDate) && "1".equals((String) expiryView.getTag())) {
                if (Utils.isDate1BeforeDate2(landlordContractEndDate, endTime)) {
                    ToastUtil.showToast("\u79df\u5ba2\u5408\u540c\u7ed3\u675f\u65e5\u671f\u4e0d\u5e94\u5927\u4e8e\u4e1a\u4e3b\u5408\u540c\u7ed3\u675f\u65e5\u671f");
                    return;
                }
            }
        }

        // DateUtils.timeCompare2(start, end) returning true stops the submit with a range message.
        if (DateUtils.timeCompare2(startTime, endTime)) {
            ToastUtil.showToast("\u622a\u6b62\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4");
            return;
        }


        if (TextUtils.isEmpty(rent)) {
            ToastUtil.showToast("\u79df\u91d1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(pledge)) {
            ToastUtil.showToast("\u62bc\u91d1\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (StringUtil.isEmpty(paymentType) || "\u9009\u62e9\u4ed8\u6b3e\u65b9\u5f0f".equals(paymentType)) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u4ed8\u6b3e\u65b9\u5f0f");
            return;
        }

        // Both modes check the same aheadDay value; only the message differs.
        if ("\u63d0\u524d\u4ed8\u6b3e\u5929\u6570".equals(rentCollectionType) && TextUtils.isEmpty(aheadDay)) {
            ToastUtil.showToast("\u63d0\u524d\u4ed8\u6b3e\u5929\u6570\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if ("\u56fa\u5b9a\u4ed8\u6b3e\u65e5\u671f".equals(rentCollectionType) && TextUtils.isEmpty(aheadDay)) {
            ToastUtil.showToast("\u56fa\u5b9a\u4ed8\u6b3e\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(signTime)) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u7b7e\u7ea6\u65f6\u95f4");
            return;
        }
        if (TextUtils.isEmpty(departmentView.getText().toString())) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u6210\u4ea4\u90e8\u95e8");
            return;
        }
        if (TextUtils.isEmpty(signerView.getText().toString())) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u7b7e\u7ea6\u4eba");
            return;
        }
        // The floor check runs only when the switch is on and a minPrice was given: with a floor
        // of 3000, a rent of 2800 is refused and 3000 passes. A value that cannot be parsed as a
        // number is caught and does not block. After all checks the host moves to tab 2; nothing
        // is sent to the server here.
        if (minPriceEnabled && !TextUtils.isEmpty(minPrice)) {
            try {
                if (Double.parseDouble(minPrice) > Double.parseDouble(rent)) {
                    ToastUtil.showToast("\u51fa\u79df\u4ef7\u683c\u4e0d\u5f97\u4f4e\u4e8e\u623f\u79df\u5e95\u4ef7");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((TenantSigningActivity) getActivity()).selectTab(2);
    }

    /**
     * 选择时间
     *
     * @param currentDate
     * @param target
     * @param format
     */
    private void showDatePicker(String currentDate, final TextView target, final String format) {
        // Hides the keyboard and shows a date picker; a picked date is checked for the end and
        // renewal start cases, written into target, remembered in pickedDate and followed by a
        // discount redraw. currentDate preselects the picker and, for 1002, is also the earliest
        // allowed start.
        Utils.closeInPut(getActivity());
        TimePickerView.Builder builder = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String text = DateUtils.toFormatTime(date, format);
                // A formatted result containing "1900" is ignored and leaves the target unchanged.
                if (text.contains("1900")) {
                    return;
                }
                // An end before the parsed start is refused; the same day passes, because
                // Date.before is strict.
                if (target == endTimeView) {
                    Date startDate = DateUtils.getDate2(startTimeView.getText().toString());
                    if (startDate != null && date.before(startDate)) {
                        ToastUtil.showToast("\u7ed3\u675f\u65e5\u671f\u4e0d\u80fd\u65e9\u4e8e\u5f00\u59cb\u65e5\u671f");
                        return;
                    }
                } else if (signType == 1002 && target == startTimeView&&!TextUtils.isEmpty(currentDate)) { //续租时，新的合同不能签在原来的合同截止日期之前
                    Date earliestStart = DateUtils.getDate2(currentDate);
                    if (earliestStart != null) {
                        if (date.getTime() < earliestStart.getTime()) {
                            ToastUtil.showToast("\u7eed\u79df\u5f00\u59cb\u65e5\u671f\u4e0d\u80fd\u5c0f\u4e8e\u4e0a\u4e00\u4efd\u5408\u540c\u622a\u6b62\u65e5\u671f\uff01");
                            return;
                        }
                    }
                }
                // Writing the start or end text fires the matching watcher from setListeners
                // before the redraw below.
                target.setText(text);
                pickedDate = text;
                if (discountList != null) {
                    renderDiscounts(discountList);
                }
            }
        });
        // The flags select the year, month and day columns and hide hour, minute and second.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("\u9009\u62e9\u65f6\u95f4"); //设置标题
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView timePickerView = builder.build();
        //设置当前日期
        if (StringUtil.isEmpty(currentDate)) {
            // Without a current text the picker opens on the current moment; otherwise the text is
            // parsed as yyyy-MM-dd to preselect it.
            Calendar calendar = Calendar.getInstance();
            timePickerView.setDate(calendar);
        } else {
            Date date = null;
            SimpleDateFormat inputSimples = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
            try {
                date = inputSimples.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timePickerView.setDate(calendar);
        }
        timePickerView.show();
    }

    /**
     * 添加费用或负责人的view条目到容器
     */
    private void addItems(MyCostBean costBean, MyPrincipalBean principalBean) {
        // Appends one cost row, one principal row, or both when both arguments are given; a null
        // argument is skipped. Each row's delete and edit handlers are bound to the matching
        // container and list.
        if (costBean != null) {
            View itemView = View.inflate(getActivity(), R.layout.item_other_expenses, null);
            TextView typeNameView = (TextView) itemView.findViewById(R.id.qy_itemfy_name);  //费用名称
            TextView moneyView = (TextView) itemView.findViewById(R.id.qy_itemfy_money); //费用金额
            TextView payerView = (TextView) itemView.findViewById(R.id.qy_itemfy_type); //付款方
            TextView feiyongDescView = (TextView) itemView.findViewById(R.id.qy_itemfy_describe); //费用描述
            Button deleteButton = (Button) itemView.findViewById(R.id.but_qif_delete);  //删除按钮
            LinearLayout costLayout = (LinearLayout) itemView.findViewById(R.id.qy_itemfy_ll); // 费用layout
            // Costs are appended to costList in the same order as their rows, so row j and
            // costList index j name the same cost for delete and edit.
            costList.add(costBean);
            typeNameView.setText(costBean.getCostTypeName()); //费用名称
            moneyView.setText(costBean.getFeiYongMoney() + "\u5143"); //费用金额
            payerView.setText(costBean.getPayerName()); //付款方
            String desc = costBean.getFeiYongDesc(); //费用描述
            // Descriptions over ten characters are cut to their first eleven and followed by an
            // ellipsis: a fifteen-character text shows eleven, a ten-character text shows in full.
            if (desc != null && desc.length() > 10) {
                String preString = desc.substring(0, 11);
                feiyongDescView.setText("\u63cf\u8ff0: " + preString + "...");
            } else {
                feiyongDescView.setText("\u63cf\u8ff0: " + desc);
            }
            costContainer.addView(itemView);
            bindDeleteButton(deleteButton, costContainer, costList, 1);
            bindEditClick(costLayout, costContainer, costList, 1);
        }
        if (principalBean != null) {
            View itemView = View.inflate(getActivity(), R.layout.item_person, null);
            TextView posView = (TextView) itemView.findViewById(R.id.qy_itemfzr_post); //职位
            TextView teamNameView = (TextView) itemView.findViewById(R.id.qy_itemfzr_name); //协作人名字
            Button deleteButton = (Button) itemView.findViewById(R.id.butn_qif_delete); //删除按钮
            LinearLayout principalLayout = (LinearLayout) itemView.findViewById(R.id.qy_itemfzr_ll); //负责人区域
            // New principals go just ahead of the default principal when it is in principalList,
            // so the default stays last: with [A, D] and D the default, adding P gives [A, P, D];
            // without it, P is appended.
            int defaultIndex = principalList.indexOf(defaultPrincipal);
            principalList.add(defaultIndex >= 0 ? defaultIndex : principalList.size(), principalBean);
            posView.setText(principalBean.getT_fzr_position()); //职位
            teamNameView.setText(principalBean.getT_fzr_name()); //名字

            principalContainer.addView(itemView);
            bindDeleteButton(deleteButton, principalContainer, principalList, 2);
            bindEditClick(principalLayout, principalContainer, principalList, 2);
        }
    }

    /**
     * Finds the tapped delete button by comparing it with each row's button in container and
     * removes that row and the same index from list. Cost rows (type 1) go at once; principal rows
     * (type 2) only after the user confirms in a dialog.
     */
    private void bindDeleteButton(final Button deleteButton, final LinearLayout container, final List<?> list, final int type) {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < container.getChildCount(); j++) {
                    if (type == 1) {  //费用删除按钮
                        if (v == container.getChildAt(j).findViewById(R.id.but_qif_delete)) {
                            container.removeViewAt(j);
                            list.remove(j);
                        }
                    } else if (type == 2) {//负责人删除按钮
                        if (v == container.getChildAt(j).findViewById(R.id.butn_qif_delete)) {
                            // The index is copied into a final local so the dialog's confirm
                            // listener can remove the right row after the loop has moved on.
                            final int position = j;
                            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                            dialog.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u6761\u7b7e\u7ea6\u4eba\u4fe1\u606f\uff1f");
                            final AlertDialog finalDialog = dialog;
                            finalDialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    container.removeViewAt(position);
                                    list.remove(position);
                                    finalDialog.dismiss();
                                }
                            });
                            finalDialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finalDialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 费用、负责人编辑点击事件
     */
    private void bindEditClick(LinearLayout rowLayout, final LinearLayout container, final List<?> list, final int type) {
        // Remembers the tapped row's index in editIndex and opens the edit screen with that row's
        // bean under the key "yuding_update": costs with request code 4, principals with request
        // code 2. onActivityResult then replaces or removes the row at editIndex.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    for (int j = 0; j < container.getChildCount(); j++) {
                        if (v == container.getChildAt(j).findViewById(R.id.qy_itemfy_ll)) {
                            editIndex = j;
                            MyCostBean costBean = (MyCostBean) list.get(j);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("yuding_update", costBean);
                            startActivityForResult(new Intent(getActivity(), AddOtherCostsActivity.class).putExtras(bundle), 4);
                            return;
                        }
                    }
                } else if (type == 2) {
                    for (int j = 0; j < container.getChildCount(); j++) {
                        if (v == container.getChildAt(j).findViewById(R.id.qy_itemfzr_ll)) {
                            editIndex = j;
                            MyPrincipalBean principalBean = (MyPrincipalBean) list.get(j);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("yuding_update", principalBean);
                            startActivityForResult(new Intent(getActivity(), AddAssistantsActivity.class).putExtras(bundle), 2);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the two add buttons inside openView; their screens start with startActivity, so new
     * items come back as EventBus events handled by onCostEvent and onPrincipalEvent. The
     * principal screen receives the current signerId.
     */
    private void bindAddButtons(LinearLayout root) {
        addCostView = (TextView) root.findViewById(R.id.tv_feiyong_add);
        addCostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddOtherCostsActivity.class);
                startActivity(intent);
            }
        });
        addPrincipalView = (TextView) root.findViewById(R.id.tv_fuzeren_add);
        addPrincipalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddAssistantsActivity.class);
                intent.putExtra("userId", signerId);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示字典数据
     *
     * @param bean
     * @param target
     * @param type，1成交方式  2支付方式
     */
    public void showDictPicker(final List<DictionaryBean> bean, final TextView target, final int type) {
        // Lists the keys of the given entries in an action sheet; a chosen entry sets target's
        // text and its id as tag, type 1 also sets dealTypeId and type 2 sets paymentMark and
        // paymentTypeId, which fillContractBean reads. Any other type only changes the view.
        ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean item : bean) {
            actionSheet.addItem(item.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    target.setText(item.getKey());
                    target.setTag(item.getId());
                    if (type == 1) {
                        dealTypeId = item.getId(); //成交方式的字典值的id
                    } else if (type == 2) {
                        paymentMark = item.getMark(); //支付方式mark
                        paymentTypeId = item.getId(); //支付方式id
                    }
                }
            });
        }
        actionSheet.show();
    }

    /**
     * 设置租金是固定日期收取还是按照提前天数收取
     *
     * @param byAdvanceDays
     */
    private void setRentAdvanceMode(boolean byAdvanceDays) {
        // Swaps the highlight between the two rent collection buttons and relabels the rule, hint
        // and unit next to the shared input; the flag stored at the end decides which mode and
        // fields fillContractBean writes.
        if (byAdvanceDays) {
            TextView advanceDayButton = (TextView) rootView.findViewById(R.id.tv_ftci_advance_day);
            advanceDayButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
            advanceDayButton.setTextColor(ColorUtil.getColor(R.color.white));
            TextView nationalDayButton = (TextView) rootView.findViewById(R.id.tv_ftci_national_date);
            nationalDayButton.setBackgroundResource(R.drawable.background_button_rightup_green);
            nationalDayButton.setTextColor(ColorUtil.getColor(R.color.green_up));

            ruleLabelView.setText("\u63d0\u524d\u4ed8\u6b3e\u5929\u6570");
            tipsView.setText(R.string.rent_collection_early_days);
            unitLabelView.setText("\u5929");
        } else {
            TextView advanceDayButton = (TextView) rootView.findViewById(R.id.tv_ftci_advance_day);
            advanceDayButton.setBackgroundResource(R.drawable.background_button_leftup_green);
            advanceDayButton.setTextColor(ColorUtil.getColor(R.color.green_up));
            TextView nationalDayButton = (TextView) rootView.findViewById(R.id.tv_ftci_national_date);
            nationalDayButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
            nationalDayButton.setTextColor(ColorUtil.getColor(R.color.white));

            ruleLabelView.setText("\u56fa\u5b9a\u4ed8\u6b3e\u65e5\u671f");
            tipsView.setText(R.string.first_month_in_per_period);
            unitLabelView.setText("\u53f7");
        }

        rentByAdvanceDays = byAdvanceDays;
    }


    /**
     * 设置日期按钮的选中状态
     *
     * @param datePart 0 开始日期按钮, 1 合同时长按钮
     */
    private void selectPeriodButtons(String datePart, String dateValue, boolean isAppendToStartDate) {
        // datePart "0" handles the four quick-start buttons and "1" the four period buttons;
        // dateValue "0" clears the group and "1" to "4" highlights one button. For the quick-start
        // group, isAppendToStartDate true also moves the start through applyStartOffset by
        // dateValue minus one days; for the period group the flag is ignored, and the code is
        // stored in periodCode and applied to the end date.
        int normalColor = ColorUtil.getColor(R.color.color_bfbfbf);
        int selectedColor = ColorUtil.getColor(R.color.white);

        if ("0".equals(datePart)) {
            if ("0".equals(dateValue))  //不选中
            {
                todayView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                todayView.setTextColor(normalColor);
                tomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                tomorrowView.setTextColor(normalColor);
                afterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                afterTomorrowView.setTextColor(normalColor);
                dayAfterAfterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                dayAfterAfterTomorrowView.setTextColor(normalColor);
            } else if ("1".equals(dateValue)) {  //今天
                todayView.setBackgroundResource(R.drawable.background_button_green1);
                todayView.setTextColor(selectedColor);
                tomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                tomorrowView.setTextColor(normalColor);
                afterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                afterTomorrowView.setTextColor(normalColor);
                dayAfterAfterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                dayAfterAfterTomorrowView.setTextColor(normalColor);

                if (isAppendToStartDate) {
                    applyStartOffset(0); //和当前日期相同
                }

            } else if ("2".equals(dateValue)) {   //明天
                todayView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                todayView.setTextColor(normalColor);
                tomorrowView.setBackgroundResource(R.drawable.background_button_green1);
                tomorrowView.setTextColor(selectedColor);
                afterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                afterTomorrowView.setTextColor(normalColor);
                dayAfterAfterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                dayAfterAfterTomorrowView.setTextColor(normalColor);


                if (isAppendToStartDate) {
                    applyStartOffset(1); //和当前日期相距一天
                }

            } else if ("3".equals(dateValue)) { //后天
                todayView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                todayView.setTextColor(normalColor);
                tomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                tomorrowView.setTextColor(normalColor);
                afterTomorrowView.setBackgroundResource(R.drawable.background_button_green1);
                afterTomorrowView.setTextColor(selectedColor);
                dayAfterAfterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                dayAfterAfterTomorrowView.setTextColor(normalColor);


                if (isAppendToStartDate) {
                    applyStartOffset(2);   //和当前日期相距两天
                }

            } else if ("4".equals(dateValue)) { //大后天
                todayView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                todayView.setTextColor(normalColor);
                tomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                tomorrowView.setTextColor(normalColor);
                afterTomorrowView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                afterTomorrowView.setTextColor(normalColor);
                dayAfterAfterTomorrowView.setBackgroundResource(R.drawable.background_button_green1);
                dayAfterAfterTomorrowView.setTextColor(selectedColor);

                if (isAppendToStartDate) {
                    applyStartOffset(3);  //和当前日期相距三天
                }
            }
        } else if ("1".equals(datePart)) {
            if ("0".equals(dateValue)) {  //默认
                halfYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                halfYearView.setTextColor(normalColor);
                oneYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                oneYearView.setTextColor(normalColor);
                twoYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                twoYearView.setTextColor(normalColor);
                threeYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                threeYearView.setTextColor(normalColor);
                // With periodCode empty, later start date changes no longer move the end date.
                periodCode = ""; //什么也不选择
            } else if ("1".equals(dateValue)) {   //三个月
                halfYearView.setBackgroundResource(R.drawable.background_button_green1);
                halfYearView.setTextColor(selectedColor);
                oneYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                oneYearView.setTextColor(normalColor);
                twoYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                twoYearView.setTextColor(normalColor);
                threeYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                threeYearView.setTextColor(normalColor);
                periodCode = "1";
                setEndDateByOffset(false, 3);  //三个月
            } else if ("2".equals(dateValue)) { //半年
                halfYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                halfYearView.setTextColor(normalColor);
                oneYearView.setBackgroundResource(R.drawable.background_button_green1);
                oneYearView.setTextColor(selectedColor);
                twoYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                twoYearView.setTextColor(normalColor);
                threeYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                threeYearView.setTextColor(normalColor);
                periodCode = "2";
                setEndDateByOffset(false, 6);  //半年
            } else if ("3".equals(dateValue)) { //一年
                halfYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                halfYearView.setTextColor(normalColor);
                oneYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                oneYearView.setTextColor(normalColor);
                twoYearView.setBackgroundResource(R.drawable.background_button_green1);
                twoYearView.setTextColor(selectedColor);
                threeYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                threeYearView.setTextColor(normalColor);
                periodCode = "3";
                setEndDateByOffset(true, 1);  //一年
            } else if ("4".equals(dateValue)) { //两年
                halfYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                halfYearView.setTextColor(normalColor);
                oneYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                oneYearView.setTextColor(normalColor);
                twoYearView.setBackgroundResource(R.drawable.background_round_gray_border_solid_white);
                twoYearView.setTextColor(normalColor);
                threeYearView.setBackgroundResource(R.drawable.background_button_green1);
                threeYearView.setTextColor(selectedColor);
                periodCode = "4";
                setEndDateByOffset(true, 2);  //两年
            }
        }
    }

    /**
     * 根据周期调整合同截止日期
     *
     * @param isYear
     * @param offset
     */
    private void setEndDateByOffset(boolean isYear, int offset) {
        // Sets the end to start plus offset years or months minus one day: isYear false with
        // offset 6 and a start on the 15th gives the 14th, six months later. If a date helper
        // throws, the error is printed and a generic toast shown, and the end keeps its previous
        // text.
        try {
            String startTime = startTimeView.getText().toString();
            String endTime;
            if (isYear) {
                endTime = DateUtils.addYear(startTime, offset);
            } else {
                endTime = DateUtils.addMonth(startTime, offset);
            }
            endTime = DateUtils.addDay(endTime, -1);
            endTimeView.setText(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("\u9519\u8bef");
        }
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }
}
