/*
 * Implements an edit screen for one appointment customer record: it reads an AppointmentDetailBean
 * from the launching intent and pre-fills the form. The user changes fields through action sheets,
 * an area picker, a price slider, a date picker and two child screens, and the result is posted as
 * JSON to ApiUrls.UPDATE_APPOINTMENT. Coded choices live in each TextView's tag (display text in
 * the view, code in the tag), while area, price and date values live in string fields; submitInfo
 * reads both. initView must run before initData and fillForm because they write into the views it
 * binds, and its EventBus registration is undone in onDestroy. A successful save returns result
 * code 100 and finishes.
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
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AppointmentDetailBean;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.ConEvent;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.AreaPickerDialog;
import com.ralnedor.pms.dialog.PriceSliderDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.utils.AppointmentDetailUtil;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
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
 * handleKeyDown and the back icon both open showExitDialog, so leaving this screen through either
 * goes through a confirmation.
 */
public class ReserveEditInformationActivity extends BaseActivity {


    private TextView sourceView;
    private TextView focusTypeView;
    private TextView sexView;
    private TextView clientTypeView;
    private EditText nameInput;//姓名
    private EditText phoneInput;//手机号
    private TextView stateView;//状态
    private EditText weixinInput;//微信号
    private TextView areaView;//城市 商圈
    private TextView addressView;//地址
    private TextView demandTypeView;//需求类型
    private TextView minPriceView;//最小金额
    private TextView maxPriceView;//最大金额
    private TextView checkTimeView;//入住日期
    private EditText noteInput;//备注
    /**
     * Display name of the chosen city; it is the first segment of the area text and is passed to
     * the map screen. It is set from the record or the picker's first level and cleared on reset.
     */
    private String cityName;
    /**
     * Prices are kept as the raw strings received from the record or a ConEvent and are submitted
     * unchanged; only the slider's starting positions are clamped in onClick.
     */
    private String minPrice = "", maxPrice = "", addressName = "";
    private String areaId;//城市id
    /**
     * The four need* strings are always written by submitInfo, even when empty, so clearing the
     * area sends empty values rather than leaving the keys out.
     */
    private String needAreaId = "";//需求区域id
    private String needArea = "";//需求区域
    private String needBusinessId = "";//需求商圈id
    private String needBusiness = "";//需求商圈
    /**
     * Position of the state picked in showIndexedOptions, for example 2 for the third option; it
     * stays -1 until a state is picked and is added to the result intent only when it is not -1.
     */
    private int chooseViewPage = -1;//选择View的下标
    /**
     * Cached dictionary lists; an empty list means not loaded yet, which makes onClick request it
     * again with a code that opens the sheet.
     */
    private ArrayList<DictionaryBean> focusTypeList = new ArrayList<>();
    private ArrayList<DictionaryBean> sourceList = new ArrayList<>();
    // 0、5：加载后弹出选择；1、4：仅缓存
    private Handler dictionaryHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Lists can arrive after the user has left, so a finishing activity neither updates
            // the caches nor opens a sheet.
            if (isFinishing()) {
                return;
            }
            ArrayList<DictionaryBean> list;
            switch (msg.what) {
                case 0:
                    // Each case replaces the cache wholesale with the Parcelable list stored under
                    // "list" in the message bundle; codes 0 and 5 then open the sheet for the row
                    // the user tapped.
                    list = msg.getData().getParcelableArrayList("list");
                    focusTypeList.clear();
                    focusTypeList.addAll(list);
                    showDictionaryOptions(focusTypeList, focusTypeView);
                    break;
                case 1:
                    list = msg.getData().getParcelableArrayList("list");
                    focusTypeList.clear();
                    focusTypeList.addAll(list);
                    break;
                case 5://来源
                    sourceList.clear();
                    sourceList.addAll(msg.getData().getParcelableArrayList("list"));
                    showDictionaryOptions(sourceList, sourceView);
                    break;
                case 4:
                    sourceList.clear();
                    sourceList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for any ConEvent posted to the default EventBus while this activity
     * is registered, overwriting both price views and both stored strings. The max hint is cleared
     * so an empty max shows nothing instead of the placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//定义为在UI线程执行方法
    public void getPrice(ConEvent conEvent) {
        minPriceView.setText(conEvent.getMinPrice());
        maxPriceView.setText(conEvent.getMaxPrice());
        maxPriceView.setHint("");
        minPrice = conEvent.getMinPrice();
        maxPrice = conEvent.getMaxPrice();
    }

    /**
     * Two results are handled independently: request 101 from the map screen sets the address, and
     * result code 100 with data fills the phone from the "phone" extra whatever the request code
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && data != null) {// 选择地图位置
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("lng"))
                        && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                    data.getStringExtra("lng");
                    data.getStringExtra("lat");
                }
                // The chosen place name replaces the address text and is kept in addressName; an
                // exception while reading the extras only shows a toast.
                addressName = data.getStringExtra("name");
                addressView.setText(addressName);
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }
        if (resultCode == 100 && data != null) {
            phoneInput.setText(data.getStringExtra("phone"));
        }
    }

    /**
     * Routes every registered click; each picker writes its result straight into the matching view
     * so submitInfo can read it later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                showExitDialog();
                break;
            case R.id.iv_scd_callLog://通话记录
                startActivityForResult(new Intent(context, GetCallRecordActivity.class), 100);
                break;
            case R.id.ll_scd_source://来源
                // The source list is requested on first tap with code 5, which matches the handler
                // case that caches the list and opens the sheet; once cached, taps reuse it
                // without a request.
                if (sourceList == null || sourceList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(ReserveEditInformationActivity.this, true, dictionaryHandler, 5);
                } else {
                    if (sourceList.size() > 0) {
                        showDictionaryOptions(sourceList, sourceView);
                    }
                }
                break;
            case R.id.ll_scd_focus_type://紧急
                // Same pattern for the urgency list with code 0; initData's request with code 1
                // fills the same cache, so once that has arrived this branch opens the sheet
                // directly.
                if (focusTypeList == null || focusTypeList.size() == 0) {
                    DictionaryManager.instance().getChengDuList(ReserveEditInformationActivity.this, true, dictionaryHandler, 0);
                } else {
                    if (focusTypeList.size() > 0) {
                        showDictionaryOptions(focusTypeList, focusTypeView);
                    }
                }
                break;
            case R.id.ll_scd_sex://性别
                // Sex stores "1" for 男 and "0" for 女 as the tag, the same codes fillForm uses.
                showOptions(new String[]{"男", "女"}, new String[]{"1", "0"}, sexView);
                break;
            case R.id.ll_scd_client_type://客户类型选择器
                // Client type tags are "1" and "2"; initData presets "2" so custType is sent even
                // if the user never opens this sheet.
                showOptions(new String[]{"公客", "私客"}, new String[]{"1", "2"}, clientTypeView);
                break;
            case R.id.ll_scd_address://搜索地址
                Intent mapIntent = new Intent();
                mapIntent.setClass(context, HousingLocationActivity.class);
                Bundle bundle = new Bundle();
                // The map screen receives request code 101 in the bundle, the current city under
                // the "ctiyName" key when one is known, and the current address text.
                bundle.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName)) {
                    bundle.putString("ctiyName", cityName);
                }
                bundle.putString("address", addressView.getText().toString().trim());
                mapIntent.putExtras(bundle);
                startActivityForResult(mapIntent, 101);
                break;
            case R.id.ll_scd_state://状态选择器
                // State uses the indexed sheet because its position is returned to the caller:
                // 待受理, 已受理 and 无效 give tags 1, 2, 4 and positions 0, 1, 2.
                showIndexedOptions(new String[]{"待受理" , "已受理" , "无效"},new String[]{"1", "2", "4"}, stateView);
                break;
            case R.id.ll_scd_area://区域选择器
                showAreaPicker(areaView);
                break;
            case R.id.ll_scd_demand_type://需求类型选择器
                showOptions(new String[]{"整租一室", "整租二室", "整租三室", "整租四室", "合租主卧", "合租次卧", "床位"},
                        new String[]{"1", "2", "3", "4", "5", "6", "7"}, demandTypeView);
                break;
            case R.id.ll_scd_price://价格选择器
                // Slider start values are fitted to 500–10000: an empty or non-numeric price falls
                // back to the bound, a min below 500 becomes 500, and a max above 10000 or below
                // 500 becomes 10000. Example: minPrice "300" and maxPrice "12000" open the slider
                // at 500 and 10000; "800" and "" open it at 800 and 10000.
                int min, max;
                try {
                    min = Integer.parseInt(minPrice);
                    if ((500 > min)) {
                        min = 500;
                    }
                } catch (Exception e) {
                    min = 500;
                }
                try {
                    max = Integer.parseInt(maxPrice);
                    if (10000 < max || 500 > max) {
                        max = 10000;
                    }
                } catch (Exception e) {
                    max = 10000;
                }
                // Opening the slider does not change minPrice or maxPrice; in this class they
                // change only in fillForm and getPrice.
                PriceSliderDialog.newInstance(500, 10000,
                        min, max, Currency.getInstance(Locale.getDefault()).getSymbol(), false)
                        .show(getSupportFragmentManager(), "slider");
                break;
            case R.id.ll_scd_check_time://入住时间
                // The picker is given the record's saved move-in date when there is one, otherwise
                // an empty string.
                showTimePicker(appointment != null && StringUtil.isNotEmpty(appointment.getNeedLiveTime()) ?
                        appointment.getNeedLiveTime() : "");
                break;
            case R.id.iv_ascd_yuyin://语音输入
                // The helper is given the note field; no reference to it is kept here.
                new SpeechInputHelper(context, noteInput);
                break;
            case R.id.bt_scd_submit://提交
                // Submission runs only when Utils.isNetworkAvailable reports a connection;
                // otherwise this click does nothing here.
                if (Utils.isNetworkAvailable()) {
                    submitInfo();
                }
                break;
        }
    }

    private void submitInfo() {
        // Builds the update body from the form: text fields and tagged choices are added only when
        // non-empty or non-null, so an untouched choice leaves its key out, while id,
        // custSourceType and the four area fields are always written.
        String url = ApiUrls.UPDATE_APPOINTMENT;
        JSONObject params = new JSONObject();
        try {
            // The record id comes from the bean passed in, so the update targets the appointment
            // this screen was opened for.
            params.put("id", appointment.getId());//预约客户ID
            if (StringUtil.isNotEmpty(nameInput.getText().toString().trim())) {
                params.put("name", nameInput.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(phoneInput.getText().toString().trim())) {
                params.put("phone", phoneInput.getText().toString().trim());
            }
            // Source and urgency tags hold dictionary ids set either by fillForm or by
            // showDictionaryOptions, and are sent as strings.
            if (sourceView.getTag() != null) {
                params.put("custSource", sourceView.getTag().toString());
            }
            if (focusTypeView.getTag() != null) {
                params.put("urgent", focusTypeView.getTag().toString());
            }
            if (sexView.getTag() != null) {
                params.put("sex", sexView.getTag());
            }
            // stateView gets a tag only from the state sheet, because fillForm sets its text
            // alone, so processState is sent only when the user picks a state on this screen.
            if (stateView.getTag() != null) {
                params.put("processState", stateView.getTag());
            }
            if (clientTypeView.getTag() != null) {
                params.put("custType", clientTypeView.getTag());
            }
            params.put("custSourceType", appointment.getCustSourceType());
            if (StringUtil.isNotEmpty(weixinInput.getText().toString().trim())) {
                params.put("weixin", weixinInput.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(minPrice)) {
                params.put("needMinPrice", minPrice);
            }
            if (StringUtil.isNotEmpty(maxPrice)) {
                params.put("needMaxPrice", maxPrice);
            }
            if (StringUtil.isNotEmpty(needLiveTime)) {
                params.put("needLiveTime", needLiveTime);//需要入住的日期
            }
            // After a reset in the area picker all four are empty strings and are still sent.
            params.put("needArea", needArea);//需求区域
            params.put("needAreaId", needAreaId);//需求区域id
            params.put("needBusiness", needBusiness);//需求商圈
            params.put("needBusinessId", needBusinessId);//需求商圈id
            if (StringUtil.isNotEmpty(addressView.getText().toString().trim())) {
                params.put("needAddress", addressView.getText().toString().trim());//需要地址
            }
            if (demandTypeView.getTag() != null) {
                params.put("needType", demandTypeView.getTag());//需要类型
            }
            if (StringUtil.isNotEmpty(noteInput.getText().toString().trim())) {
                params.put("needRemark", noteInput.getText().toString().trim());//需要备注
            }
            LogUtil.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // A response arriving after the activity has started finishing is ignored.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "提交资料返回：" + content);
                // The caller gets result code 100 with a "Refresh" extra, plus chooseViewPage when
                // a state was picked, and the screen closes; onFailure has no body, so the user
                // stays on the form.
                Intent intent = new Intent();
                intent.putExtra("Refresh", "This");
                if (chooseViewPage != -1) {
                    intent.putExtra("chooseViewPage", chooseViewPage);
                }
                setResult(100, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Record being edited, read from the "AppointmentDetailBean" intent extra in initView; it
     * stays null if the extra is missing or unreadable, and fillForm is then skipped.
     */
    private AppointmentDetailBean appointment;

    @Override
    protected void initData() {
        // Both dictionaries are requested up front with the cache-only codes 1 and 4, so a later
        // tap can show the sheet without waiting.
        DictionaryManager.instance().getChengDuList(ReserveEditInformationActivity.this, false, dictionaryHandler, 1);
        DictionaryManager.instance().getLaiYuanList(ReserveEditInformationActivity.this, false, dictionaryHandler, 4);
        // Default client type is "2" (私客) as a tag with no text; fillForm replaces it when the
        // record has a type.
        clientTypeView.setTag("2");
        if (appointment != null) {
            fillForm();
        }
    }

    /**
     * Every clickable row, the call-log icon, the voice icon and the submit button share onClick.
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findView(R.id.iv_scd_callLog).setOnClickListener(this);
        findView(R.id.ll_scd_source).setOnClickListener(this);
        findView(R.id.ll_scd_focus_type).setOnClickListener(this);
        findView(R.id.ll_scd_sex).setOnClickListener(this);
        findView(R.id.ll_scd_client_type).setOnClickListener(this);
        findView(R.id.ll_scd_address).setOnClickListener(this);
        findView(R.id.ll_scd_state).setOnClickListener(this);
        findView(R.id.ll_scd_area).setOnClickListener(this);
        findView(R.id.ll_scd_demand_type).setOnClickListener(this);
        findView(R.id.ll_scd_price).setOnClickListener(this);
        findView(R.id.ll_scd_check_time).setOnClickListener(this);
        findView(R.id.iv_ascd_yuyin).setOnClickListener(this);
        findView(R.id.bt_scd_submit).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // Sets the status-bar spacer and the title text.
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("编辑资料");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The form layout is added to the base class's parent layout before the lookups below,
        // which need its views to exist.
        addViewToParentLayout(View.inflate(this, R.layout.activity_edit_tenant_information, null));
        try {
            // A failed read is swallowed and leaves appointment null, so the screen opens as an
            // empty form.
            appointment = getIntent().getParcelableExtra("AppointmentDetailBean");
        } catch (Exception e) {
        }
        nameInput = findEditText(R.id.et_scd_name);
        phoneInput = findEditText(R.id.et_scd_phone);
        sourceView = findTextView(R.id.tv_scd_source);
        focusTypeView = findTextView(R.id.tv_scd_focus_type);
        sexView = findTextView(R.id.tv_scd_sex);
        clientTypeView = findTextView(R.id.tv_scd_client_type);
        stateView = findTextView(R.id.tv_scd_state);
        weixinInput = findEditText(R.id.et_scd_weiXin);
        areaView = findTextView(R.id.tv_scd_area);
        addressView = findTextView(R.id.tv_scd_address);
        demandTypeView = findTextView(R.id.tv_scd_demand_type);
        minPriceView = findTextView(R.id.tv_scd_min_price);
        maxPriceView = findTextView(R.id.tv_scd_max_price);
        checkTimeView = findTextView(R.id.tv_scd_check_time);
        noteInput = findEditText(R.id.et_scd_note);
        // The source-type row is hidden, but custSourceType is still sent from the record's own
        // value in submitInfo.
        findView(R.id.rl_scd_sourceType).setVisibility(View.GONE);
        // Registration here enables getPrice; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void showExitDialog() {
        // Yes and no both go to exitListener, which tells them apart by button id.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否确定退出？");
        dialog.setButton(getString(R.string.yes), exitListener);
        dialog.setButton2(getString(R.string.no), exitListener);
        dialog.show();
    }

    /**
     * Only the positive button leaves the screen, without saving and without setting a result; the
     * negative button just lets the dialog close.
     */
    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    finishPage();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    private void finishPage() {
        finish();
    }


    /**
     * Copies the record into the form, pairing display text with the code tag that submitInfo
     * sends; an empty field in the record leaves the view as it was, so defaults such as the
     * client-type tag remain.
     */
    private void fillForm() {
        if (StringUtil.isNotEmpty(appointment.getName())) {
            nameInput.setText(appointment.getName());
        }
        if (StringUtil.isNotEmpty(appointment.getPhone())) {
            phoneInput.setText(appointment.getPhone());
        }
        DictionaryBean custSource = appointment.getCustSource();
        if (custSource != null) {
            if (StringUtil.isNotEmpty(custSource.getKey())) {
                sourceView.setText(custSource.getKey());
            }
            if (StringUtil.isNotEmpty(custSource.getId())) {
                sourceView.setTag(custSource.getId());
            }
        }
        DictionaryBean urgent = appointment.getUrgent();
        if (urgent != null) {
            if (StringUtil.isNotEmpty(urgent.getKey())) {
                focusTypeView.setText(urgent.getKey());
            }
            if (StringUtil.isNotEmpty(urgent.getId())) {
                focusTypeView.setTag(urgent.getId());
            }
        }
        // Any non-empty sex other than "1" is shown as 女 with tag "0"; for example "2" becomes 女
        // and "0".
        if (StringUtil.isNotEmpty(appointment.getSex())) {
            if ("1".equals(appointment.getSex())) {
                sexView.setText("男");
                sexView.setTag("1");
            } else {
                sexView.setText("女");
                sexView.setTag("0");
            }
        }
        // An unknown custType leaves the view text unchanged but still becomes the tag, so the
        // record's own code is sent back on save.
        if (StringUtil.isNotEmpty(appointment.getCustType())) {
            if ("1".equals(appointment.getCustType())) {
                clientTypeView.setText("公客");
            } else if ("2".equals(appointment.getCustType())) {
                clientTypeView.setText("私客");
            }
            clientTypeView.setTag(appointment.getCustType());
        }
        // Only the text is set, through AppointmentDetailUtil.chooseState; the tag stays null (see
        // submitInfo).
        if (StringUtil.isNotEmpty(appointment.getProcessState())) {
            stateView.setText(AppointmentDetailUtil.chooseState(appointment.getProcessState()));
        }
        if (StringUtil.isNotEmpty(appointment.getWeixin())) {
            weixinInput.setText(appointment.getWeixin());
        }
        // Joins city, area and business with "/", skipping empty parts, and copies the non-empty
        // names into the fields: city "A", area "" and business "C" give "A/C"; when all are empty
        // the view is cleared.
        StringBuilder textArea = new StringBuilder();
        if (StringUtil.isNotEmpty(appointment.getCityName())
                || StringUtil.isNotEmpty(appointment.getNeedArea())
                || StringUtil.isNotEmpty(appointment.getNeedBusiness())) {
            if (StringUtil.isNotEmpty(appointment.getCityName())) {
                textArea = new StringBuilder(appointment.getCityName());
                cityName = appointment.getCityName();
            }
            if (StringUtil.isNotEmpty(appointment.getNeedArea())) {
                if (StringUtil.isNotEmpty(textArea.toString())) {
                    textArea.append("/").append(appointment.getNeedArea());
                } else {
                    textArea = new StringBuilder(appointment.getNeedArea());
                }
                needArea = appointment.getNeedArea();
            }
            if (StringUtil.isNotEmpty(appointment.getNeedBusiness())) {
                if (StringUtil.isNotEmpty(textArea.toString())) {
                    textArea.append("/").append(appointment.getNeedBusiness());
                } else {
                    textArea = new StringBuilder(appointment.getNeedBusiness());
                }
                needBusiness = appointment.getNeedBusiness();
            }
        }
        areaView.setText(textArea);

        if (StringUtil.isNotEmpty(appointment.getCityId())) {
            appointment.getCityId();
        }
        // Ids are copied separately from the names, so a record with a name but no id submits the
        // name with an empty id.
        if (StringUtil.isNotEmpty(appointment.getNeedAreaId())) {
            needAreaId = appointment.getNeedAreaId();
        }
        if (StringUtil.isNotEmpty(appointment.getNeedBusinessId())) {
            needBusinessId = appointment.getNeedBusinessId();
        }

        if (StringUtil.isNotEmpty(appointment.getNeedAddress())) {
            addressView.setText(appointment.getNeedAddress());
        }
        // needType codes 1–7 map to the seven labels in order, matching the demand-type sheet in
        // onClick; any other code leaves the text unchanged but is still stored as the tag.
        if (StringUtil.isNotEmpty(appointment.getNeedType())) {
            final String[] demand = new String[]{"整租一室",
                    "整租二室", "整租三室", "整租四室",
                    "合租主卧", "合租次卧", "床位"};
            final String[] demandId = new String[]{"1", "2", "3", "4", "5", "6", "7"};
            String needType = appointment.getNeedType();
            if ("1".equals(needType)) {
                demandTypeView.setText(demand[0]);
            } else if ("2".equals(needType)) {
                demandTypeView.setText(demand[1]);
            } else if ("3".equals(needType)) {
                demandTypeView.setText(demand[2]);
            } else if ("4".equals(needType)) {
                demandTypeView.setText(demand[3]);
            } else if ("5".equals(needType)) {
                demandTypeView.setText(demand[4]);
            } else if ("6".equals(needType)) {
                demandTypeView.setText(demand[5]);
            } else if ("7".equals(needType)) {
                demandTypeView.setText(demand[6]);
            }
            demandTypeView.setTag(appointment.getNeedType());
        }
        // Stored prices feed both the slider start values and submitInfo; the max hint is cleared
        // as in getPrice.
        if (StringUtil.isNotEmpty(appointment.getNeedMinPrice())) {
            minPrice = appointment.getNeedMinPrice();
            ((TextView) findView(R.id.tv_scd_min_price)).setText(appointment.getNeedMinPrice());
        }
        if (StringUtil.isNotEmpty(appointment.getNeedMaxPrice())) {
            maxPrice = appointment.getNeedMaxPrice();
            ((TextView) findView(R.id.tv_scd_max_price)).setText(appointment.getNeedMaxPrice());
            ((TextView) findView(R.id.tv_scd_max_price)).setHint("");
        }
        // Dates are shown with dots instead of dashes but kept with dashes in needLiveTime, so a
        // value like yyyy-MM-dd shows as yyyy.MM.dd.
        if (StringUtil.isNotEmpty(appointment.getNeedLiveTime())) {
            checkTimeView.setText(appointment.getNeedLiveTime().replace("-", "."));
            needLiveTime = appointment.getNeedLiveTime();
        }
        if (StringUtil.isNotEmpty(appointment.getNeedRemark())) {
            noteInput.setText(appointment.getNeedRemark());
        }
    }

    private void showAreaPicker(View view) {
        AreaPickerDialog areaPickerDialog = new AreaPickerDialog(this);
        // The listener is set after show; each callback rewrites cityName and the need* fields
        // together with the text in areaView so that what is shown matches what is submitted.
        areaPickerDialog.show(view);
        areaPickerDialog.setListener(new AreaPickerDialog.AreaSelectListener() {

            @Override
            public void onReset() {
                areaView.setText(cityName);
                needAreaId = "";
                needBusinessId = "";
                needArea = "";
                needBusiness = "";
                cityName = "";
                areaId = "";
                areaView.setText("");
            }

            @Override
            public void onProvinceSelected(AreaCircleBean province) {
                needAreaId = "";
                needArea = "";
                needBusinessId = "";
                needBusiness = "";
                cityName = province.getName();
                areaId = province.getId();
                areaView.setText(cityName);
            }

            @Override
            public void onCitySelected(AreaCircleBean province, AreaCircleBean city) {
                if (city != null && StringUtil.isNotEmpty(city.getName())) {
                    needAreaId = city.getId();
                    areaView.setText(cityName + "/" + city.getName());
                    needArea = city.getName();
                    needBusiness = "";
                    needBusinessId = "";
                }
            }

            @Override
            public void onAreaSelected(AreaCircleBean province, AreaCircleBean city, AreaCircleBean area) {
                if (city != null
                        && StringUtil.isNotEmpty(city.getName())
                        && StringUtil.isNotEmpty(area.getName())) {
                    needAreaId = city.getId();
                    needBusinessId = area.getId();
                    needArea = city.getName();
                    needBusiness = area.getName();
                    areaView.setText(cityName + "/" + city.getName() + "/" + area.getName());
                }
            }
        });
    }


    // 入住时间
    private void showTimePicker(String dateTime) {
        Utils.closeInPut(this);
        com.bigkoo.pickerview.TimePickerView.Builder timePickerBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStr = DateUtils.toFormatTime_yyyyMMdd(date);
                // A formatted date containing "1900" is ignored and the previous date stays;
                // otherwise the dashed form is kept for submit and the dotted form is shown.
                if (!timeStr.contains("1900")) {
                    checkTimeView.setText(timeStr.replace("-", "."));
                    needLiveTime = timeStr;
                }
            }
        });
        // Only the year, month and day columns are shown.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setSubCalSize(16);
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pvTime = timePickerBuilder.build();
        pvTime.isLunarCalendar();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * The key passed here by the base class opens the same exit confirmation as the back icon.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        showExitDialog();
    }


    /**
     * values must be at least as long as labels, because values[i] is read for every label. The
     * picked index goes to chooseViewPage.
     */
    public void showIndexedOptions(String[] labels, String[] values, TextView textView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            String value = values[i];
            // The loop index is copied into a local so each item's listener records its own
            // position, since a lambda or inner class cannot capture the changing loop variable.
            int index = i;
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(label);
                    textView.setTag(value);
                    chooseViewPage = index;
                }
            });
        }
        actionSheet.show();
    }

    /**
     * Same as showIndexedOptions but without recording the position; values must be at least as
     * long as labels.
     */
    public void showOptions(String[] labels, String[] values, TextView textView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            String value = values[i];
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(label);
                    textView.setTag(value);
                }
            });
        }
        actionSheet.show();
    }

    // 字典选项选择器
    public void showDictionaryOptions(List<DictionaryBean> beans, TextView textView) {
        // Each item shows the bean's key and, when picked, stores its id as the tag; an empty list
        // opens a sheet with no items.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (DictionaryBean bean : beans) {
            actionSheet.addItem(bean.getKey(), ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(bean.getKey());
                    textView.setTag(bean.getId());
                }
            });
        }
        actionSheet.show();
    }


    /**
     * Move-in date kept in dashed form; while it is empty it is left out of the update.
     */
    private String needLiveTime = "";

    /**
     * Wrapper over findViewById, used for rows that are only clicked or hidden and for the price
     * views in fillForm.
     */
    protected View findView(int resId) {
        return findViewById(resId);
    }

    /**
     * Unregisters from EventBus before the base teardown, matching the registration in initView.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
