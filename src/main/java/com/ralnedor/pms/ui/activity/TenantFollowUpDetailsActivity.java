/*
 * Drives the follow-up screen for one tenant record. It shows the record's header fields, lists
 * its follow-up entries in a pull-to-refresh list, and lets the user add entries, change status,
 * importance, area and price, and run the bottom-menu actions: remind, reserve, sign, assign,
 * convert and mark invalid. initView binds the views and registers for EventBus,
 * initOnClickListener routes clicks into onClick, and initData reads the intent extras, starts the
 * dictionary loads through messageHandler, then either fills the header at once or fetches the
 * record first. Successful edits set dataChanged and reload through loadGuestDetail, and exitPage
 * then posts a ResourceTenantEvent so the calling list refreshes. chooseResource ("private_guest"
 * or "public_guest") selects the labels and permission codes used throughout.
 */
package com.ralnedor.pms.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.bean.ConEvent;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FragmentSwitchPageBean;
import com.ralnedor.pms.bean.Guest;
import com.ralnedor.pms.bean.GuestFollowUp;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.Personnel;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.SerializableHashMap;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ResourceTenantEvent;
import com.ralnedor.pms.listener.EmojiFilterWatcher;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.DictionaryManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.ResourceOwnerTenantStatusUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.GuestFollowUpAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.AreaPickerDialog;
import com.ralnedor.pms.dialog.PriceSliderDialog;
import com.ralnedor.pms.dialog.ResourcePoolRemindDialog;
import com.ralnedor.pms.dialog.SpeechInputHelper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 跟进详情 */
public class TenantFollowUpDetailsActivity extends BaseActivity implements OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * List view for follow-up entries; it gets a LinearLayoutManager and followUpAdapter in
     * initRecycler.
     */
    private RecyclerView recyclerView;
    /**
     * Built over followUpList, so the loaders change that list and then tell this adapter to
     * redraw.
     */
    private GuestFollowUpAdapter followUpAdapter;
    /**
     * Backing list shared with followUpAdapter. Both loaders insert each server item at index 0,
     * so the list runs in the reverse of the server's order.
     */
    private List<GuestFollowUp> followUpList = new ArrayList<>();
    /**
     * chooseResource comes from the intent. Its empty default matches neither "private_guest" nor
     * "public_guest", so permission-gated branches do nothing. remarkText holds the trimmed input
     * captured just before submitFollowUp.
     */
    private String chooseResource = "", remarkText = "";
    /**
     * Tappable badge behind stateView; its background is picked from the record's status.
     */
    private RelativeLayout stateLayout;
    /**
     * followTime and followInfo come from the remind dialog, and submitFollowUp sends a reminder
     * only when both are non-empty. minPrice and maxPrice come from ConEvent. All four are cleared
     * after a successful follow-up submit.
     */
    private String followTime = "", followInfo = "", minPrice = "", maxPrice = "";
    /**
     * Follow-type dictionary, filled by messageHandler cases 0 and 1. Its first entry is the
     * default type when the record has none.
     */
    private List<DictionaryBean> followModeList = new ArrayList<>();
    /**
     * Importance dictionary, filled by messageHandler cases 2 and 3 and shown by
     * showImportancePicker.
     */
    private ArrayList<DictionaryBean> importanceList = new ArrayList<>();
    /**
     * stateView, followModeView and importanceView keep the chosen dictionary id in their view
     * tag, and the submit methods read those tags back.
     */
    private TextView stateView, followModeView, importanceView, remarkView, editButton;
    /**
     * Full-screen backdrop; tapping it only hides the soft keyboard.
     */
    private View backgroundView;
    /**
     * canRefresh lets only one list request run at a time: onRefresh clears it before a request
     * and finishRefreshing sets it again. needRefresh forces the next pull to reload page one.
     * requestAutoRefresh sets it and a successful loadFollowUpList clears it.
     */
    private boolean canRefresh = true, needRefresh;
    /**
     * Pull-down container; in initRecycler its refresh gesture drives both the first load and
     * loading older pages.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Six-column bottom action grid, filled by initBottomMenu.
     */
    private GridView bottomGrid;
    /**
     * Follow-up text input; its trimmed text is the entry body in submitFollowUp.
     */
    private EditText inputEdit;
    /**
     * Paging state for the follow-up list. loadFollowUpList resets it and both loaders read its
     * page number.
     */
    private LoadMore loadMore;
    /**
     * The selected area (city, town, district) is seeded from the record in fillGuestInfo, changed
     * by the area picker and sent by submitGuestInfo. minPriceInput and maxPriceInput are the
     * record's stored range and seed the price slider.
     */
    private String cityId, cityName, townId, townName, districtId, districtName, minPriceInput, maxPriceInput;
    /**
     * The record shown. It comes from the intent, or from loadGuestDetail when only an id was
     * passed, and loadGuestDetail replaces it after each server update.
     */
    private Guest guest;
    /**
     * The "id" extra. It is the record id when isResource is set, and the list-request fallback
     * when guest has no id.
     */
    private String intentId;
    /**
     * Non-empty means the screen opened with an id only, so the details must be fetched before the
     * header or list can load.
     */
    private String isResource;
    /**
     * Set by any successful server change so that exitPage tells the caller to refresh.
     */
    private boolean dataChanged = false;

    /**
     * Receives DictionaryManager results, with msg.what echoing the code passed in. Codes 0 and 2
     * are the silent loads from initData. Codes 1 and 3 come from a tap that found the list empty,
     * so those cases also open the matching picker once the data is in.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dictionary loads are asynchronous and may return after the screen has started
            // closing; stop before touching views.
            if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
            switch (msg.what) {
                case 0:
                    followModeList.clear();
                    followModeList.addAll(msg.getData().getParcelableArrayList("list"));
                    // Applies the default follow type only when the record has no type of its own.
                    refreshFollowMode();
                    break;
                case 1:
                    followModeList.clear();
                    followModeList.addAll(msg.getData().getParcelableArrayList("list"));
                    refreshFollowMode();
                    showFollowModePicker(followModeList, followModeView);
                    break;
                case 2:
                    importanceList.clear();
                    importanceList.addAll(msg.getData().getParcelableArrayList("list"));
                    break;
                case 3:
                    importanceList.clear();
                    importanceList.addAll(msg.getData().getParcelableArrayList("list"));
                    showImportancePicker(importanceList, importanceView);
                    break;
            }
        }
    };
    /**
     * Confirm handler shared by both conversion prompts: a private tenant becomes public and a
     * public tenant becomes private.
     */
    private DialogInterface.OnClickListener transferListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // The prompts set only one button, added through setButton, which is the positive
                // button, so only that press reaches here.
                case AlertDialog.BUTTON_POSITIVE:
                    if (chooseResource.equals("private_guest")) {
                        convertToPublic();
                    } else if (chooseResource.equals("public_guest")) {
                        convertToPrivate();
                    }
                    break;
            }
        }
    };
    /**
     * Confirm handler for the invalid prompt built in showInvalidDialog.
     */
    private DialogInterface.OnClickListener invalidListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    markInvalid();
                    break;
            }
        }
    };

    /**
     * Fades the view from 0.5 to 0 alpha over 350 ms and sets it GONE at 345 ms, just before the
     * fade ends, so the view is gone as it reaches full transparency.
     */
    public void downAlphaAnim(final View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.500f, 0);
        objectAnimator.setDuration(350);
        objectAnimator.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 345);
    }

    /**
     * EventBus delivers ConEvent on the main thread because of this subscription, made in
     * initView. The price range is stored for the next follow-up, and when isSubmit is true a
     * follow-up goes out at once carrying the current remarkText, reminder and price fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrice(ConEvent conEvent) {
        minPrice = conEvent.getMinPrice();
        maxPrice = conEvent.getMaxPrice();
        if (conEvent.isSubmit()) {
            submitFollowUp();
        }
    }

    /**
     * Request codes match the ones passed to startActivityForResult: 100 edit, 110 reserve search,
     * 120 signing search, 130 pick assignee, 140 remark. Each case needs only a non-null intent;
     * resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 100:
                if (intent != null) {
                    // The edit screen asks for a reload by setting the extra "Refresh" to "This";
                    // any other value leaves the header as it was.
                    if ("This".equals(intent.getStringExtra("Refresh"))) {
                        dataChanged = true;
                        loadGuestDetail();
                    }
                }
                break;
            case 110: // 预定
                if (intent != null) {
                    try {
                        // These start empty so a missing extra is passed on as "" rather than
                        // null.
                        String houseId = "";
                        String hetongNum = "";
                        String houseAddress = "";
                        if (StringUtil.isNotEmpty(intent.getStringExtra("houseId"))) {
                            houseId = intent.getStringExtra("houseId");
                        }
                        if (StringUtil.isNotEmpty(intent.getStringExtra("houseAddress"))) {
                            houseAddress = intent.getStringExtra("houseAddress");
                        }
                        if (StringUtil.isNotEmpty(intent.getStringExtra("hetongNum"))) {
                            hetongNum = intent.getStringExtra("hetongNum");
                        }
                        // Starts the reservation screen for the house returned by the search.
                        openHousingReserve(houseAddress, houseId, hetongNum);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 120: // 签约
                if (intent != null) {
                    try {
                        String houseId = "";
                        String hetongNum = "";
                        String houseAddress = "";
                        if (StringUtil.isNotEmpty(intent.getStringExtra("houseId"))) {
                            houseId = intent.getStringExtra("houseId");
                        }
                        if (StringUtil.isNotEmpty(intent.getStringExtra("houseAddress"))) {
                            houseAddress = intent.getStringExtra("houseAddress");
                        }
                        if (StringUtil.isNotEmpty(intent.getStringExtra("hetongNum"))) {
                            hetongNum = intent.getStringExtra("hetongNum");
                        }
                        // Same extraction as case 110, but it starts signing with PersonInfo built
                        // from the record.
                        startSigning(houseAddress, houseId, hetongNum);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;
            case 130: // 选择指派房管家
                if (intent != null) {
                    // The chosen person comes back as the "personnel" parcelable and is confirmed
                    // in a dialog before assignGuest runs.
                    confirmAssign(intent.<Personnel>getParcelableExtra("personnel"));
                }
                break;
            case 140: // 添加备注
                if (intent != null) {
                    // The remark editor posts to UPDATE_GUEST itself, so only a reload is needed
                    // here.
                    dataChanged = true;
                    loadGuestDetail();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the branches that launch another screen with extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Each tenant type has its own edit permission code. The keyboard is closed before
            // EditTenantInformationActivity opens, and its result returns under code 100.
            case R.id.tv_tfour_size13_: // 编辑
                if (chooseResource.equals("private_guest")) {
                    if (Utils.havePermissions(true, "fq_zyc_zk_sk_bj")) {
                        Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
                        bundle.putString("chooseResource", chooseResource);
                        bundle.putParcelable("Guest", guest);
                        startActivityForResult(new Intent(context, EditTenantInformationActivity.class).putExtras(bundle), 100);
                    }
                } else if (chooseResource.equals("public_guest")) {
                    if (Utils.havePermissions(true, "fq_zyc_zk_gk_bj")) {
                        Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
                        bundle.putString("chooseResource", chooseResource);
                        bundle.putParcelable("Guest", guest);
                        startActivityForResult(new Intent(context, EditTenantInformationActivity.class).putExtras(bundle), 100);
                    }
                }
                break;
            case R.id.v_afu_background: // 背景
                Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
                break;
            case R.id.iv_tfour_back: // 返回
                exitPage();
                break;
            // An empty list starts a dictionary load with code 1, and messageHandler opens the
            // picker when it arrives. Otherwise the picker opens at once.
            case R.id.ll_afu_followMode: // 跟进方式
                if (followModeList == null || followModeList.size() == 0) {
                    DictionaryManager.instance().getGenJinTypeList(TenantFollowUpDetailsActivity.this, true, messageHandler, 1);
                    break;
                }
                if (followModeList.size() > 0) {
                    showFollowModePicker(followModeList, followModeView);
                }
                break;
            // The slider range is fixed at 500 to 10000. The start min is the stored min raised to
            // at least 500, or 500 when missing or not a number. The start max is kept only within
            // 500 to 10000, otherwise it is 10000. Example: stored "300" and "12000" start at 500
            // and 10000; "800" and "3000" start at 800 and 3000.
            case R.id.ll_afu_seeTime: // 可接受价格
                Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
                int minPriceTemp = 500;
                int maxPriceTemp = 10000;
                try {
                    minPriceTemp = Integer.parseInt(minPriceInput);
                    if (500 > minPriceTemp) {
                        minPriceTemp = 500;
                    }
                } catch (Exception e) {
                    minPriceTemp = 500;
                }
                try {
                    int parsedMax = Integer.parseInt(maxPriceInput);
                    if (10000 >= parsedMax && 500 <= parsedMax) {
                        maxPriceTemp = parsedMax;
                    }
                } catch (Exception e) {

                }
                // The currency symbol comes from the device locale's currency.
                PriceSliderDialog priceDialog = PriceSliderDialog.newInstance(500, 10000, minPriceTemp, maxPriceTemp, Currency.getInstance(Locale.getDefault()).getSymbol(), true);
                priceDialog.show(getSupportFragmentManager(), "slider");
                break;
            // The area row, its text and its icon all open the same picker, anchored to whichever
            // was tapped.
            case R.id.ll_afu_address: // 可接受区域
            case R.id.tv_afu_address:
            case R.id.iv_afu_address:
                showAreaPicker(v);
                break;
            case R.id.iv_afu_flYuyin: // 语音
                // Creating the helper with the input is all this does; it fills inputEdit itself.
                new SpeechInputHelper(TenantFollowUpDetailsActivity.this, inputEdit);
                break;
            // Same lazy-load pattern as follow mode, using code 3 so the picker opens after
            // loading.
            case R.id.ll_afu_cdState: // 程度
                if (importanceList == null || importanceList.size() == 0) {
                    DictionaryManager.instance().getChengDuList(TenantFollowUpDetailsActivity.this, true, messageHandler, 3);
                    break;
                }
                if (importanceList.size() > 0) {
                    showImportancePicker(importanceList, importanceView);
                }
                break;
            case R.id.rl_afu_state:
                // The labels and the tags "1" to "5" are parallel arrays; a pick stores the tag on
                // stateView and submits it.
                showOptionPicker(new String[]{"正常", "我租", "他租", "已退", "无效"}, new String[]{"1", "2", "3", "4", "5"}, stateView);
                break;
            // Entries need the permission for the current tenant type and non-blank text after
            // trimming; blank text only shows a toast.
            case R.id.tv_afu_button: // 提交跟进内容
                if (chooseResource.equals("private_guest")) {
                    if (Utils.havePermissions(true, "fq_zyc_zk_sk_gj")) {
                        remarkText = inputEdit.getText().toString().trim();
                        if (StringUtil.isNotEmpty(remarkText)) {
                            submitFollowUp();
                        } else {
                            showToast("请输入跟进内容");
                        }
                    }
                } else if (chooseResource.equals("public_guest")) {
                    if (Utils.havePermissions(true, "fq_zyc_zk_gk_gj")) {
                        remarkText = inputEdit.getText().toString().trim();
                        if (StringUtil.isNotEmpty(remarkText)) {
                            submitFollowUp();
                        } else {
                            showToast("请输入跟进内容");
                        }
                    }
                }
                break;
            // Opens the remark editor; its result returns under code 140.
            case R.id.ll_afu_remark: // 添加备注
                openRemarkEditor();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any touch-down that reaches the activity, outside views that consume it, hides the soft
        // keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.closeInPut(TenantFollowUpDetailsActivity.this, findEditText(R.id.et_afu_input));
        }
        return super.onTouchEvent(motionEvent);
    }

    // 提交跟进记录
    private void submitFollowUp() {
        // Only non-empty values go into the payload, so unset fields are left out rather than sent
        // as blanks. On success, the reminder, price and text are cleared so they are not sent
        // again, and both the header and the list reload.
        String requestURL = ApiUrls.ADD_FOLLOW_UP;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            }
            if (StringUtil.isNotEmpty(remarkText)) {
                jsonObject.put("gfInfo", remarkText);
            }
            // The tag is the follow-type id set by refreshFollowMode or showFollowModePicker.
            if (followModeView.getTag() != null) {
                jsonObject.put("gfTypeId", followModeView.getTag());
            }
            if (StringUtil.isNotEmpty(followModeView.getText().toString().trim())) {
                jsonObject.put("gfTypeName", followModeView.getText().toString().trim());
            }
            // A reminder is sent only as a pair: isRemind=1 with time and info. If the dialog
            // supplied only one of them, neither is sent.
            if (StringUtil.isNotEmpty(followTime) && StringUtil.isNotEmpty(followInfo)) {
                jsonObject.put("isRemind", 1);
                jsonObject.put("gfMsgTime", followTime);
                jsonObject.put("gfMsgInfo", followInfo);
            }
            if (StringUtil.isNotEmpty(minPrice)) {
                jsonObject.put("guMinMoney", minPrice);
            }
            if (StringUtil.isNotEmpty(maxPrice)) {
                jsonObject.put("guMaxMoney", maxPrice);
            }
            LogUtil.e("TAG------", "提交跟进" + "URL: " + requestURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                LogUtil.e("TAG------", "提交跟进" + "返回: " + result);
                try {
                    // Clearing the reminder and price here keeps the next entry, or a ConEvent
                    // submit, from repeating them.
                    minPrice = "";
                    maxPrice = "";
                    remarkText = "";
                    followInfo = "";
                    followTime = "";
                    inputEdit.setText("");
                    dataChanged = true;
                    // Reloads the header, since the server may have changed the record's follow
                    // type or price.
                    loadGuestDetail();
                    // Sets needRefresh so the pull-down this starts reloads page one and includes
                    // the new entry.
                    requestAutoRefresh();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    private void initRecycler() {
        // Shows or hides the empty background before the first load, based on the still-empty
        // list.
        updateListBackground();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        followUpAdapter = new GuestFollowUpAdapter(context, R.layout.item_followup_details, followUpList);
        recyclerView.setAdapter(followUpAdapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off at the bottom; older pages come in through pull-down, where onRefresh
        // chooses loadMoreFollowUp.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        followUpAdapter.setOnItemClickListener(this);
    }

    /**
     * Marks the record invalid. On success it leaves through exitPage with dataChanged set so the
     * caller's list refreshes.
     */
    private void markInvalid() {
        String requestURL = ApiUrls.MARK_GUEST_INVALID;
        JSONObject jsonObject = new JSONObject();
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            jsonObject.put("guId", guest.getGuId());
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                dataChanged = true;
                exitPage();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Claims a public record for the current user, sending their id and nickname as the new owner.
     * On success it posts a ResourceTenantEvent with switchPage(0), refreshOne(0) and
     * refreshTwo(1), then finishes directly without going through exitPage.
     */
    private void convertToPrivate() {
        String requestURL = ApiUrls.GUEST_TO_PRIVATE;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("guId", guest.getGuId());
            }
            User user = BaseApplication.getCurrentUser();
            if (user != null) {
                if (StringUtil.isNotEmpty(user.getId())) {
                    jsonObject.put("guNowCreateId", user.getId());
                }
                if (StringUtil.isNotEmpty(user.getNickName())) {
                    jsonObject.put("guNowCreateName", user.getNickName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0).refreshTwo(1));
                EventBus.getDefault().post(new ResourceTenantEvent(bundle));
                finish();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Moves a private record to the public pool. On success it posts the same event as
     * convertToPrivate but with switchPage(1), then finishes.
     */
    private void convertToPublic() {
        String requestURL = ApiUrls.GUEST_TO_PUBLIC;
        JSONObject jsonObject = new JSONObject();
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            jsonObject.put("guId", guest.getGuId());
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(0).refreshTwo(1));
                EventBus.getDefault().post(new ResourceTenantEvent(bundle));
                finish();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * The house id is also stored in the static AppConfig.houseId before the reservation screen
     * starts. That screen is started without a result.
     */
    public void openHousingReserve(String houseAddress, String houseId, String hetongNum) {
        AppConfig.houseId = houseId;
        Bundle bundle = new Bundle();
        bundle.putString("address", houseAddress);
        bundle.putString("houseId", houseId);
        bundle.putString("hetongNum", hetongNum);
        context.startActivity(new Intent(context, HousingReserveActivity.class).putExtras(bundle));

    }

    // 填充租客信息
    private void fillGuestInfo() {
        // Copies the record into the header views and seeds the fields later edits rely on: the
        // price inputs, the area ids and names, and the importance tag. It has to run after guest
        // is set, and again each time loadGuestDetail replaces it.
        String price = "暂无";
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())) {
            ((TextView) findViewById(R.id.tv_afu_name)).setText(guest.getGuHouseUserId().getNickname());
        }
        // Price label: min "1000" with max "2000" shows "1000 - 2000"; only a max of "2000" shows
        // "2000"; neither keeps "暂无".
        if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            price = guest.getGuMinMoney();
            minPriceInput = guest.getGuMinMoney();
        }
        if (StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            maxPriceInput = guest.getGuMaxMoney();
            if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
                price = price + " - " + maxPriceInput;
            } else {
                price = maxPriceInput;
            }
        }
        ((TextView) findViewById(R.id.tv_afu_seeTime)).setText("可接受价格: " + price);

        // The importance id goes into the tag so submitGuestInfo can send it back unchanged when
        // another field is edited.
        DictionaryBean dictionaryBean = guest.getGuImportanceTypeId();
        if (dictionaryBean != null) {
            if (StringUtil.isNotEmpty(dictionaryBean.getKey())) {
                importanceView.setText("程度: " + dictionaryBean.getKey());
            }
            if (StringUtil.isNotEmpty(dictionaryBean.getId())) {
                importanceView.setTag(dictionaryBean.getId());
            }
        }

        // The note gets three spaces plus one more, and an edit icon ImageSpan covers that last
        // space, from start-1 to start. Example: note "ab" becomes "备注: ab" plus four spaces, with
        // the icon drawn in place of the final space.
        if (StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan span = new ImageSpan(bm);
            String remark = "备注: " + guest.getGuGuestNote() + "   ";
            remark = remark + " ";
            int start = remark.length();
            SpannableString spannableString = new SpannableString(remark);
            spannableString.setSpan(span, start - 1, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            remarkView.setText(spannableString.subSequence(0, start));
        } else {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.text_edit);
            ImageSpan span = new ImageSpan(bm);
            String remark = "备注: 暂无" + "   ";
            remark = remark + " ";
            int start = remark.length();
            SpannableString spannableString = new SpannableString(remark);
            spannableString.setSpan(span, start - 1, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            remarkView.setText(spannableString.subSequence(0, start));
        }
        // Sets up the call icon with the record's phone number.
        if (guest.getGuHouseUserId() != null) {
            Utils.callPhone(findViewById(R.id.iv_afu_callPhone), guest.getGuHouseUserId().getPhone());
        }
        // Status text and badge background both come from guNewStatus.
        stateView.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
        stateLayout.setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(context, guest.getGuNewStatus()));
        // Seeding these from the record lets a later picker change or status edit send the
        // existing area back unchanged.
        townId = guest.getGuTownId();
        townName = guest.getGuTownName();
        districtId = guest.getGuDistrictId();
        districtName = guest.getGuDistrictName();
        cityId = guest.getGuCityId();
        cityName = guest.getGuCityName();
        // Joins the non-empty parts with "/". Example: city "A" with district "C" and no town
        // gives "可接受区域: A/C".
        String areaLevel = "可接受区域: 暂无";
        if (StringUtil.isNotEmpty(guest.getGuCityName()) || StringUtil.isNotEmpty(guest.getGuTownName()) || StringUtil.isNotEmpty(guest.getGuDistrictName())) {
            if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                areaLevel = "可接受区域: " + guest.getGuCityName();
            }
            if (StringUtil.isNotEmpty(guest.getGuTownName())) {
                if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                    areaLevel = areaLevel + "/" + guest.getGuTownName();
                } else {
                    areaLevel = "可接受区域: " + guest.getGuTownName();
                }
            }
            if (StringUtil.isNotEmpty(guest.getGuDistrictName())) {
                if (StringUtil.isNotEmpty(areaLevel)) {
                    areaLevel = areaLevel + "/" + guest.getGuDistrictName();
                } else {
                    areaLevel = "可接受区域: " + guest.getGuDistrictName();
                }
            }
        }
        ((TextView) findViewById(R.id.tv_afu_address)).setText(areaLevel);
        // The appoint icon shows only for private tenants whose bstatus is "2".
        if (chooseResource.equals("private_guest")) {
            if ("2".equals(guest.getBstatus())) {
                findView(R.id.iv_afu_appoint).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.iv_afu_appoint).setVisibility(View.GONE);
            }
        } else {
            findView(R.id.iv_afu_appoint).setVisibility(View.GONE);
        }
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())) {
            ((TextView) findViewById(R.id.tv_afu_phone)).setText(guest.getGuHouseUserId().getPhone());
        }
        // Runs last so the record's own follow type replaces any dictionary default set earlier.
        refreshFollowMode();
    }

    // 刷新跟进类型
    private void refreshFollowMode() {
        // Whichever finishes later, the record fill or the dictionary load, calls this. The
        // record's type wins, and the first dictionary entry is used only when the record has none
        // and the entry has both a key and an id.
        if (guest != null && StringUtil.isNotEmpty(guest.getGuFollowtypeId())) {
            if (StringUtil.isNotEmpty(guest.getGuFollowTypeName())) {
                followModeView.setText(guest.getGuFollowTypeName());
            }
            followModeView.setTag(guest.getGuFollowtypeId());
        } else if (followModeList.size() > 0) {
            DictionaryBean dictionaryBean = followModeList.get(0);
            if (StringUtil.isNotEmpty(dictionaryBean.getKey()) && StringUtil.isNotEmpty(dictionaryBean.getId())) {
                followModeView.setText(dictionaryBean.getKey());
                followModeView.setTag(dictionaryBean.getId());
            }
        }
    }

    /**
     * The six positions are fixed (0 remind, 1 reserve, 2 sign, 3 assign, 4 convert, 5 invalid).
     * Both the click switch here and the dimming switch in BottomMenuAdapter index by position. If
     * chooseResource matches neither type, the arrays stay empty and the grid has no items.
     */
    private void initBottomMenu() {
        int[] imgList = new int[]{};
        String[] nameList = new String[]{};
        if (chooseResource.equals("private_guest")) {
            nameList = new String[]{"提醒", "预定", "签约", "指派", "转为公客", "无效"};
            imgList = new int[]{R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue, R.drawable.rf_zhi_pai,
                    R.drawable.change_to_public, R.drawable.rf_wu_xiao};
        } else if (chooseResource.equals("public_guest")) {
            nameList = new String[]{"提醒", "预定", "签约", "指派", "转为私客", "无效"};
            imgList = new int[]{R.drawable.rf_ti_xing, R.drawable.rf_yu_ding, R.drawable.rf_qian_yue, R.drawable.rf_zhi_pai,
                    R.drawable.change_to_private, R.drawable.rf_wu_xiao};
        }
        BottomMenuAdapter bottomAdapter = new BottomMenuAdapter(context, imgList, nameList);
        // One column per action, so all six sit in a single row.
        bottomGrid.setNumColumns(6);
        bottomGrid.setAdapter(bottomAdapter);
        bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every action first closes the keyboard so dialogs and new screens are not
                // covered.
                Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0: // 提醒
                        ResourcePoolRemindDialog remindDialog = new ResourcePoolRemindDialog(TenantFollowUpDetailsActivity.this);
                        remindDialog.setRemindListener(new ResourcePoolRemindDialog.RemindListener() {
                            @Override
                            public void onSubmit(ResourcePoolRemindDialog.RemindItem item) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("gfMsgTime", item.getTime());
                                jsonObject.put("gfMsgTime", item.getContent());
                                // submitFollowUp reads these fields, so the reminder is sent as
                                // part of a follow-up entry with the current input text and price.
                                followInfo = item.getContent();
                                followTime = item.getTime();
                                submitFollowUp();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        remindDialog.display();
                        break;
                    case 1: // 预定
                        if (chooseResource.equals("private_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_sk_yd")) {
                                // The request code 110 is also sent as the search's chooseMap, and
                                // the result returns to case 110 in onActivityResult.
                                startSearchForResult(110, "1");
                            }
                        } else if (chooseResource.equals("public_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_gk_yd")) {
                                startSearchForResult(110, "1");
                            }
                        }

                        break;
                    case 2: // 签约
                        if (chooseResource.equals("private_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_sk_qy")) {
                                // Signing search uses code 120 and type "6"; its result goes to
                                // startSigning.
                                startSearchForResult(120, "6");
                            }
                        } else if (chooseResource.equals("public_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_gk_qy")) {
                                startSearchForResult(120, "6");
                            }
                        }

                        break;
                    case 3: // 指派
                        if (chooseResource.equals("private_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_sk_zp")) {
                                bundle.putString("code", "private_guest");
                                // Only private tenants can be assigned; the chosen person returns
                                // under code 130.
                                startActivityForResult(new Intent(context, SelectAssignHousekeeperActivity.class).putExtras(bundle), 130);
                            }
                        } else if (chooseResource.equals("public_guest")) {
                            // Public tenants get only a toast here, and the adapter also dims this
                            // item for them.
                            showToast("公客不可指派!");
                        }
                        break;
                    case 4: // 转为公客 / 转为私客
                        if (chooseResource.equals("private_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_sk_zwgk")) {
                                // Both conversions share transferListener, which picks the
                                // direction from chooseResource.
                                showConfirmDialog("确定将该租客转为公客吗?");
                            }
                        } else if (chooseResource.equals("public_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_gk_zwsk")) {
                                showConfirmDialog("确定将该租客转为私客吗?");
                            }
                        }
                        break;
                    case 5: // 标记无效
                        if (chooseResource.equals("private_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_sk_wx")) {
                                showInvalidDialog();
                            }
                        } else if (chooseResource.equals("public_guest")) {
                            if (Utils.havePermissions(true, "fq_zyc_zk_gk_wx")) {
                                showInvalidDialog();
                            }
                        }

                        break;
                }
            }
        });
    }

    private void updateListBackground() {
        // Utils shows or hides the empty-state view from the entry count, using "跟进" as its label;
        // the retry text is hidden on this screen.
        Utils.listBackgroundVisible(followUpList.size(), findView(R.id.ll_rlv_background), "跟进");
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
    }

    private void showInvalidDialog() {
        // The single confirm button uses invalidListener, so dismissing the dialog changes
        // nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        alertDialog.setMessage("确定将该租客标记为无效吗?");
        alertDialog.setButton("确认", invalidListener);
        alertDialog.show();
    }

    /**
     * The back button, the back key path and the success handlers of invalid and assign all leave
     * through here. The refreshOne(-1) event is posted only if something changed.
     */
    private void exitPage() {
        if (dataChanged) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().refreshOne(-1));
            EventBus.getDefault().post(new ResourceTenantEvent(bundle));
        }
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a list entry only closes the keyboard.
        Utils.closeInPut(TenantFollowUpDetailsActivity.this, inputEdit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // One pull handles three cases, and only with network and no request running. needRefresh
        // reloads page one. Otherwise, if loadMore.isLoad() is false page one is reloaded, and if
        // it is true the next page is fetched. Example: after requestAutoRefresh the first pull
        // reloads; a later pull with isLoad() true loads more.
        if (Utils.isNetworkAvailable() && canRefresh) {
            if (needRefresh) {
                canRefresh = false;
                loadFollowUpList();
            } else {
                if (!loadMore.isLoad()) {
                    canRefresh = false;
                    loadFollowUpList();
                    return;
                } else {
                    if (canRefresh) {
                        canRefresh = false;
                        loadMoreFollowUp();
                    } else {
                        finishRefreshing();
                    }
                }
            }
            return;
        }
        // No network, or a request still running: stop the spinner without a request.
        this.refreshLayout.finishRefresh();
    }

    /**
     * Builds the tenant part of the signing payload. A gender of "1" stays "1" and any other
     * non-empty value becomes "0". The contract number starts blank, and startSigning fills it in
     * together with the house id.
     */
    private PersonInfo buildPersonInfo() {
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        if (StringUtil.isNotEmpty(guest.getGuId())) {
            personInfo.setGuId(guest.getGuId());
        }
        if (guest.getGuHouseUserId() != null) {
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())) {
                personInfo.setName(guest.getGuHouseUserId().getNickname());
                bundle.putString("zuKeName", guest.getGuHouseUserId().getNickname());
            }
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())) {
                personInfo.setPhone(guest.getGuHouseUserId().getPhone());
                bundle.putString("zuKePhone", guest.getGuHouseUserId().getPhone());
            }
            if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getGender())) {
                if ("1".equals(guest.getGuHouseUserId().getGender())) {
                    personInfo.setGender("1");
                } else {
                    personInfo.setGender("0");
                }
            }
        }
        personInfo.setXinQianAndXuQian("1");
        if (StringUtil.isNotEmpty(guest.getGuRuZhuTime())) {
            bundle.putString("StartTime", guest.getGuRuZhuTime());
            personInfo.setStartTime(guest.getGuRuZhuTime());
        }
        personInfo.setHeTongNum("");
        return personInfo;
    }

    private void loadFollowUpList() {
        // Resets paging before reading the page number, so this request always asks for the first
        // page.
        loadMore.inItData();
        String URL = ApiUrls.FOLLOW_UP_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            // Falls back to intentId when the record or its id is missing.
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            } else {
                jsonObject.put("gfGuestSourceId", intentId);
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            LogUtil.e("TAG------", "获取跟进列表" + "URL: " + URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, URL, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                LogUtil.e("TAG------", "获取跟进列表" + "返回: " + result);
                try {
                    // Cleared first so the next pull goes by loadMore state rather than forcing a
                    // reload.
                    needRefresh = false;
                    ResultArray<GuestFollowUp> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<GuestFollowUp>>() {
                    }.getType());
                    followUpList.clear();
                    List<GuestFollowUp> followUps = resultArray.getResultList();
                    if (resultArray != null) {
                        for (GuestFollowUp data : followUps) {
                            // Server order [a, b, c] becomes [c, b, a]; scrolling to the last row
                            // then shows a, the server's first item.
                            followUpList.add(0, data);
                        }
                    }
                    followUpAdapter.setNewData(followUpList);
                    recyclerView.scrollToPosition(followUpAdapter.getItemCount() - 1);
                    // Passes the server result to loadMore, which decides whether more pages
                    // follow.
                    loadMore.isComplete(resultArray.getResult());
                    finishRefreshing();
                } catch (Exception e) {

                }
                // Runs even if parsing threw, so the empty-state view matches whatever the list
                // now holds.
                updateListBackground();
                finishRefreshing();
            }

            @Override
            public void onFailure(String result) {
                // On failure the list keeps its rows, the spinner stops and a network toast shows.
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                updateListBackground();
                finishRefreshing();
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Like loadFollowUpList, but it does not reset paging and it keeps the current rows. New items
     * go to the top, matching the pull-down gesture: [c, b, a] plus a page [d, e] becomes [e, d,
     * c, b, a].
     */
    private void loadMoreFollowUp() {
        String URL = ApiUrls.FOLLOW_UP_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            } else {
                jsonObject.put("gfGuestSourceId", intentId);
            }
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            LogUtil.e("TAG------", "获取跟进列表URL: " + URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, URL, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                try {
                    ResultArray<GuestFollowUp> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<GuestFollowUp>>() {
                    }.getType());
                    List<GuestFollowUp> followUps = resultArray.getResultList();
                    // When the page has no list, nothing is added and paging state is left as it
                    // was.
                    if (followUps != null) {
                        for (GuestFollowUp data : followUps) {
                            followUpList.add(0, data);
                        }
                        followUpAdapter.notifyDataSetChanged();
                        loadMore.isComplete(resultArray.getResult());
                    }
                } catch (Exception e) {

                }
                // Reopens the refresh gate whether parsing worked or not.
                finishRefreshing();
            }

            @Override
            public void onFailure(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                finishRefreshing();
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    // 获取租客详情
    public void loadGuestDetail() {
        // With isResource set the id comes from the intent; otherwise guest must already be set. A
        // null result leaves the screen unchanged.
        String URL = ApiUrls.GUEST_DETAIL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(isResource)) {
                jsonObject.put("guId", intentId);
            } else {
                if (StringUtil.isNotEmpty(guest.getGuId())) {
                    jsonObject.put("guId", guest.getGuId());
                }
            }
            LogUtil.e("TAG------", "获取资料URL: " + URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, URL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                try {
                    ResultObj<Guest> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<Guest>>() {
                    }.getType());
                    if (resultObj.getResult() != null) {
                        // Replaces the record so later edits and actions use the server's latest
                        // values.
                        guest = resultObj.getResult();
                        fillGuestInfo();
                        // In the isResource path this is the first list load, because
                        // initData does not start a refresh until the details have
                        // arrived.
                        if (StringUtil.isNotEmpty(isResource)) {
                            requestAutoRefresh();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    public void requestAutoRefresh() {
        // Set before autoRefresh so the onRefresh it starts takes the page-one path.
        needRefresh = true;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void finishRefreshing() {
        // Reopens the gate that onRefresh closed and clears the layout's load-more-finished flag.
        canRefresh = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void initOnClickListener() {
        // Every control here routes to onClick, which switches on the view id.
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        findViewById(R.id.tv_afu_button).setOnClickListener(this);
        findViewById(R.id.ll_afu_followMode).setOnClickListener(this);
        findViewById(R.id.ll_afu_seeTime).setOnClickListener(this);
        findViewById(R.id.tv_afu_address).setOnClickListener(this);
        findViewById(R.id.iv_afu_address).setOnClickListener(this);
        findViewById(R.id.ll_afu_address).setOnClickListener(this);
        findViewById(R.id.iv_afu_flYuyin).setOnClickListener(this);
        findViewById(R.id.ll_afu_cdState).setOnClickListener(this);
        findViewById(R.id.ll_afu_remark).setOnClickListener(this);
        stateLayout.setOnClickListener(this);

        // The filter watcher is attached to the follow-up input, the same view as inputEdit.
        findEditText(R.id.et_afu_input).addTextChangedListener(new EmojiFilterWatcher(findEditText(R.id.et_afu_input)));
        findEditText(R.id.et_afu_input).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // While typing on an empty list, the empty-state view is hidden; on focus loss it
                // comes back after 250 ms if the list is still empty and the screen is still open.
                // The underline turns green while focused.
                if (hasFocus) {
                    if (followUpList.size() == 0) {
                        findView(R.id.ll_rlv_background).setVisibility(View.GONE);
                    }
                    findView(R.id.v_afu_down_line).setBackgroundColor(ColorUtil.getColor(R.color.green_style));
                } else {
                    MainTaskExecutor.scheduleTaskOnUiThread(250, new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            if (followUpList.size() == 0) {
                                findView(R.id.ll_rlv_background).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    findView(R.id.v_afu_down_line).setBackgroundColor(ColorUtil.getColor(R.color.line));
                }
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // Inserts the status-bar spacer and sets the title; editButton is then bound for
        // initOnClickListener.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("跟进详情");
        // editButton is assigned here and used by initOnClickListener to set its listener, so this hook
        // must run first.
        editButton = (TextView) findViewById(R.id.tv_tfour_size13_);
        editButton.setText("编辑资料");
        editButton.setTextColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        // Placeholder until refreshFollowMode finds the record's type or a dictionary default.
        followModeView.setText(R.string.please_choose);
        // Codes 0 and 2 load both dictionaries without opening pickers, so later taps usually find
        // them ready.
        DictionaryManager.instance().getGenJinTypeList(TenantFollowUpDetailsActivity.this, false, messageHandler, 0);
        DictionaryManager.instance().getChengDuList(TenantFollowUpDetailsActivity.this, true, messageHandler, 2);
        // Neutral status display until the record is known; fillGuestInfo overwrites it.
        stateView.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(""));
        stateLayout.setBackgroundDrawable(ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(context, ""));
        // If reading the extras throws, the fields keep their defaults and the screen carries on.
        try {
            Intent intent = getIntent();
            guest = intent.getParcelableExtra("Guest");
            chooseResource = intent.getStringExtra("chooseResource");
            intentId = intent.getStringExtra("id");
            if (intent.getStringExtra("isResource") != null) {
                isResource = intent.getStringExtra("isResource");
            }
        } catch (Exception e) {

        }
        // The adapter must exist before any load, because both paths below end in a list request.
        initRecycler();
        // With only an id, the details load first and their success starts the list refresh. With
        // a full record, the header fills at once and the list refresh starts now.
        if (StringUtil.isNotEmpty(isResource)) {
            loadGuestDetail();
        } else {
            fillGuestInfo();
            requestAutoRefresh();
        }
        // Built after the extras are read, because the labels and icons depend on chooseResource.
        initBottomMenu();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen layout goes into the base parent; every findViewById below relies on it.
        addViewToParentLayout(View.inflate(this, R.layout.activity_followup_details, null));
        backgroundView = findViewById(R.id.v_afu_background);
        stateLayout = (RelativeLayout) findViewById(R.id.rl_afu_state);
        stateView = (TextView) findViewById(R.id.tv_afu_state);
        followModeView = (TextView) findViewById(R.id.tv_afu_followMode);
        inputEdit = (EditText) findViewById(R.id.et_afu_input);
        bottomGrid = (GridView) findViewById(R.id.gv_afu_botButton);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        importanceView = (TextView) findViewById(R.id.tv_afu_cdState);
        remarkView = (TextView) findViewById(R.id.tv_afu_remark);
        // Registration lets getPrice receive ConEvent from the price slider flow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Whatever key the base class routes here leaves through exitPage, so unsaved changes
        // still trigger the caller's refresh.
        exitPage();
    }

    // 单选弹窗
    public void showOptionPicker(String[] title, String[] tag, TextView target) {
        // title and tag are parallel arrays and must be the same length. A pick stores only the
        // tag and submits it; the visible text updates when the reload after submitGuestInfo
        // refills the header.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < title.length; i++) {
            // Copied per iteration so each item's listener keeps its own tag value.
            final String value = tag[i];
            actionSheet.addItem(title[i], ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            target.setTag(value);
                            submitGuestInfo();
                        }
                    });
        }
        actionSheet.show();
    }

    private void showAreaPicker(View v) {
        // The listener is attached after show; each callback clears the deeper levels so a coarser
        // pick does not send a stale town or district.
        AreaPickerDialog picker = new AreaPickerDialog(TenantFollowUpDetailsActivity.this);
        picker.show(v);
        picker.setListener(new AreaPickerDialog.AreaSelectListener() {
            @Override
            public void onReset() {
                // Clears every level. submitGuestInfo sends town and district as empty strings but
                // leaves out the city keys, because they are empty.
                townId = "";
                townName = "";
                districtId = "";
                districtName = "";
                cityId = "";
                cityName = "";
                submitGuestInfo();
            }

            @Override
            public void onProvinceSelected(AreaCircleBean province) {
                // A province pick is stored as the city level, with town and district cleared.
                townId = "";
                townName = "";
                districtId = "";
                districtName = "";
                cityName = province.getName();
                cityId = province.getId();
                submitGuestInfo();
            }

            @Override
            public void onCitySelected(AreaCircleBean province, AreaCircleBean city) {
                // A town pick stores province as the city and city as the town, and it is
                // ignored when the town has no name.
                if (city != null && StringUtil.isNotEmpty(city.getName())) {
                    townId = city.getId();
                    townName = city.getName();
                    districtId = "";
                    districtName = "";
                    cityName = province.getName();
                    cityId = province.getId();
                    submitGuestInfo();
                }
            }

            @Override
            public void onAreaSelected(AreaCircleBean province, AreaCircleBean city, AreaCircleBean area) {
                // District picks need non-empty city and area names; province becomes the city,
                // city the town and area the district.
                if (city != null && StringUtil.isNotEmpty(city.getName()) && StringUtil.isNotEmpty(area.getName())) {
                    townId = city.getId();
                    townName = city.getName();
                    districtId = area.getId();
                    districtName = area.getName();
                    cityName = province.getName();
                    cityId = province.getId();
                    submitGuestInfo();
                }
            }
        });
    }

    /**
     * A pick sets only the text and the id tag, with no server call; the choice goes out with the
     * next submitFollowUp.
     */
    public void showFollowModePicker(List<DictionaryBean> options, TextView target) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean : options) {
            actionSheet.addItem(bean.getKey(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            target.setText(bean.getKey());
                            target.setTag(bean.getId());
                        }
                    });
        }
        actionSheet.show();
    }

    /**
     * Unlike follow mode, an importance pick submits at once through submitGuestInfo, and the
     * header reloads on success.
     */
    public void showImportancePicker(List<DictionaryBean> options, TextView target) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean : options) {
            actionSheet.addItem(bean.getKey(), ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            target.setText("程度: " + bean.getKey());
                            target.setTag(bean.getId());
                            submitGuestInfo();
                        }
                    });
        }
        actionSheet.show();
    }

    /**
     * Shows the chosen person's nickname in the prompt; only the confirm button calls assignGuest
     * with that person's nickname and id.
     */
    public void confirmAssign(final Personnel personnel) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        assignGuest(personnel.getNickName(), personnel.getId());
                        break;
                }
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        alertDialog.setMessage("确定将该租客指派给【 " + personnel.getNickName() + " 】吗?");
        alertDialog.setButton("确认", listener);
        alertDialog.show();
    }

    private void showConfirmDialog(String msg) {
        // The message names the direction, but transferListener decides the actual request from
        // chooseResource.
        AlertDialog alertDialog = new AlertDialog.Builder(TenantFollowUpDetailsActivity.this).create();
        alertDialog.setMessage(msg);
        alertDialog.setButton("确认", transferListener);
        alertDialog.show();
    }

    private void submitGuestInfo() {
        // Sends the whole editable state at once: the status and importance tags, the renter type,
        // and the area. So any single edit also re-sends the others. The record id goes under the
        // key gfGuestSourceId.
        String requestURL = ApiUrls.UPDATE_GUEST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
                jsonObject.put("gfGuestSourceId", guest.getGuId());
            }
            if (stateView.getTag() != null) {
                jsonObject.put("guNewStatus", stateView.getTag());
            }
            if (importanceView.getTag() != null) {
                jsonObject.put("guImportanceTypeId", importanceView.getTag());
            }
            if (StringUtil.isNotEmpty(guest.getGuRenterType())) {
                jsonObject.put("guRenterType", guest.getGuRenterType());
            }
            if (StringUtil.isNotEmpty(cityId)) {
                jsonObject.put("guCityId", cityId);
            }
            if (StringUtil.isNotEmpty(cityName)) {
                jsonObject.put("guCityName", cityName);
            }
            // Town and district are sent even when empty, so clearing them in the picker reaches
            // the server.
            jsonObject.put("guTownId", townId);
            jsonObject.put("guTownName", townName);
            jsonObject.put("guDistrictId", districtId);
            jsonObject.put("guDistrictName", districtName);
            LogUtil.e("TAG------", "提交资料URL: " + requestURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                LogUtil.e("TAG------", "提交资料返回: " + result);
                // A reload then refreshes every header field from the server's copy.
                dataChanged = true;
                loadGuestDetail();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Sends the record id with the new owner's id and name. On success it shows a toast and leaves
     * with dataChanged set.
     */
    public void assignGuest(String name, String userId) {
        String requestURL = ApiUrls.ASSIGN_GUEST;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guId", guest.getGuId());
            jsonObject.put("guNowCreateId", userId);
            jsonObject.put("guNowCreateName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, requestURL, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (TenantFollowUpDetailsActivity.this.isFinishing()) return;
                dataChanged = true;
                showToast("指派成功！");
                exitPage();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * The request code also goes into the chooseMap extra, so the search result comes back to the
     * matching case in onActivityResult. The type is "1" for reserve and "6" for signing.
     */
    public void startSearchForResult(int chooseMap, String type) {
        Intent intent = new Intent(this, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", chooseMap);
        bundle.putString("isAdd", "add");
        bundle.putString("isType", type);
        intent.putExtras(bundle);
        startActivityForResult(intent, chooseMap);
    }

    public void startSigning(String houseAddress, String houseId, String hetongNum) {
        // The house id is stored in AppConfig.houseId and sent both in PersonInfo and as its own
        // extra; signType is 1000.
        AppConfig.houseId = houseId;
        Bundle bundle = new Bundle();
        PersonInfo personInfo = buildPersonInfo();
        personInfo.setHeTongNum(hetongNum);
        personInfo.setHouseId(houseId);
        bundle.putParcelable("PersonInfo", personInfo);
        bundle.putString("houseAddress", houseAddress);
        bundle.putString("houseId", houseId);
        bundle.putInt("signType", 1000);
        startActivity(new Intent(context, TenantSigningActivity.class).putExtras(bundle));
    }

    /**
     * The map carries the record id and a renter type of "2" for private or "1" for public. Keys
     * are added to getKeys in insertion order alongside the map. The editor receives the
     * UPDATE_GUEST URL and the field name guGuestNote, so it saves the note itself, and code 140
     * then reloads.
     */
    private void openRemarkEditor() {
        if (guest != null && StringUtil.isNotEmpty(guest.getGuId())) {
            Bundle bundle = new Bundle();
            SerializableHashMap map = new SerializableHashMap();
            map.getMap().put("gfGuestSourceId", guest.getGuId());
            map.getKeys().add("gfGuestSourceId");
            if (chooseResource.equals("private_guest")) {
                map.getMap().put("guRenterType", "2");
                map.getKeys().add("guRenterType");
            } else if (chooseResource.equals("public_guest")) {
                map.getMap().put("guRenterType", "1");
                map.getKeys().add("guRenterType");
            }

            bundle.putSerializable(getString(R.string.map_parameter), map);
            bundle.putString(getString(R.string.request_url), ApiUrls.UPDATE_GUEST);
            bundle.putString(getString(R.string.note_name), "guGuestNote");
            bundle.putString(getString(R.string.note), guest.getGuGuestNote());
            startActivityForResult(new Intent(context, AddRemarksAtTenantActivity.class)
                    .putExtras(bundle), 140);
        } else {
            showToast("当前租客标识为空!");
        }
    }

    /**
     * Icon resource and label for one bottom-grid cell.
     */
    class BottomMenuItem {
        public BottomMenuItem(int imgId, String name) {
            this.imgId = imgId;
            this.name = name;
        }

        private int imgId;
        private String name;

        public int getImgId() {
            return imgId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Builds one item per icon by pairing imgList and nameList by index, so nameList must be at
     * least as long as imgList. Permission dimming in getView mirrors the checks in
     * initBottomMenu's click handler.
     */
    public class BottomMenuAdapter extends BaseAdapter {
        private List<BottomMenuItem> mList = new ArrayList<BottomMenuItem>();
        private LayoutInflater inflater;

        public BottomMenuAdapter(Context context, int[] imgList, String[] nameList) {
            inflater = LayoutInflater.from(context);
            for (int i = 0; i < imgList.length; i++) {
                BottomMenuItem item = new BottomMenuItem(imgList[i], nameList[i]);
                mList.add(item);
            }
        }

        @Override
        public int getCount() {

            // The size, or 0 when the list is empty.
            return (mList.size() > 0) ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ImageView image;
            TextView text;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A new cell inflates the layout and caches its two views in a ViewHolder on the tag;
            // a recycled cell reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_bottom_gridview, parent, false);
                //用于缓存，加快缓存速度
                holder.image = (ImageView) view.findViewById(R.id.iv_fubb_btImg);
                holder.text = (TextView) view.findViewById(R.id.tv_fubb_btName);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            BottomMenuItem item = mList.get(position);
            holder.image.setImageResource(item.getImgId());
            holder.text.setText(item.getName());
            // Dims by position using the same permission codes the click handler checks, passing
            // false instead of true. Position 0, remind, is never dimmed, and assign is always
            // dimmed for public tenants.
            switch (position) {
                case 0:
                    break;
                case 1: // 预定
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_sk_yd")) {
                            dimItem(holder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_gk_yd")) {
                            dimItem(holder);
                        }
                    }

                    break;
                case 2: // 签约
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_sk_qy")) {
                            dimItem(holder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_gk_qy")) {
                            dimItem(holder);
                        }
                    }
                    break;
                case 3: // 指派
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_sk_zp")) {
                            dimItem(holder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        dimItem(holder);
                    }
                    break;
                case 4:
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_sk_zwgk")) {
                            dimItem(holder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_gk_zwsk")) {
                            dimItem(holder);
                        }
                    }
                    break;
                case 5: // 标记无效
                    if (chooseResource.equals("private_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_sk_wx")) {
                            dimItem(holder);
                        }
                    } else if (chooseResource.equals("public_guest")) {
                        if (!Utils.havePermissions(false, "fq_zyc_zk_gk_wx")) {
                            dimItem(holder);
                        }
                    }
                    break;
            }
            return view;
        }

        /**
         * Dimmed items stay clickable; the click handler repeats the permission check.
         */
        private void dimItem(ViewHolder holder) {
            holder.image.setAlpha(0.4f);
            holder.text.setAlpha(0.4f);
        }
    }
}
