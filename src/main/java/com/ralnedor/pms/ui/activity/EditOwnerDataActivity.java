/*
 * Lets a user enter a new property owner record or edit an existing one, then posts the whole form
 * as one JSON object to the submit endpoint. The intent supplies the open mode and an optional
 * ResourceOwnerBean; when the bean is present, fillFormFromOwner copies its values into the views,
 * and the restore methods later turn stored ids into labels once the min-lease-term and
 * payment-method dictionaries reach dictionaryHandler. Each choice field shows its label as text
 * and keeps its id in the view tag, and submitOwnerData reads those tags. Location ids,
 * coordinates and the delivery date live in fields that fillFormFromOwner, onActivityResult and
 * the date picker update. After a successful post, a new record triggers an EventBus page switch
 * and an edited record returns result 100 to the caller.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.bean.ResourceOwnerBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.BundleReceiver;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.utils.BaiduGetRegionAndBusinessCircleUtils;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ResourceOwnerTenantStatusUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.SpeechInputHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One screen serves both creating and editing. Choice fields keep two values at once: the TextView
 * text is what the user sees, and the TextView tag is the id sent to the server, so any code that
 * changes a choice must set both.
 */
public class EditOwnerDataActivity extends BaseActivity {

    /**
     * Filled from the intent extra named "new"; only the exact value "new" means create mode. A
     * null or any other value means edit mode, and every comparison is written as
     * "new".equals(openMode), so a null extra cannot throw.
     */
    private String openMode = "";

    /**
     * The record being edited, read from the "Guest" extra in initView. It may be null, and every
     * reader checks for that, except fillFormFromOwner, which is only called after a null check.
     */
    private ResourceOwnerBean resourceOwner;
    /**
     * Sent as houseDeliver. Only fillFormFromOwner and the date picker set it, so it stays empty
     * until one of them supplies a date.
     */
    private String houseDeliverDate = "";
    /**
     * Coordinates of the chosen community, taken from the owner record or from the location screen
     * result. When both are non-empty they start the reverse lookup that fills the city, region
     * and business circle ids.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Region and business circle ids sent as quId and shangquanId; they start empty and change
     * only when fillFormFromOwner or the reverse lookup sets them.
     */
    private String regionId = "";
    private String businessCircleId = "";
    /**
     * Unlike the other location fields these start as null, so a record with no city and no lookup
     * posts a null cityId. cityName is also forwarded to the location screen to focus its search.
     */
    private String cityId;
    private String cityName;

    /**
     * Cached dictionary entries for the six server-side pickers. An empty list is the signal in
     * onClick that the dictionary still has to be requested before the picker can open.
     */
    private ArrayList<DictionaryBean> sourceTypeList = new ArrayList<>();
    private ArrayList<DictionaryBean> renovationDegreeList = new ArrayList<>();
    private ArrayList<DictionaryBean> houseSourceList = new ArrayList<>();
    private ArrayList<DictionaryBean> minLeaseTermList = new ArrayList<>();
    private ArrayList<DictionaryBean> paymentMethodList = new ArrayList<>();
    private ArrayList<DictionaryBean> leaseTypeList = new ArrayList<>();


    // 偶数：仅缓存字典；奇数：缓存后弹出选择
    private Handler dictionaryHandler = new Handler() {
        // Every even code replaces one cache with the list in the message's "list" entry. The next
        // odd code does the same and then opens that list's picker, so onClick asks for the odd
        // code when the cache is still empty.
        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the user has left the screen; returning here keeps the
            // handler from filling views or opening a sheet on a finishing activity.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    sourceTypeList.clear();
                    sourceTypeList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;
                case 1:
                    sourceTypeList.clear();
                    sourceTypeList.addAll(msg.getData().getParcelableArrayList("list"));
                    showDictionaryPicker(sourceTypeList, findTextView(R.id.tv_aeod_sourceType));
                    break;
                case 2:
                    renovationDegreeList.clear();
                    renovationDegreeList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;
                case 3:
                    renovationDegreeList.clear();
                    renovationDegreeList.addAll(msg.getData().getParcelableArrayList("list"));
                    showDictionaryPicker(renovationDegreeList, findTextView(R.id.tv_aeod_renovation_degree));
                    break;
                case 4:
                    houseSourceList.clear();
                    houseSourceList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;
                case 5:
                    houseSourceList.clear();
                    houseSourceList.addAll(msg.getData().getParcelableArrayList("list"));
                    showDictionaryPicker(houseSourceList, findTextView(R.id.tv_aeod_house_source));
                    break;
                // Min lease term and payment method are stored on the owner only as ids, so the
                // label can be shown only once this list is loaded; restoreMinLeaseTerm runs on
                // both the cache and the open-picker paths.
                case 6:
                    minLeaseTermList.clear();
                    minLeaseTermList.addAll(msg.getData().getParcelableArrayList("list"));
                    restoreMinLeaseTerm();
                    break;
                case 7:
                    minLeaseTermList.clear();
                    minLeaseTermList.addAll(msg.getData().getParcelableArrayList("list"));
                    restoreMinLeaseTerm();
                    showDictionaryPicker(minLeaseTermList, findTextView(R.id.tv_aeod_min_lease_term));
                    break;
                // Same as codes 6 and 7: the payment method label is restored from the loaded list
                // before any picker is shown.
                case 8:
                    paymentMethodList.clear();
                    paymentMethodList.addAll(msg.getData().getParcelableArrayList("list"));
                    restorePaymentMethod();
                    break;
                case 9:
                    paymentMethodList.clear();
                    paymentMethodList.addAll(msg.getData().getParcelableArrayList("list"));
                    restorePaymentMethod();
                    showDictionaryPicker(paymentMethodList, findTextView(R.id.tv_aeod_payment_method));
                    break;
                case 10:
                    leaseTypeList.clear();
                    leaseTypeList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;
                case 11:
                    leaseTypeList.clear();
                    leaseTypeList.addAll(msg.getData().getParcelableArrayList("list"));
                    showDictionaryPicker(leaseTypeList, findTextView(R.id.tv_aeod_lease_type));
                    break;
            }
        }
    };


    /**
     * Shared by the yes and no buttons of the exit dialog. Only the positive button closes the
     * screen; the negative one does nothing, and the dialog dismisses itself.
     */
    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    exitActivity();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * Single click handler for every view registered in initOnClickListener, dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                showExitConfirm();
                break;
            // The owner states are a fixed local list rather than a dictionary: labels 正常, 我签, 他签,
            // 已退, 无效 carry ids 6, 7, 8, 9 and 4, and the chosen id becomes the tv_aeod_state tag
            // sent as followStatus.
            case R.id.ll_aeod_state:
                List<DictionaryBean> chooseOwnerStateList = new ArrayList<>();
                chooseOwnerStateList.add(new DictionaryBean("正常", "6"));
                chooseOwnerStateList.add(new DictionaryBean("我签", "7"));
                chooseOwnerStateList.add(new DictionaryBean("他签", "8"));
                chooseOwnerStateList.add(new DictionaryBean("已退", "9"));
                chooseOwnerStateList.add(new DictionaryBean("无效", "4"));
                showStatePicker(chooseOwnerStateList, findTextView(R.id.tv_aeod_state));
                break;
            // Request code 100 brings back a phone number from the call record screen;
            // onActivityResult writes it into the phone field.
            case R.id.iv_aeod_callLog:
                startActivityForResult(new Intent(context, GetCallRecordActivity.class), 100);
                break;
            // Only ids 1 and 2 can be picked here, although fillFormFromOwner can also display id
            // 3 from an existing record. The tag decides which list page is refreshed after a new
            // record is saved.
            case R.id.ll_aeod_owner_nature:
                List<DictionaryBean> ownerNatureList = new ArrayList<>();
                ownerNatureList.add(new DictionaryBean("公盘", "1"));
                ownerNatureList.add(new DictionaryBean("私盘", "2"));
                showOptionPicker(ownerNatureList, findTextView(R.id.tv_aeod_owner_nature));
                break;
            // Showing mode ids 1, 2 and 3 are also decoded back to labels in fillFormFromOwner, so
            // the two mappings must stay in step.
            case R.id.ll_aeod_showings_mode:
                List<DictionaryBean> showingsModeList = new ArrayList<>();
                showingsModeList.add(new DictionaryBean("随时", "1"));
                showingsModeList.add(new DictionaryBean("预约", "2"));
                showingsModeList.add(new DictionaryBean("钥匙", "3"));
                showOptionPicker(showingsModeList, findTextView(R.id.tv_aeod_showings_mode));
                break;
            // Each microphone icon attaches a SpeechInputHelper to the matching multi-line field,
            // and the helper writes recognised text into that EditText.
            case R.id.iv_aeod_voice_remark:
                new SpeechInputHelper(this, findEditText(R.id.et_aeod_remarks));
                break;
            case R.id.iv_aeod_traffic_status:
                new SpeechInputHelper(this, findEditText(R.id.et_aeod_traffic_status));
                break;
            case R.id.iv_aeod_facilities_status:
                new SpeechInputHelper(this, findEditText(R.id.et_aeod_facilities_status));
                break;
            case R.id.iv_aeod_housing_remarks:
                new SpeechInputHelper(this, findEditText(R.id.et_aeod_housing_remarks));
                break;
            case R.id.bt_aeod_submit:
                validateAndSubmit();
                break;
            // With an empty cache the dictionary is requested with code 1, so the handler caches
            // the reply and then opens the picker. Otherwise the cached list opens straight away
            // and no request is made.
            case R.id.rl_aeod_sourceType:
                if (sourceTypeList == null || sourceTypeList.size() == 0) {
                    DictionaryManager.instance().getSourceTypeList(this, true, dictionaryHandler, 1);
                } else {
                    if (sourceTypeList.size() > 0) {
                        showDictionaryPicker(sourceTypeList, findTextView(R.id.tv_aeod_sourceType));
                    }
                }
                break;
            // Opens the location screen with request code 101. The current city name (under the
            // key "ctiyName") and the current community text go along so that screen can start
            // from them.
            case R.id.ll_aeod_community_name:
                intent = new Intent();
                intent.setClass(context, HousingLocationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName)) {
                    bundle.putString("ctiyName", cityName);
                }
                bundle.putString("address", getTextString(R.id.tv_aeod_community_name));
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
                break;

            case R.id.ll_aeod_renovation_degree:
                if (renovationDegreeList == null || renovationDegreeList.size() == 0) {
                    DictionaryManager.instance().getRenovationDegreeList(this, true, dictionaryHandler, 3);
                } else {
                    if (renovationDegreeList.size() > 0) {
                        showDictionaryPicker(renovationDegreeList, findTextView(R.id.tv_aeod_renovation_degree));
                    }
                }
                break;
            // Passes the owner's stored delivery date, or an empty string for a new record, to the
            // date picker.
            case R.id.ll_aeod_delivery_time:
                String houseDeliver = resourceOwner != null && StringUtil.isNotEmpty(resourceOwner.getHouseDeliver()) ? resourceOwner.getHouseDeliver() : "";
                showDatePicker(houseDeliver);
                break;

            // Same lazy-load pattern as source type: code 5 loads the house source list and then
            // opens it.
            case R.id.ll_aeod_house_source:
                if (houseSourceList == null || houseSourceList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(this, true, dictionaryHandler, 5);
                } else {
                    if (houseSourceList.size() > 0) {
                        showDictionaryPicker(houseSourceList, findTextView(R.id.tv_aeod_house_source));
                    }
                }
                break;

            // Code 7 loads the list, restores the owner's stored term label and then opens the
            // picker.
            case R.id.ll_aeod_min_lease_term:
                if (minLeaseTermList == null || minLeaseTermList.size() == 0) {
                    DictionaryManager.instance().getShortestLeaseList(this, true, dictionaryHandler, 7);
                } else {
                    if (minLeaseTermList.size() > 0) {
                        showDictionaryPicker(minLeaseTermList, findTextView(R.id.tv_aeod_min_lease_term));
                    }
                }
                break;
            // Code 9 loads payment methods, restores the stored label and then opens the picker.
            case R.id.ll_aeod_payment_method:
                if (paymentMethodList == null || paymentMethodList.size() == 0) {
                    DictionaryManager.instance().getPaymentMethodList(this, true, dictionaryHandler, 9);
                } else {
                    if (paymentMethodList.size() > 0) {
                        showDictionaryPicker(paymentMethodList, findTextView(R.id.tv_aeod_payment_method));
                    }
                }
                break;
            // Code 11 loads lease types and opens the picker; no restore step is needed because
            // the owner bean already carries both the label and the id.
            case R.id.ll_aeod_lease_type:
                if (leaseTypeList == null || leaseTypeList.size() == 0) {
                    DictionaryManager.instance().getLeaseTypeList(this, true, dictionaryHandler, 11);
                } else {
                    if (leaseTypeList.size() > 0) {
                        showDictionaryPicker(leaseTypeList, findTextView(R.id.tv_aeod_lease_type));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交验证
     */
    private void validateAndSubmit() {
        // Checks run in form order and stop at the first failure, so only one toast is shown per
        // tap. Optional fields such as deposit, floors and choices are not checked and may be
        // posted empty or null.
        if (StringUtil.isEmpty(getTextString(R.id.et_aeod_name))) {
            showToast("请输入客户姓名!");
        } else if (StringUtil.isEmpty(getTextString(R.id.et_aeod_phone))) {
            showToast("请输入手机号!");
        } else if (getTextString(R.id.et_aeod_phone).length() != 11 || !"1".equals(getTextString(R.id.et_aeod_phone).substring(0, 1))) {
            showToast("请输入正确的手机号!");
        } else if (StringUtil.isEmpty(getTextString(R.id.tv_aeod_community_name))) {
            showToast("请填写小区名称!");
        } else if (StringUtil.isEmpty(getTextString(R.id.tv_aeod_business_circle))) {
            showToast("请选择商圈!");
        } else if (StringUtil.isEmpty(getTextString(R.id.et_aeod_building_block))) {
            showToast("请输入座栋信息!");
        } else if (StringUtil.isEmpty(getTextString(R.id.et_aeod_unit))) {
            showToast("请输入单元信息!");
        } else if (StringUtil.isEmpty(getTextString(R.id.et_aeod_room))) {
            showToast("请输入门牌号!");
        } else if (StringUtil.isEmpty(getTextString(R.id.et_aeod_monthly))) {
            showToast("请输入月租金!");
        } else if (Utils.isNetworkAvailable()) {
            submitOwnerData();
        }
    }

    /**
     * Both the back icon and the key handler route here, so leaving the form always asks for
     * confirmation first. setButton and setButton2 are the positive and negative buttons.
     */
    private void showExitConfirm() {
        AlertDialog alertDialog = new AlertDialog.Builder(EditOwnerDataActivity.this).create();
        alertDialog.setMessage("是否确定退出？");
        alertDialog.setButton(getString(R.string.yes), exitListener);
        alertDialog.setButton2(getString(R.string.no), exitListener);
        alertDialog.show();
    }

    private void exitActivity() {
        finish();
    }

    /**
     * 恢复付款方式
     */
    private void restorePaymentMethod() {
        // Runs only for records that carry a payment method id. It scans the whole list without
        // breaking, so with duplicate ids the last match wins. With no match, the field keeps
        // whatever it already shows.
        if (resourceOwner != null && StringUtil.isNotEmpty(resourceOwner.getHouseFukuanTypeId())) {
            for (DictionaryBean paymentMethod : paymentMethodList) {
                if (resourceOwner.getHouseFukuanTypeId().equals(paymentMethod.getId())) {
                    // The tag is set from the owner's own id, which equals the matched entry's id,
                    // so submit sends the value unchanged unless the user picks again.
                    findTextView(R.id.tv_aeod_payment_method).setText(paymentMethod.getKey());
                    findTextView(R.id.tv_aeod_payment_method).setTag(resourceOwner.getHouseFukuanTypeId());
                }
            }
        }
    }

    /**
     * 恢复最短租期
     */
    private void restoreMinLeaseTerm() {
        // Same lookup as restorePaymentMethod, but for houseTerm: for example, a stored term id
        // "3" shows the label of the list entry whose id is "3", if any.
        if (resourceOwner != null && StringUtil.isNotEmpty(resourceOwner.getHouseTerm())) {
            for (DictionaryBean minLeaseTerm : minLeaseTermList) {
                if (resourceOwner.getHouseTerm().equals(minLeaseTerm.getId())) {
                    findTextView(R.id.tv_aeod_min_lease_term).setText(minLeaseTerm.getKey());
                    findTextView(R.id.tv_aeod_min_lease_term).setTag(resourceOwner.getHouseTerm());
                }
            }
        }
    }

    /**
     * Copies each non-empty owner value into its view and leaves empty ones untouched. Needs
     * resourceOwner to be non-null and the layout to be inflated, so it runs from initData after
     * initView. It also seeds the location ids, coordinates and houseDeliverDate fields that
     * submit reads.
     */
    private void fillFormFromOwner() {
        // 客户姓名
        if (StringUtil.isNotEmpty(resourceOwner.getOwnerName())) {
            findEditText(R.id.et_aeod_name).setText(resourceOwner.getOwnerName());
        }
        // 电话
        if (StringUtil.isNotEmpty(resourceOwner.getOwnerPhone())) {
            findEditText(R.id.et_aeod_phone).setText(resourceOwner.getOwnerPhone());
        }
        // 来源类型
        DictionaryBean sourceType = resourceOwner.getSourceType();
        if (sourceType != null) {
            if (StringUtil.isNotEmpty(sourceType.getKey())) {
                findTextView(R.id.tv_aeod_sourceType).setText(sourceType.getKey());
            }
            if (StringUtil.isNotEmpty(sourceType.getId())) {
                findTextView(R.id.tv_aeod_sourceType).setTag(sourceType.getId());
            }
        }

        // 小区名称
        if (StringUtil.isNotEmpty(resourceOwner.getXiaoquName())) {
            findTextView(R.id.tv_aeod_community_name).setText(resourceOwner.getXiaoquName());
        }

        String location = "";
        // Builds the business circle text from whichever of city, region and circle have names,
        // joined by " / ". For example, city A, region B and circle C give "A / B / C"; with no
        // city name it becomes "B / C". Each id is stored only when its name is present.
        if (resourceOwner.getCityId() != null || resourceOwner.getQuId() != null || resourceOwner.getShangquanId() != null) {
            AreaCircleBean cityBean = resourceOwner.getCityId();
            if (cityBean != null && StringUtil.isNotEmpty(cityBean.getName())) {
                location = String.valueOf(cityBean.getName());
                // cityId and cityName are set only from a city that has a name, so a city with an
                // id but no name leaves both unset.
                cityId = cityBean.getId();
                cityName = cityBean.getName();
            }
            if (resourceOwner.getQuId() != null && StringUtil.isNotEmpty(resourceOwner.getQuId().getName())) {
                if (StringUtil.isNotEmpty(location)) {
                    location = location + " / " + resourceOwner.getQuId().getName();
                } else {
                    location = resourceOwner.getQuId().getName();
                }
                regionId = resourceOwner.getQuId().getId();
            }
            AreaCircleBean areaCircle = resourceOwner.getShangquanId();
            if (areaCircle != null && StringUtil.isNotEmpty(areaCircle.getName())) {
                if (StringUtil.isNotEmpty(location)) {
                    location = location + " / " + areaCircle.getName();
                } else {
                    location = areaCircle.getName();
                }
                businessCircleId = areaCircle.getId();
            }
        }
        // 商圈
        findTextView(R.id.tv_aeod_business_circle).setText(location);
        // The stored community coordinates are kept so that later submissions and lookups have
        // them even if the location is never re-chosen.
        if (StringUtil.isNotEmpty(resourceOwner.getXiaoquLat())) {
            latitude = resourceOwner.getXiaoquLat();
        }
        if (StringUtil.isNotEmpty(resourceOwner.getXiaoquLng())) {
            longitude = resourceOwner.getXiaoquLng();
        }

        // 楼栋号
        if (StringUtil.isNotEmpty(resourceOwner.getBuildingNo())) {
            findEditText(R.id.et_aeod_building_block).setText(resourceOwner.getBuildingNo());
        }
        // 单元号
        if (StringUtil.isNotEmpty(resourceOwner.getDanNo())) {
            findEditText(R.id.et_aeod_unit).setText(resourceOwner.getDanNo());
        }
        // 室号
        if (StringUtil.isNotEmpty(resourceOwner.getShiNo())) {
            findEditText(R.id.et_aeod_room).setText(resourceOwner.getShiNo());
        }
        // 租金
        if (StringUtil.isNotEmpty(resourceOwner.getHouseZuMoney())) {
            // Rent and deposit are looked up with findTextView although their ids are edit fields;
            // this works as long as the views are TextView subclasses.
            findTextView(R.id.et_aeod_monthly).setText(resourceOwner.getHouseZuMoney());
        }
        // 押金
        if (StringUtil.isNotEmpty(resourceOwner.getHouseYaMoney())) {
            findTextView(R.id.et_aeod_deposit).setText(resourceOwner.getHouseYaMoney());
        }
        // 房
        if (StringUtil.isNotEmpty(resourceOwner.getHouseShi())) {
            findEditText(R.id.tv_aeod_room_num).setText(resourceOwner.getHouseShi());
        }
        // 厅
        if (StringUtil.isNotEmpty(resourceOwner.getHouseTing())) {
            findEditText(R.id.tv_aeod_hall_num).setText(resourceOwner.getHouseTing());
        }
        // 厨
        if (StringUtil.isNotEmpty(resourceOwner.getHouseChu())) {
            findEditText(R.id.tv_aeod_kitchen_num).setText(resourceOwner.getHouseChu());
        }
        // 卫
        if (StringUtil.isNotEmpty(resourceOwner.getHouseWei())) {
            findEditText(R.id.tv_aeod_toilet_num).setText(resourceOwner.getHouseWei());
        }
        // 台
        if (StringUtil.isNotEmpty(resourceOwner.getHouseTai())) {
            findEditText(R.id.tv_aeod_balcony_num).setText(resourceOwner.getHouseTai());
        }
        // 建筑面积
        if (StringUtil.isNotEmpty(resourceOwner.getHouseArea())) {
            findEditText(R.id.et_aeod_proportion).setText(resourceOwner.getHouseArea());
        }
        // 当前楼层
        if (StringUtil.isNotEmpty(resourceOwner.getFloorNo())) {
            findEditText(R.id.et_aeod_current_floor).setText(resourceOwner.getFloorNo());
        }
        // 总楼层
        if (StringUtil.isNotEmpty(resourceOwner.getAllFloorNo())) {
            findEditText(R.id.et_aeod_altogether_floor).setText(resourceOwner.getAllFloorNo());
        }
        // 状态
        if (StringUtil.isNotEmpty(resourceOwner.getFollowStatus())) {
            // The label comes from ResourceOwnerTenantStatusUtil, while the raw status is kept as
            // the tag, so submit sends the stored value back unchanged.
            findTextView(R.id.tv_aeod_state).setText(ResourceOwnerTenantStatusUtil.chooseOwnerState(resourceOwner.getFollowStatus()));
            findTextView(R.id.tv_aeod_state).setTag(resourceOwner.getFollowStatus());
        }
        // The tag is set for any non-empty value, even one outside 1 to 3, so an unknown renter
        // type keeps the default text but is still posted back as it was.
        if (StringUtil.isNotEmpty(resourceOwner.getHouseRenterType())) {
            switch (resourceOwner.getHouseRenterType()) {
                case "1":
                    findTextView(R.id.tv_aeod_owner_nature).setText("公盘");
                    break;
                case "2":
                    findTextView(R.id.tv_aeod_owner_nature).setText("私盘");
                    break;
                case "3":
                    findTextView(R.id.tv_aeod_owner_nature).setText("线上");
                    break;
            }
            findTextView(R.id.tv_aeod_owner_nature).setTag(resourceOwner.getHouseRenterType());
        }

        // 装修程度
        DictionaryBean houseDecorationDegree = resourceOwner.getHouseDecorationDegree();
        // Both the label and the id are copied only when a label exists, so a degree with an id
        // but no label leaves the tag null.
        if (houseDecorationDegree != null && StringUtil.isNotEmpty(houseDecorationDegree.getKey())) {
            findTextView(R.id.tv_aeod_renovation_degree).setText(houseDecorationDegree.getKey());
            findTextView(R.id.tv_aeod_renovation_degree).setTag(houseDecorationDegree.getId());
        }

        // 带看方式
        if (StringUtil.isNotEmpty(resourceOwner.getHouseLookType())) {
            switch (resourceOwner.getHouseLookType()) {
                case "1":
                    findTextView(R.id.tv_aeod_showings_mode).setText("随时");
                    break;
                case "2":
                    findTextView(R.id.tv_aeod_showings_mode).setText("预约");
                    break;
                case "3":
                    findTextView(R.id.tv_aeod_showings_mode).setText("钥匙");
                    break;
            }
            findTextView(R.id.tv_aeod_showings_mode).setTag(resourceOwner.getHouseLookType());
        }

        // 房源来源
        DictionaryBean houseSource = resourceOwner.getHouseSourceId();
        if (houseSource != null) {
            if (StringUtil.isNotEmpty(houseSource.getKey())) {
                findTextView(R.id.tv_aeod_house_source).setText(houseSource.getKey());
            }
            if (StringUtil.isNotEmpty(houseSource.getId())) {
                findTextView(R.id.tv_aeod_house_source).setTag(houseSource.getId());
            }
        }

        // 租赁方式
        DictionaryBean leaseType = resourceOwner.getHouseLeaseTypeId();
        if (leaseType != null) {
            if (StringUtil.isNotEmpty(leaseType.getKey())) {
                findTextView(R.id.tv_aeod_lease_type).setText(leaseType.getKey());
            }
            if (StringUtil.isNotEmpty(leaseType.getId())) {
                findTextView(R.id.tv_aeod_lease_type).setTag(leaseType.getId());
            }
        }

        // 是否合租
        if (StringUtil.isNotEmpty(resourceOwner.getHouseShareLease())) {
            // Mirrors the checkbox listener: "1" means not shared (empty text) and "2" means
            // shared. Because both paths write the same text and tag, it does not matter whether
            // setChecked here fires that listener. Any other value leaves the field untouched.
            switch (resourceOwner.getHouseShareLease()) {
                case "1":
                    findTextView(R.id.tv_aeod_joint_rent).setText("");
                    findTextView(R.id.tv_aeod_joint_rent).setTag("1");
                    findCheckBox(R.id.cb_aeod_joint_rent).setChecked(false);
                    break;
                case "2":
                    findTextView(R.id.tv_aeod_joint_rent).setText(getString(R.string.joint_rent));
                    findTextView(R.id.tv_aeod_joint_rent).setTag("2");
                    findCheckBox(R.id.cb_aeod_joint_rent).setChecked(true);
                    break;
            }
        }

        // 交房时间
        if (StringUtil.isNotEmpty(resourceOwner.getHouseDeliver())) {
            findTextView(R.id.tv_aeod_delivery_time).setText(resourceOwner.getHouseDeliver());
            // Keeps the posted delivery date in step with the displayed one; without this an
            // untouched edit would send an empty houseDeliver.
            houseDeliverDate = resourceOwner.getHouseDeliver();
        }
        // 户型说明
        if (StringUtil.isNotEmpty(resourceOwner.getHuXing())) {
            findEditText(R.id.et_aeod_remarks).setText(resourceOwner.getHuXing());
        }
        // 交通状况
        if (StringUtil.isNotEmpty(resourceOwner.getJiaotong())) {
            findEditText(R.id.et_aeod_traffic_status).setText(resourceOwner.getJiaotong());
        }
        // 配套设施
        if (StringUtil.isNotEmpty(resourceOwner.getSheshi())) {
            findEditText(R.id.et_aeod_facilities_status).setText(resourceOwner.getSheshi());
        }
        // 房屋备注 houseRemark->房屋备注->housing_remarks
        if (StringUtil.isNotEmpty(resourceOwner.getHouseRemark())) {
            findEditText(R.id.et_aeod_housing_remarks).setText(resourceOwner.getHouseRemark());
        }
    }

    /**
     * 提交业主数据
     */
    private void submitOwnerData() {
        // Builds the request body from the current views and fields. Free-text fields are sent as
        // displayed, choice fields send their tag ids (null if never chosen) and location data
        // comes from the fields set by fillFormFromOwner or the lookup.
        String url = ApiUrls.SUBMIT_OWNER_DATA;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("ownerName", getTextString(R.id.et_aeod_name));// 客户姓名
            jsonObject.put("ownerPhone", getTextString(R.id.et_aeod_phone));// 客户电话
            // The source type tag holds the dictionary id, which is set by fillFormFromOwner or
            // the picker.
            jsonObject.put("sourceType", findTextView(R.id.tv_aeod_sourceType).getTag());// 来源类型
            jsonObject.put("huXing", getTextString(R.id.et_aeod_remarks));// 户型说明
            jsonObject.put("xiaoquName", getTextString(R.id.tv_aeod_community_name));
            // These five values come from fields rather than views, because the business circle
            // text shown is a joined label and cannot be split back into ids.
            jsonObject.put("cityId", cityId);
            jsonObject.put("quId", regionId);
            jsonObject.put("shangquanId", businessCircleId);
            jsonObject.put("xiaoquLat", latitude);
            jsonObject.put("xiaoquLng", longitude);
            jsonObject.put("buildingNo", getTextString(R.id.et_aeod_building_block));// 楼栋号
            jsonObject.put("danNo", getTextString(R.id.et_aeod_unit));// 单元号
            jsonObject.put("shiNo", getTextString(R.id.et_aeod_room));// 门牌号
            jsonObject.put("houseZuMoney", getTextString(R.id.et_aeod_monthly));// 租金
            jsonObject.put("houseYaMoney", getTextString(R.id.et_aeod_deposit));// 押金
            jsonObject.put("houseShi", getTextString(R.id.tv_aeod_room_num));// 几房
            jsonObject.put("houseTing", getTextString(R.id.tv_aeod_hall_num));// 几厅
            jsonObject.put("houseChu", getTextString(R.id.tv_aeod_kitchen_num));// 几厨
            jsonObject.put("houseWei", getTextString(R.id.tv_aeod_toilet_num));// 几卫
            jsonObject.put("houseTai", getTextString(R.id.tv_aeod_balcony_num));// 几台
            jsonObject.put("houseArea", getTextString(R.id.et_aeod_proportion));
            jsonObject.put("floorNo", getTextString(R.id.et_aeod_current_floor));
            jsonObject.put("allFloorNo", getTextString(R.id.et_aeod_altogether_floor));
            jsonObject.put("followStatus", findTextView(R.id.tv_aeod_state).getTag());
            jsonObject.put("houseRenterType", findTextView(R.id.tv_aeod_owner_nature).getTag());
            jsonObject.put("houseDecorationDegree", findTextView(R.id.tv_aeod_renovation_degree).getTag());
            jsonObject.put("houseLookType", findTextView(R.id.tv_aeod_showings_mode).getTag());
            jsonObject.put("houseSourceId", findTextView(R.id.tv_aeod_house_source).getTag());
            jsonObject.put("houseTerm", findTextView(R.id.tv_aeod_min_lease_term).getTag());
            jsonObject.put("houseFukuanTypeId", findTextView(R.id.tv_aeod_payment_method).getTag());
            jsonObject.put("houseLeaseTypeId", findTextView(R.id.tv_aeod_lease_type).getTag());
            // Always "1" or "2" once the checkbox has been toggled or a record has been loaded;
            // null for a new record whose checkbox was never touched.
            jsonObject.put("houseShareLease", findTextView(R.id.tv_aeod_joint_rent).getTag());
            jsonObject.put("houseDeliver", houseDeliverDate);
            jsonObject.put("jiaotong", getTextString(R.id.et_aeod_traffic_status));
            jsonObject.put("sheshi", getTextString(R.id.et_aeod_facilities_status));
            jsonObject.put("houseRemark", getTextString(R.id.et_aeod_housing_remarks));
            // The id is added only in edit mode with a record that has an id; without it the same
            // payload is treated as a new record.
            if (!"new".equals(openMode) && resourceOwner != null
                    && StringUtil.isNotEmpty(resourceOwner.getId())) {
                jsonObject.put("id", resourceOwner.getId());
            }
            LogUtil.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback ignores the reply body apart from logging it, and nothing is done on
        // failure, so the form stays open for another try.
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // A reply that arrives after the screen has started finishing is dropped, so no
                // toast, event or result is sent from a closed screen.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "提交资料返回：" + content);
                try {
                    // In create mode the owner nature tag picks the list page to switch to and
                    // refresh: a null tag or "1" selects page 0 and "2" selects page 1. Any other
                    // tag, such as "3", posts the event with an empty bundle.
                    if ("new".equals(openMode)) {
                        Bundle updatePageBundle = new Bundle();
                        if (findTextView(R.id.tv_aeod_owner_nature).getTag() == null) {
                            updatePageBundle.putParcelable(getString(R.string.fragment_switch_page),
                                    new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                        } else {
                            if ("1".equals(findTextView(R.id.tv_aeod_owner_nature).getTag())) {
                                updatePageBundle.putParcelable(getString(R.string.fragment_switch_page),
                                        new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                            } else if ("2".equals(findTextView(R.id.tv_aeod_owner_nature).getTag())) {
                                updatePageBundle.putParcelable(getString(R.string.fragment_switch_page),
                                        new FragmentSwitchPageBean().switchPage(1).refreshOne(1));
                            }
                        }
                        // Another screen learns about the new record only through this sticky-free
                        // EventBus post, carried in a BundleReceiver.
                        EventBus.getDefault().post(new BundleReceiver(updatePageBundle));
                        showToast("提交成功");
                        exitActivity();
                    } else {
                        // In edit mode the caller receives result code 100 with the extra
                        // "Refresh", which it can use to reload the record.
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", "This");
                        setResult(100, intent);
                        exitActivity();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    /**
     * Inflates the form into the base layout and reads the launch extras. Each read is wrapped so
     * that a bad extra leaves openMode or resourceOwner at its current value instead of crashing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_edit_owner_data, null));
        Intent mIntent = getIntent();
        try {
            openMode = mIntent.getStringExtra("new");
            mIntent.getStringExtra("houseRenterType");
        } catch (Exception ignored) {
        }
        try {
            // The owner record to edit arrives as the Parcelable extra "Guest"; a null result
            // keeps the form blank.
            resourceOwner = mIntent.getParcelableExtra("Guest");
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts all six dictionary loads with even codes, so they only fill the caches. The false
     * flag is passed here, whereas the on-demand loads in onClick pass true.
     */
    @Override
    protected void initData() {
        DictionaryManager instance = DictionaryManager.instance();
        instance.getSourceTypeList(this, false, dictionaryHandler, 0);
        instance.getRenovationDegreeList(this, false, dictionaryHandler, 2);
        instance.getLaiYuanList(this, false, dictionaryHandler, 4);
        instance.getShortestLeaseList(this, false, dictionaryHandler, 6);
        instance.getPaymentMethodList(this, false, dictionaryHandler, 8);
        instance.getLeaseTypeList(this, false, dictionaryHandler, 10);
        // The form is filled only when an owner record came with the intent, which covers editing
        // and any create call that passes a record.
        if (resourceOwner != null) {
            fillFormFromOwner();
        }
    }

    /**
     * Registers this activity as the click handler for every tappable row and icon; a view left
     * out here never reaches onClick.
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findView(R.id.iv_aeod_callLog).setOnClickListener(this);
        findView(R.id.ll_aeod_owner_nature).setOnClickListener(this);
        findView(R.id.ll_aeod_showings_mode).setOnClickListener(this);
        findView(R.id.ll_aeod_state).setOnClickListener(this);
        findView(R.id.iv_aeod_voice_remark).setOnClickListener(this);
        findView(R.id.iv_aeod_traffic_status).setOnClickListener(this);
        findView(R.id.iv_aeod_facilities_status).setOnClickListener(this);
        findView(R.id.iv_aeod_housing_remarks).setOnClickListener(this);
        findView(R.id.bt_aeod_submit).setOnClickListener(this);
        findView(R.id.rl_aeod_sourceType).setOnClickListener(this);
        findView(R.id.ll_aeod_community_name).setOnClickListener(this);
        findView(R.id.ll_aeod_renovation_degree).setOnClickListener(this);
        findView(R.id.ll_aeod_delivery_time).setOnClickListener(this);
        findView(R.id.ll_aeod_house_source).setOnClickListener(this);
        findView(R.id.ll_aeod_min_lease_term).setOnClickListener(this);
        findView(R.id.ll_aeod_payment_method).setOnClickListener(this);
        findView(R.id.ll_aeod_lease_type).setOnClickListener(this);

        // The checkbox drives the joint rent field: checked stores tag "2" with the joint rent
        // label, unchecked stores tag "1" with empty text, matching what fillFormFromOwner writes
        // for the same codes.
        findCheckBox(R.id.cb_aeod_joint_rent).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findTextView(R.id.tv_aeod_joint_rent).setText(getString(R.string.joint_rent));
                    findTextView(R.id.tv_aeod_joint_rent).setTag("2");
                } else {
                    findTextView(R.id.tv_aeod_joint_rent).setText("");
                    findTextView(R.id.tv_aeod_joint_rent).setTag("1");
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // The title reflects the mode: 录入业主 for create and 编辑资料 for edit.
        if ("new".equals(openMode)) {
            titleName.setText("录入业主");
        } else {
            titleName.setText("编辑资料");
        }
        addStatusBarView(findView(R.id.v_tfour_status_bar));
    }

    /**
     * Any key that BaseActivity forwards here, such as back, opens the exit confirmation instead
     * of closing the screen directly.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        showExitConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the location screen. New coordinates are taken only when both lng and lat
        // are present, so a partial result keeps the earlier pair.
        if (requestCode == 101) {
            if (null != data) {
                try {
                    if (StringUtil.isNotEmpty(data.getStringExtra("lng")) &&
                            StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                        longitude = data.getStringExtra("lng");
                        latitude = data.getStringExtra("lat");
                    }

                    // The community name is replaced even when no coordinates came back.
                    findTextView(R.id.tv_aeod_community_name).setText(data.getStringExtra("name"));
                    // The lookup can also run on coordinates left over from the owner record. Its
                    // callback overwrites all four location ids, sets the joined city / region /
                    // circle label and dims that label to half opacity.
                    if (StringUtil.isNotEmpty(longitude) && StringUtil.isNotEmpty(latitude)) {
                        new BaiduGetRegionAndBusinessCircleUtils(this, longitude, latitude, new BaiduGetRegionAndBusinessCircleUtils.RequestCompletionInterface() {
                            @Override
                            public void onRequestCompletion(BaiduGetRegionAndBusinessCircleUtils.RegionAndBusinessCircleBean regionAndBusinessCircleBean) {
                                findTextView(R.id.tv_aeod_business_circle).setAlpha(0.5f);
                                findTextView(R.id.tv_aeod_business_circle).setText(regionAndBusinessCircleBean.getCityName() + " / "
                                        + regionAndBusinessCircleBean.getRegionName() + " / "
                                        + regionAndBusinessCircleBean.getBusinessCircleName());
                                cityId = regionAndBusinessCircleBean.getCityId();
                                cityName = regionAndBusinessCircleBean.getCityName();
                                regionId = regionAndBusinessCircleBean.getRegionId();
                                businessCircleId = regionAndBusinessCircleBean.getBusinessCircleId();
                            }
                        });
                    }
                } catch (Exception e) {
                    showToast("搜索异常,请重新输入!");
                }
            }
        }
        // Code 100 is the call record screen; its "phone" extra replaces the phone field text.
        if (requestCode == 100 && data != null) {
            findEditText(R.id.et_aeod_phone).setText(data.getStringExtra("phone"));
        }
    }

    /**
     * 字典项选择器(单选)
     */
    public void showDictionaryPicker(List<DictionaryBean> arrayList, TextView textView) {
        // Builds a cancellable action sheet with one entry per dictionary item, in list order.
        // Tapping an entry writes that item's label into the view as text and its id as the tag,
        // which is the value submit sends.
        ActionSheet sheetView = new ActionSheet(this);
        sheetView.build();
        sheetView.setCancelable(true);
        sheetView.setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionary : arrayList) {
            sheetView.addItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(dictionary.getKey());
                    textView.setTag(dictionary.getId());
                }
            });
        }
        sheetView.show();
    }

    /**
     * 选择时间
     *
     * @param date 当前交房时间
     */
    private void showDatePicker(String date) {
        // Hides the soft keyboard before the wheel opens so the two do not overlap.
        Utils.closeInPut(EditOwnerDataActivity.this);
        com.bigkoo.pickerview.TimePickerView.Builder timePickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted with DateUtils as year-month-day. A result
                // containing "1900" is not applied, so both the field and houseDeliverDate keep
                // their earlier value.
                String dateTime = DateUtils.toFormatTime_yyyyMMdd(date);

                if (!dateTime.contains("1900")) {
                    findTextView(R.id.tv_aeod_delivery_time).setText(dateTime);
                    houseDeliverDate = dateTime;
                }
            }
        });

        //年月日时分秒 的显示与否
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setSubCalSize(16);
        timePickerBuilder.setTitleText("入住时间");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));

        com.bigkoo.pickerview.TimePickerView pvTime = timePickerBuilder.build();

        pvTime.isLunarCalendar();

        // The wheel always opens at the current date.
        pvTime.setDate(Calendar.getInstance());

        pvTime.show();


    }


    /**
     * 业主状态选择器
     */
    public void showStatePicker(List<DictionaryBean> arrayList, TextView textView) {
        // Same sheet behaviour as showDictionaryPicker, used for the fixed owner state list built
        // in onClick.
        ActionSheet sheetView = new ActionSheet(this);
        sheetView.build();
        sheetView.setCancelable(true);
        sheetView.setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionary : arrayList) {
            sheetView.addItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(dictionary.getKey());
                    textView.setTag(dictionary.getId());
                }
            });
        }
        sheetView.show();
    }

    /**
     * 固定选项选择器(单选)
     */
    public void showOptionPicker(List<DictionaryBean> arrayList, TextView textView) {
        // Same sheet behaviour again, used for the fixed owner nature and showing mode options;
        // the selected id lands in the tag that submit reads.
        ActionSheet sheetView = new ActionSheet(this);
        sheetView.build();
        sheetView.setCancelable(true);
        sheetView.setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionary : arrayList) {
            sheetView.addItem(dictionary.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(dictionary.getKey());
                    textView.setTag(dictionary.getId());
                }
            });
        }
        sheetView.show();
    }
}
