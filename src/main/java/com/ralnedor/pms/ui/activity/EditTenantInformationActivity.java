/*
 * Collects a tenant's details in a form and posts them as one JSON object, to the add endpoint
 * when the launch extra "new" equals "new" and to the edit endpoint otherwise. initView binds the
 * views and registers with EventBus. initData preloads three dictionary lists through a shared
 * Handler, sets default tags and, when a Guest was passed in, fills the form from it. Each picker
 * writes the shown label into a TextView's text and the server code into its tag, and submitInfo
 * later reads those tags back, so the views themselves hold most of the form state. Address, staff
 * and phone results arrive through onActivityResult, and the budget range arrives as a ConEvent.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.ConEvent;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.Guest;
import com.ralnedor.pms.bean.GuestHouseUserBean;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.AreaPickerDialog;
import com.ralnedor.pms.dialog.PriceSliderDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ResourceOwnerTenantStatusUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑租客资料
 */

public class EditTenantInformationActivity extends BaseActivity {
    /**
     * Picks the title from mode. Any value other than "new", including null, gives the edit title.
     */
    @Override
    protected void onViewInitialized() {
        if ("new".equals(mode)) {
            titleName.setText("录入租客");
        } else {
            titleName.setText("编辑资料");
        }
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
    }

    /**
     * These views are bound in initView. Picker-backed views carry the visible label as text and
     * the code that gets submitted as their tag.
     */
    private EditText nameEdit; // 租客姓名
    private EditText ageEdit;  // 租客年龄
    private EditText phoneEdit;
    private TextView sourceText, sourceTypeText; // 来源
    private TextView focusTypeText; // 重点关注
    private TextView sexText;
    private TextView clientTypeText;
    private TextView stateText;
    private EditText weiXinEdit;
    private TextView areaText;// 地区
    private TextView addressText;// 地址
    private TextView demandTypeText;  //需求类型
    private TextView minPriceText;
    private TextView maxPriceText;
    private TextView checkInTimeText;
    private TextView checkZuqiText;
    private EditText noteEdit;

    // 为"new"时表示录入新租客
    private String mode = "";

    /**
     * Area state shared by fillForm, the area picker listener and submitInfo. cityId and cityName
     * start as null, while the other five start as empty strings.
     */
    private String addressName = "", townId = "", townName = "", districtId = "", districtName = "",
            cityId, cityName;

    /**
     * Dictionary caches filled by the handler. While a list is empty, tapping its row fetches it
     * again instead of opening a picker.
     */
    private ArrayList<DictionaryBean> focusTypeList = new ArrayList<DictionaryBean>();
    private ArrayList<DictionaryBean> zuqiList = new ArrayList<DictionaryBean>();
    private ArrayList<DictionaryBean> sourceList = new ArrayList<DictionaryBean>();
    /**
     * Set only from the staff selection result under request 1012. Once set it stays set, so every
     * later submit from this screen includes its id and nickname.
     */
    private Personnel personnel; // 直派人


    /**
     * Shows the min and max of a ConEvent delivered by EventBus on the main thread. submitInfo
     * sends these texts as the budget range. The activity is registered in initView and
     * unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrice(ConEvent events) {
        minPriceText.setText(events.getMinPrice());
        maxPriceText.setText(events.getMaxPrice());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the address search opened from the address row. Only the returned name is
        // used: it goes into addressText, which submitInfo sends as guXiaoquName.
        if (requestCode == 101 && data != null) {
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                    String lng = data.getStringExtra("lng");
                    String lat = data.getStringExtra("lat");
                }
                addressName = data.getStringExtra("name");
                addressText.setText(this.addressName);
            } catch (Exception e) {
                // Any exception while reading the result leaves the address unchanged and only
                // shows a retry toast.
                showToast("搜索异常,请重新输入!");
            }
        }
        // Request 1012 is the staff picker opened by the direct-dispatch button. The chosen
        // Personnel is stored and the form is submitted right away, so returning with data both
        // assigns and saves.
        if (1012 == requestCode && null != data) {
            personnel = (Personnel) data.getBundleExtra("bundle").getParcelable("staffInfo");
            submitInfo();
        }
        // This branch tests resultCode, not requestCode, so any screen returning result code 100
        // with data replaces the phone text. The call-log screen is started under request 100.
        if (resultCode == 100 && null != data) {
            phoneEdit.setText(data.getStringExtra("phone"));
        }
    }


    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        // Routes every row and button registered in initOnClickListener. Dictionary-backed rows
        // fetch their list on the first tap, and the handler opens the picker once the list
        // arrives.
        switch (v.getId()) {
            case R.id.iv_tfour_back: // 退出
                showExitDialog();
                break;
            case R.id.rl_scd_sourceType: // 选择外部渠道和内部录入

                // Tags 1 and 2 are the values submitInfo sends as guCustomerSource. fillForm
                // decodes them back to the same labels.
                showOptionPicker(new String[]{"公司", "个人"},
                        new String[]{"1", "2"},
                        sourceTypeText);

                break;
            case R.id.ll_scd_source: // 选择来源
                // With an empty cache the fetch uses message code 5, whose handler branch fills
                // sourceList and then opens the picker. One tap is therefore enough even if the
                // preload from initData has not finished.
                if (null == sourceList || sourceList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(EditTenantInformationActivity.this, true, handler, 5);
                } else {
                    if (sourceList.size() > 0) {
                        showDictionaryPicker(sourceList, sourceText);
                    }
                }
                break;
            case R.id.ll_scd_focus_type: // 选择重点关注
                if (focusTypeList == null || focusTypeList.size() == 0) {
                    // Same pattern with code 0: the handler fills focusTypeList and opens the
                    // picker in one step.
                    DictionaryManager.instance().getChengDuList(EditTenantInformationActivity.this, true, handler, 0);
                } else {
                    if (focusTypeList.size() > 0) {
                        showDictionaryPicker(focusTypeList, focusTypeText);
                    }

                }
                break;
            case R.id.iv_scd_callLog: // 通话记录
                // The phone number picked there comes back through the resultCode 100 branch of
                // onActivityResult.
                startActivityForResult(new Intent(context, GetCallRecordActivity.class), 100);
                break;
            case R.id.ll_scd_sex: // 选择性别
                // Male maps to tag 1 and female to tag 0, the same codes fillForm uses when
                // decoding gender.
                showOptionPicker(new String[]{"男", "女"},
                        new String[]{"1", "0"},
                        sexText);

                break;
            case R.id.ll_scd_client_type: // 选择租客类型
                // Tag 1 or 2 is sent as guRenterType. initData makes 2 the default.
                showOptionPicker(new String[]{"公客", "私客"},
                        new String[]{"1", "2"},
                        clientTypeText);

                break;
            case R.id.ll_scd_state: // 选择租客状态
                // Codes 1 to 5 are sent as guNewStatus. fillForm turns a stored code back into its
                // label through ResourceOwnerTenantStatusUtil.
                showOptionPicker(new String[]{"正常", "我租", "他租", "已退","无效"},
                        new String[]{"1", "2", "3", "4","5"},
                        stateText);
                break;
            case R.id.ll_scd_area: // 选择区域
                // The area dialog updates the six area fields through the listener set in
                // showAreaPicker, not through the view passed here.
                showAreaPicker(areaText);
                break;
            case R.id.ll_scd_address: // 选择地址
                Intent locationIntent = new Intent();
                locationIntent.setClass(context, HousingLocationActivity.class);
                Bundle bundle = new Bundle();
                // The extra and the request code are both 101, the code onActivityResult checks.
                // The current city and address text go along so the search screen has them.
                bundle.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName))
                    bundle.putString("ctiyName", cityName);
                bundle.putString("address", addressText.getText().toString().trim());
                locationIntent.putExtras(bundle);
                startActivityForResult(locationIntent, 101);

                break;
            case R.id.ll_scd_demand_type: // 需求类型
                // Code 1, 2 or 3 goes to guXuqiuZhengZu, and the label itself goes to guNeedType.
                showOptionPicker(new String[]{"整租", "合租", "床位",},
                        new String[]{"1", "2", "3"},
                        demandTypeText);
                break;
            case R.id.ll_scd_price: // 价格区间
                // The slider's range is fixed at 500 to 10000. The start value is the current
                // minimum, raised to 500 when lower and reset to 500 when the text is empty or not
                // a number. For example, "300" gives 500 and "800" gives 800.
                int minP = 500;
                try {
                    minP = Integer.parseInt(minPriceText.getText().toString().trim());
                    if (500 > minP) {
                        minP = 500;
                    }
                } catch (Exception e) {
                    minP = 500;
                }

                // The end value stays 10000 unless the text parses to a number from 500 to 10000.
                // For example, "12000" and "200" both become 10000, and unparseable text keeps the
                // 10000 default.
                int maxP = 10000;
                try {
                    maxP = Integer.parseInt(maxPriceText.getText().toString().trim());
                    if (10000 < maxP || 500 > maxP) {

                        maxP = 10000;
                    }
                } catch (Exception e) {
                }

                // The dialog shows the default locale's currency symbol. Nothing here reads its
                // result: the budget texts change only through getPrice.
                PriceSliderDialog priceSliderDialog = PriceSliderDialog.newInstance(500,
                        10000,
                        minP,
                        maxP,
                        Currency.getInstance(Locale.getDefault()).getSymbol(),
                        false);

                priceSliderDialog.show(getSupportFragmentManager(), "slider");
                break;
            case R.id.ll_scd_check_time: // 入住时间
                // A date chosen in the picker goes into checkInDate, which submitInfo sends as
                // guRuZhuTime.
                showCheckInDatePicker(guest != null && StringUtil.isNotEmpty(guest.getGuRuZhuTime()) ?
                        guest.getGuRuZhuTime() : "");

                break;
            case R.id.ll_scd_check_zuqi: // 租期
                // Empty cache: code 3 fills zuqiList and then opens the rental-term picker from
                // the handler.
                if (zuqiList == null || zuqiList.size() == 0) {
                    DictionaryManager.instance().getZuQiList(EditTenantInformationActivity.this, true, handler, 3);
                } else {
                    if (zuqiList.size() > 0) {
                        showDictionaryPicker(zuqiList, checkZuqiText);
                    }
                }

                break;
            case R.id.iv_ascd_yuyin: // 语音识别
                // The helper gets noteEdit as its target, and no reference to it is kept here.
                new SpeechInputHelper(this, noteEdit);
                break;
            case R.id.bt_scd_submit: // 确认提交
                // Submission needs a non-blank phone, which submitInfo puts into the body without
                // any check. The request is only made when the network check passes.
                if (StringUtil.isNotEmpty(phoneEdit.getText().toString().trim())) {
                    if (Utils.isNetworkAvailable()) {
                        submitInfo();
                    }
                } else {
                    showToast("请输入手机号!");
                }
                break;

            case R.id.bt_scd_zhipai: // 提交直派

                // Direct dispatch applies the same phone check, then opens staff selection under
                // request 1012. The save itself happens in onActivityResult after a person is
                // chosen.
                if (StringUtil.isNotEmpty(phoneEdit.getText().toString().trim())) {
                    if (Utils.isNetworkAvailable()) {
                        startActivityForResult(new Intent(EditTenantInformationActivity.this, SelectPersonActivity.class), 1012);
                    }
                } else {
                    showToast("请输入手机号!");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so getPrice gets no events after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交租客资料
     */
    private void submitInfo() {
        // Builds the body from view texts and tags, then posts it. Most keys are added only when
        // their field is non-blank or tagged, so an empty optional field is left out rather than
        // sent empty. phone, guCustomerSource and the six area keys are always put.
        String url = "";
        if ("new".equals(mode)) {
            url = ApiUrls.ADD_TENANT_URL;
        } else {
            url = ApiUrls.EDIT_TENANT_URL;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            // Only edits carry the guest's id, under gfGuestSourceId. A new tenant has no id yet.
            if (!"new".equals(mode) && guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObj.put("gfGuestSourceId", guest.getGuId());
            }
            if (StringUtil.isNotEmpty(nameEdit.getText().toString().trim())) {// 租客姓名
                jsonObj.put("nickname", nameEdit.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(ageEdit.getText().toString().trim())) {// 租客年龄
                jsonObj.put("age", ageEdit.getText().toString().trim());
            }

            jsonObj.put("phone", phoneEdit.getText().toString().trim());
            if (personnel != null) {// 提交直派
                jsonObj.put("guNowCreateId", personnel.getId());
                jsonObj.put("guNowCreateName", personnel.getNickName());
            }

            // The tag is the dictionary id set by showDictionaryPicker or by fillForm.
            if (sourceText.getTag() != null) {// 来源
                jsonObj.put("guSourceTypeId", sourceText.getTag().toString());
            }

            // sourceTypeText's tag is read without a null check. This relies on initData
            // having set it to "2" first, so any code path that clears it must set a new tag
            // before submit.
            jsonObj.put("guCustomerSource", sourceTypeText.getTag().toString());// 区分为公司跟个人来源

            // Importance is sent twice: as the dictionary id from the tag and as the label shown.
            if (focusTypeText.getTag() != null) {// 重点关注
                jsonObj.put("guImportanceTypeId", focusTypeText.getTag());
            }
            if (StringUtil.isNotEmpty(focusTypeText.getText().toString().trim())) {
                jsonObj.put("guImportanceTypeName", focusTypeText.getText().toString().trim());
            }
            if (sexText.getTag() != null) {// 性别
                jsonObj.put("gender", sexText.getTag());
            }
            if (stateText.getTag() != null) {// 状态
                jsonObj.put("guNewStatus", stateText.getTag());
            }
            if (clientTypeText.getTag() != null) {// 公客私客
                jsonObj.put("guRenterType", clientTypeText.getTag());
            }
            if (StringUtil.isNotEmpty(weiXinEdit.getText().toString().trim())) {// 微信号
                jsonObj.put("weiXin", weiXinEdit.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(minPriceText.getText().toString().trim())) {// 最低预算
                jsonObj.put("guMinMoney", minPriceText.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(maxPriceText.getText().toString().trim())) {// 最高预算
                jsonObj.put("guMaxMoney", maxPriceText.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(checkInDate)) {// 入住时间
                jsonObj.put("guRuZhuTime", checkInDate);
            }

            // These come from fillForm or the area picker. After onReset they are all empty
            // strings, and on a new tenant with no area chosen the city pair is still null.
            jsonObj.put("guCityId", cityId);// 城市id
            jsonObj.put("guCityName", cityName);// 城市名称
            jsonObj.put("guTownId", townId);// 城区id
            jsonObj.put("guTownName", townName);// 城区名称
            jsonObj.put("guDistrictId", districtId);// 商圈id
            jsonObj.put("guDistrictName", districtName);// 商圈名称

            if (StringUtil.isNotEmpty(addressText.getText().toString().trim())) {// 小区名称
                jsonObj.put("guXiaoquName", addressText.getText().toString().trim());
            }

            if (StringUtil.isNotEmpty(demandTypeText.getText().toString().trim())) {// 需求类型名称
                jsonObj.put("guNeedType", demandTypeText.getText().toString().trim());
            }
            if (demandTypeText.getTag() != null) {// 需求类型：1整租2合租3床位
                jsonObj.put("guXuqiuZhengZu", demandTypeText.getTag());
            }

            if (StringUtil.isNotEmpty(noteEdit.getText().toString().trim())) {// 备注
                jsonObj.put("guGuestNote", noteEdit.getText().toString().trim());
            }

            // The rental term needs a tag that is both present and non-empty before it is sent.
            if (checkZuqiText.getTag() != null && StringUtil.isNotEmpty(checkZuqiText.getTag().toString())) {// 租期
                jsonObj.put("guXuqiuZuqi", checkZuqiText.getTag().toString());
            }

            LogUtil.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success, a new tenant gets a toast and the page closes. An edit returns result code
        // 100 with a Refresh extra and then closes. A failure only shows a toast and keeps the
        // form open, so the user can submit again.
        AbHttpManager.getInstance().post(this, url, jsonObj, true, new HttpCallback() {
            @Override
            public void onFailure(final String error) {
                showToast("提交资料失败");
            }

            @Override
            public void onSuccess(String response) {
                // A response that arrives after the page started finishing is dropped, so it never
                // sets a result or finishes twice.
                if (EditTenantInformationActivity.this.isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "提交资料返回：" + response);
                try {
                    if ("new".equals(mode)) {
                        showToast("提交成功");
                        closePage();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", "This");
                        setResult(100, intent);
                        closePage();
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 退出提示框
     */
    private void showExitDialog() {
        // Shown for the back button and for keys routed to handleKeyDown. The first button is the
        // positive one and the second the negative one, so only "yes" closes the page.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("是否确定退出？");
        alertDialog.setButton(this.getString(R.string.yes), dialogClickListener);
        alertDialog.setButton2(this.getString(R.string.no), dialogClickListener);
        alertDialog.show();
    }

    /**
     * dialog按钮点击事件
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    closePage();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * 关闭本页面
     */
    private void closePage() {
        finish();
    }

    /**
     * Read from the "Guest" parcelable extra. It stays null for a new tenant, and then fillForm is
     * never called.
     */
    private Guest guest;

    /**
     * Keeps the date as formatted, with dashes. The label shows the same date with dots instead.
     */
    private String checkInDate = "";

    /**
     * 编辑租客时显示租客信息
     */
    private void fillForm() {
        // Copies a stored guest into the views, setting tags as well as text so an untouched field
        // is resubmitted with its original code. It runs after initData's defaults, so each value
        // present here overrides them.
        GuestHouseUserBean houseUserBean = guest.getGuHouseUserId();

        if (StringUtil.isNotEmpty(houseUserBean.getNickname())) {
            nameEdit.setText(houseUserBean.getNickname());
        }
        // An age of "0" is treated like no age, and the field stays blank.
        if (StringUtil.isNotEmpty(houseUserBean.getAge()) && !"0".equals(houseUserBean.getAge())) {
            ageEdit.setText(houseUserBean.getAge());
        }
        if (StringUtil.isNotEmpty(houseUserBean.getPhone())) {
            phoneEdit.setText(houseUserBean.getPhone());
        }
        // Text and tag are set separately, so a bean with a key but no id shows a label that
        // submitInfo will not send as guSourceTypeId.
        DictionaryBean sourceType = guest.getGuSourceTypeId();
        if (sourceType != null) {
            if (StringUtil.isNotEmpty(sourceType.getKey()))
                sourceText.setText(sourceType.getKey());
            if (StringUtil.isNotEmpty(sourceType.getId()))
                sourceText.setTag(sourceType.getId());
        }
        // Joins the non-empty city, town and district names with slashes. For example, city A with
        // no town and district C gives "A/C", and a town alone gives just the town name. The names
        // are kept for resubmission.
        if (StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName()) || StringUtil.isNotEmpty(guest.getGuDistrictName())) {
            String area = "";

            if (StringUtil.isNotEmpty(guest.getGuCityName())) {

                area = area + guest.getGuCityName();

                cityName = guest.getGuCityName();

            }

            if (StringUtil.isNotEmpty(guest.getGuTownName())) {

                if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                    area = area + "/" + guest.getGuTownName();
                    townName = guest.getGuTownName();
                } else {
                    area = guest.getGuTownName();
                    townName = guest.getGuTownName();
                }
            }

            if (StringUtil.isNotEmpty(guest.getGuDistrictName())) {
                if (StringUtil.isNotEmpty(area)) {
                    area = area + "/" + guest.getGuDistrictName();
                    districtName = guest.getGuDistrictName();
                } else {
                    area = guest.getGuDistrictName();
                    districtName = guest.getGuDistrictName();
                }
            }


            areaText.setText(area);
        } else {
            areaText.setText("");
        }

        // Ids are copied only when non-empty. Otherwise town and district ids stay empty and
        // cityId stays null.
        if (StringUtil.isNotEmpty(guest.getGuCityId())) {

            cityId = guest.getGuCityId();

        }

        if (StringUtil.isNotEmpty(guest.getGuTownId())) {

            townId = guest.getGuTownId();

        }

        if (StringUtil.isNotEmpty(guest.getGuDistrictId())) {

            districtId = guest.getGuDistrictId();

        }

        // A code other than 1 or 2 is still stored as the tag, while the label keeps initData's
        // default text.
        if (StringUtil.isNotEmpty(guest.getGuCustomerSource())) {
            if ("1".equals(guest.getGuCustomerSource())) {
                sourceTypeText.setText("公司");
            } else if ("2".equals(guest.getGuCustomerSource())) {
                sourceTypeText.setText("个人");
            }
            sourceTypeText.setTag(guest.getGuCustomerSource());
        }
        DictionaryBean importanceType = guest.getGuImportanceTypeId();
        if (importanceType != null) {
            if (StringUtil.isNotEmpty(importanceType.getKey()))
                focusTypeText.setText(importanceType.getKey());
            if (StringUtil.isNotEmpty(importanceType.getId()))
                focusTypeText.setTag(importanceType.getId());
        }

        // Any gender other than "1" is shown as female with tag 0.
        if (houseUserBean != null && StringUtil.isNotEmpty(houseUserBean.getGender())) {
            if ("1".equals(houseUserBean.getGender())) {
                sexText.setText("男");
                sexText.setTag("1");
            } else {
                sexText.setText("女");
                sexText.setTag("0");
            }
        }
        // Same rule as the source type: an unknown code becomes the tag and leaves the default
        // label in place.
        if (StringUtil.isNotEmpty(guest.getGuRenterType())) {
            if ("1".equals(guest.getGuRenterType())) {
                clientTypeText.setText("公客");
            } else if ("2".equals(guest.getGuRenterType())) {
                clientTypeText.setText("私客");
            }
            clientTypeText.setTag(guest.getGuRenterType());
        }
        // The label comes from the stored status code, and the code itself becomes the tag that
        // guNewStatus is sent from.
        if (StringUtil.isNotEmpty(guest.getGuNewStatus())) {
            stateText.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
            stateText.setTag(guest.getGuNewStatus());
        }
        DictionaryBean guXuqiuZuqi = guest.getGuXuqiuZuqi();

        if (guXuqiuZuqi != null && StringUtil.isNotEmpty(guXuqiuZuqi.getKey())) {
            checkZuqiText.setText(guXuqiuZuqi.getKey());
        }
        if (guXuqiuZuqi != null && StringUtil.isNotEmpty(guXuqiuZuqi.getId())) {
            checkZuqiText.setTag(guXuqiuZuqi.getId());
        }
        if (StringUtil.isNotEmpty(houseUserBean.getWeiXin())) {
            weiXinEdit.setText(houseUserBean.getWeiXin());
        }
        if (StringUtil.isNotEmpty(guest.getGuXiaoquName())) {
            addressText.setText(guest.getGuXiaoquName());
        }

        // Codes 1 to 3 choose the label. Any other non-empty code is still kept as the tag.
        String guXuqiuZhengZu = guest.getGuXuqiuZhengZu();
        if (StringUtil.isNotEmpty(guXuqiuZhengZu)) {

            String[] roomTypes = {"整租", "合租", "床位"};
            String[] roomType_values = {"1", "2", "3"};
            if ("1".equals(guXuqiuZhengZu)) {
                demandTypeText.setText(roomTypes[0]);
            } else if ("2".equals(guXuqiuZhengZu)) {
                demandTypeText.setText(roomTypes[1]);
            } else if ("3".equals(guXuqiuZhengZu)) {
                demandTypeText.setText(roomTypes[2]);
            }
            demandTypeText.setTag(guXuqiuZhengZu);
        }

        if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            minPriceText.setText(guest.getGuMinMoney());
        }
        if (StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            // Clearing the hint keeps a hint from showing next to a real maximum.
            maxPriceText.setText(guest.getGuMaxMoney());
            maxPriceText.setHint("");
        }
        // For example, yyyy-MM-dd shows as yyyy.MM.dd, while checkInDate keeps the dashed form for
        // submit.
        if (StringUtil.isNotEmpty(guest.getGuRuZhuTime())) {
            checkInTimeText.setText(guest.getGuRuZhuTime().replace("-", "."));
            checkInDate = guest.getGuRuZhuTime();
        }
        if (StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            noteEdit.setText(guest.getGuGuestNote());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the extras inside empty catch blocks. A missing "new" extra makes mode null, which
        // every "new".equals(mode) check treats as edit mode.
        addViewToParentLayout(View.inflate(this, R.layout.activity_edit_tenant_information, null));
        Intent intent = getIntent();

        try {
            mode = intent.getStringExtra("new");
        } catch (Exception e) {
        }
        try {
            guest = intent.getParcelableExtra("Guest");
        } catch (Exception e) {
        }

        nameEdit = (EditText) findViewById(R.id.et_scd_name);
        ageEdit = (EditText) findViewById(R.id.et_scd_age);
        phoneEdit = (EditText) findViewById(R.id.et_scd_phone);
        sourceText = (TextView) findViewById(R.id.tv_scd_source);
        sourceTypeText = (TextView) findViewById(R.id.tv_scd_sourceType);
        focusTypeText = (TextView) findViewById(R.id.tv_scd_focus_type);
        sexText = (TextView) findViewById(R.id.tv_scd_sex);
        clientTypeText = (TextView) findViewById(R.id.tv_scd_client_type);
        stateText = (TextView) findViewById(R.id.tv_scd_state);
        weiXinEdit = (EditText) findViewById(R.id.et_scd_weiXin);
        areaText = (TextView) findViewById(R.id.tv_scd_area);
        addressText = (TextView) findViewById(R.id.tv_scd_address);
        demandTypeText = (TextView) findViewById(R.id.tv_scd_demand_type);
        minPriceText = (TextView) findViewById(R.id.tv_scd_min_price);
        maxPriceText = (TextView) findViewById(R.id.tv_scd_max_price);
        checkInTimeText = (TextView) findViewById(R.id.tv_scd_check_time);
        checkZuqiText = (TextView) findViewById(R.id.tv_scd_check_zuqi);
        noteEdit = (EditText) findViewById(R.id.et_scd_note);

        findViewById(R.id.ll_scd_check_zuqi).setVisibility(View.VISIBLE);
        // Registration here pairs with unregister in onDestroy and lets getPrice receive price
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * 加载字典数据，设置默认值，编辑时回填租客信息
     */
    @Override
    protected void initData() {
        // Preloads the three dictionaries with codes 1, 2 and 4, which only fill the caches and
        // open no picker. The defaults below must be set before fillForm so a guest's stored
        // values replace them.
        DictionaryManager instance = DictionaryManager.instance();
        instance.getChengDuList(EditTenantInformationActivity.this, false, handler, 1);
        instance.getZuQiList(EditTenantInformationActivity.this, false, handler, 2);
        instance.getLaiYuanList(EditTenantInformationActivity.this, true, handler, 4);

        // Defaults for a new tenant: status 1, private client (2) and individual source (2), each
        // set as a tag so submit has a code even if the user never opens these pickers.
        stateText.setTag("1");
        stateText.setText("正常");

        clientTypeText.setTag("2");
        clientTypeText.setText("私客");

        sourceTypeText.setText("个人");
        sourceTypeText.setTag("2");

        if (guest != null) {
            fillForm();
        }
    }

    @Override
    protected void initOnClickListener() {
        // Every clickable row and button goes to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        findViewById(R.id.iv_scd_callLog).setOnClickListener(this);
        findViewById(R.id.ll_scd_source).setOnClickListener(this);
        findViewById(R.id.rl_scd_sourceType).setOnClickListener(this);
        findViewById(R.id.ll_scd_focus_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_sex).setOnClickListener(this);
        findViewById(R.id.ll_scd_client_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_state).setOnClickListener(this);
        findViewById(R.id.ll_scd_area).setOnClickListener(this);
        findViewById(R.id.ll_scd_address).setOnClickListener(this);
        findViewById(R.id.ll_scd_demand_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_price).setOnClickListener(this);
        findViewById(R.id.ll_scd_check_time).setOnClickListener(this);
        findViewById(R.id.ll_scd_check_zuqi).setOnClickListener(this);
        findViewById(R.id.iv_ascd_yuyin).setOnClickListener(this);
        findViewById(R.id.bt_scd_submit).setOnClickListener(this);
        findViewById(R.id.bt_scd_zhipai).setOnClickListener(this);

        // Every change to the phone text overwrites the WeChat field with the same text. Setting
        // the phone after the WeChat field would therefore replace the WeChat value, and fillForm
        // sets the phone first.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("输入过程中执行该方法", "文字变化");
                //将手机号同步到微信号输入框中
                weiXinEdit.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("输入前确认执行该方法", "开始输入");

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    /**
     * 地区选择器
     *
     * @param textView 要显示的TextView
     */
    private void showAreaPicker(final View textView) {
        // Opens the area dialog and keeps the six area fields matched to the deepest level chosen.
        // Picking a higher level clears the lower ones, so no stale town or district is submitted.
        AreaPickerDialog dialog = new AreaPickerDialog(EditTenantInformationActivity.this);
        dialog.show(textView);
        dialog.setListener(new AreaPickerDialog.AreaSelectListener() {

            @Override
            public void onReset() {
                townId = "";
                townName = "";
                districtId = "";
                districtName = "";
                cityName = "";
                cityId = "";
                areaText.setText(cityName);
            }

            @Override
            public void onProvinceSelected(AreaCircleBean cityData) {

                townId = "";
                townName = "";
                districtId = "";
                districtName = "";
                cityName = cityData.getCityName();
                cityId = cityData.getCityId();
                areaText.setText(cityName);
            }

            @Override
            public void onCitySelected(AreaCircleBean cityData, AreaCircleBean town) {
                if (town != null && StringUtil.isNotEmpty(town.getName())) {
                    townId = town.getId();
                    townName = town.getName();
                    districtId = "";
                    districtName = "";
                    cityName = town.getCityName();
                    cityId = town.getCityId();
                    areaText.setText(cityName + "/" + townName);
                }
            }

            @Override
            public void onAreaSelected(AreaCircleBean cityData, AreaCircleBean town, AreaCircleBean district) {
                if (town != null && StringUtil.isNotEmpty(town.getName())) {
                    if (StringUtil.isNotEmpty(district.getName())) {
                        townId = town.getId();
                        townName = town.getName();
                        districtId = district.getId();
                        districtName = district.getName();
                        cityName = town.getCityName();
                        cityId = town.getCityId();

                        areaText.setText(cityName + "/" + townName + "/" + districtName);
                    }
                }
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so results are handled on the
     * UI thread. Codes 1, 2 and 4 only cache the list (the preload in initData). Codes 0,
     * 3 and 5 also open the picker, because they answer a tap on a row whose list was still empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish are dropped, so no picker opens on a closing
            // screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Every branch clears its cache before adding, so a repeat fetch replaces the list
                // instead of duplicating its items.
                case 0:
                    focusTypeList.clear();
                    focusTypeList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    showDictionaryPicker(focusTypeList, focusTypeText);
                    break;
                case 1:
                    focusTypeList.clear();
                    focusTypeList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    break;
                case 2:
                    zuqiList.clear();
                    zuqiList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    break;
                case 3:
                    zuqiList.clear();
                    zuqiList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    showDictionaryPicker(zuqiList, checkZuqiText);
                    break;
                case 4:
                    sourceList.clear();
                    sourceList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    break;
                case 5:
                    sourceList.clear();
                    sourceList.addAll(msg.getData().<DictionaryBean>getParcelableArrayList("list"));
                    showDictionaryPicker(sourceList, sourceText);
                    break;
            }
        }
    };

    private void showCheckInDatePicker(String initialDatetime) {
        // Closes the soft input before showing the wheel picker.
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder pickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this,
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A formatted date containing "1900" is ignored, leaving both the label
                        // and checkInDate unchanged.
                        String checkInTime = DateUtils.toFormatTime_yyyyMMdd(date);
                        if (!checkInTime.contains("1900")) {
                            checkInTimeText.setText(checkInTime.replace("-", "."));
                            checkInDate = checkInTime;
                        }
                    }
                });
        // Only the year, month and day wheels are shown. The last three flags turn off hour,
        // minute and second.
        pickerBuilder.setType(new boolean[]{true, true, true, false, false,
                false});
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setSubCalSize(16);
        pickerBuilder.setTitleText("入住时间");
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        pickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pvTime = pickerBuilder.build();
        pvTime.isLunarCalendar();
        // The picker always starts at the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key event routed here opens the exit confirmation instead of closing right away.
        showExitDialog();
    }

    /**
     * 选择器
     *
     * @param labels     选项显示文字
     * @param values     选项对应的值
     * @param textView   显示选中结果的TextView
     */
    public void showOptionPicker(String[] labels, String[] values, final TextView textView) {

        // The sheet can be dismissed by back or by an outside tap, and then the target view keeps
        // its old text and tag.
        ActionSheet as = new ActionSheet(this);
        as.build();

        as.setCancelable(true);
        as.setCanceledOnTouchOutside(true);
        // Labels and values are paired by index. values must be at least as long as labels, and
        // extra values are ignored.
        for (int i = 0; i < labels.length; i++) {
            // Copying the pair into final locals gives each item's listener its own label and
            // value. The which index is not needed.
            final String label = labels[i];
            final String value = values[i];
            as.addItem(label,
                    ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            textView.setText(label);
                            textView.setTag(value);
                        }
                    });
        }
        as.show();
    }

    public void showDictionaryPicker(List<DictionaryBean> dictionaries, final TextView textView) {
        // Lists entries by key. Choosing one writes the key as text and the id as tag, which is
        // the form submitInfo reads back. An empty list shows a sheet with no items.
        ActionSheet as = new ActionSheet(this);
        as.build();
        as.setCancelable(true);
        as.setCanceledOnTouchOutside(true);
        for (final DictionaryBean b : dictionaries) {
            as.addItem(b.getKey(),
                    ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            textView.setText(b.getKey());
                            textView.setTag(b.getId());
                        }
                    });
        }
        as.show();
    }

}
