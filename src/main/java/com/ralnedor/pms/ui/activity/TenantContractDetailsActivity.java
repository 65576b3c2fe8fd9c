/*
 * Shows one tenant contract: it loads the contract by id, fills the header views, builds a tab
 * pager of detail fragments and picks the bottom grid buttons and the main action button from the
 * contract's status, audit, signing and settle fields. Loading starts in initData, and the success
 * callback of loadPactDetail runs everything else in turn: the QR code request, setupFragments,
 * updateActionButtons, the contract history spinner and the header. The fields pactId, pactInfo,
 * entryMode, readStatus and previewed are shared by the click handlers. Each action posts a
 * request and then reloads the contract, refreshes NoCompletedElectronicContractActivity through
 * its static instance, or closes with result 100.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.AllChengZuBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FuZeRen;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.HouseUser;
import com.ralnedor.pms.bean.OutRentWithSettleResult;
import com.ralnedor.pms.bean.OutRentWithSettleResultBill;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.Person;
import com.ralnedor.pms.bean.PersonInfo;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.dialog.RefundDialog;
import com.ralnedor.pms.dialog.TuiZuResultDialog;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.fragment.OutRentInfoFragment;
import com.ralnedor.pms.ui.fragment.TenantContractInfoFragment;
import com.ralnedor.pms.ui.fragment.TenantInfoFragment;
import com.ralnedor.pms.ui.fragment.IncomeExpenditureListFragment;
import com.ralnedor.pms.ui.fragment.PropertyDeliveryInfoFragment;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 租客合同详情页
 */
public class TenantContractDetailsActivity extends BaseActivity {

    /**
     * This holds the live screen from initView until finish, and is null after that.
     */
    public static TenantContractDetailsActivity instance = null;
    private LinearLayout qrCodeLayout;
    private ImageView statusIcon;
    private Spinner titleSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    private GridView buttonGrid;
    private XTabLayout pagerTabLayout;
    private ViewPager viewPager;
    /**
     * previewContractView is not looked up in initView: it is the title-bar text view found in
     * onViewInitialized. actionButton is the main bottom button, and its text, background and
     * listener are replaced by updateActionButtons, buildSigningButtons, onPageChanged and
     * ContractButtonClickListener.
     */
    private TextView addressView, auditView, nameView, phoneView, statusView, timeView, priceView, payTypeView, remarkView, previewContractView, actionButton;
    /**
     * pactId starts as the intent extra and changes only when loadPactDetail succeeds for another
     * id. entryMode holds the "openEntry" extra and picks the audit branch when it equals
     * "openEntry". address is set by bindPactInfo and passed to other screens. readStatus is "0"
     * or "1", taken from isReadElectronic. buttonLabel is the text the main button shows on the
     * last page in openEntry mode.
     */
    private String pactId = "", entryMode = "", address = "", eContractLink, qrCodeLink, readStatus = "", buttonLabel;
    /**
     * Null until the first successful load. Most button handlers read it directly, and
     * requirePactInfo is the guard that reloads it when it is missing.
     */
    private PactInfo pactInfo;
    /**
     * Audit choices that showAuditRemarkDialog turns into buttons: "1" adds approve and "0" adds
     * reject. Its size also decides whether the last-page button is gray or green in onPageChanged
     * and whether code 11 opens the dialog.
     */
    private List<String> auditReasons = new ArrayList<>();
    /**
     * tabTitles and fragments are parallel lists, so index i in one matches index i in the other.
     * setupFragments clears and refills both together.
     */
    private List<Integer> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set when the preview is opened with a link. Code 3 needs it to be true before a formal
     * contract can be generated while readStatus is "0".
     */
    private boolean previewed = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before anything else so that other screens can reach this one while it is open.
        // finish clears it again.
        instance = this;
        setTitleStyle(4);
        inflateContent(R.layout.activity_tenant_contract_details);
        pagerTabLayout = (XTabLayout) findView(R.id.tl_mpi_layout);
        viewPager = findViewById(R.id.vp_mpi_ViewPager);
        buttonGrid = findViewById(R.id.gv_mpi_btButtons);
        statusIcon = findViewById(R.id.iv_mpi_icon);
        addressView = findViewById(R.id.tv_mpi_address);
        auditView = findViewById(R.id.tv_mpi_audit);
        nameView = findViewById(R.id.tv_mpi_name);
        phoneView = findViewById(R.id.tv_mpi_phone);
        statusView = findViewById(R.id.tv_mpi_init);
        timeView = findViewById(R.id.tv_mpi_time);
        priceView = findViewById(R.id.tv_mpi_price);
        payTypeView = findViewById(R.id.tv_mpi_zhiFu);
        remarkView = findViewById(R.id.tv_mpi_beizhu);
        qrCodeLayout = findViewById(R.id.ll_mpi_qrCode);
        actionButton = findViewById(R.id.tv_mpi_green_button);
        titleSpinner = findViewById(R.id.title_spinner);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null for a missing extra. entryMode is only compared with
        // "openEntry".equals, so null is fine there, and a null pactId is still sent to the
        // server. Any exception raised while reading the intent closes the screen.
        try {
            Intent intent = getIntent();
            entryMode = intent.getStringExtra("openEntry");
            pactId = intent.getStringExtra("pactId");
            loadPactDetail(pactId);
        } catch (Exception e) {
            finish();
        }
        // The QR layout stays hidden until loadQrCode gets back a value that passes
        // StringUtil.isUrl.
        qrCodeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initOnClickListener() {
        // previewContractView is assigned in onViewInitialized, so that hook has to run before
        // this one.
        previewContractView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }


    @Override
    protected void onViewInitialized() {
        // The preview button is styled here but stays hidden until loadPactDetail finds a
        // non-empty eContractLink.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("租客合同详情");
        previewContractView = findViewById(R.id.tv_tfour_size1);
        previewContractView.setVisibility(View.GONE);
        previewContractView.setTextColor(Color.WHITE);
        previewContractView.setTextSize(14);
        previewContractView.setText("预览电子合同");
    }


    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key routed here closes the screen. closeWithResult only calls finish, so the
        // caller receives whatever result an earlier step set, if any.
        closeWithResult();
    }


    /**
     * Posts the requested id with four isGet flags set to 1, asking the server to include the
     * related records named by each key. requestedPactId is kept apart from the pactId field so
     * that a failed switch from the spinner leaves the current contract in place.
     */
    private void loadPactDetail(final String requestedPactId) {
        String urlGetPactInfo = ApiUrls.TENANT_CONTRACT_DETAIL;
        JSONObject params = new JSONObject();
        params.put("id", requestedPactId);
        params.put("isGetFuzeren", 1);
        params.put("isGetHeZuRen", 1);
        params.put("isGetChengZuRen", 1);
        params.put("isGetHouse", 1);
        AbHttpManager.getInstance().post(this, urlGetPactInfo, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                // The response can arrive after the screen has closed. In that case no view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                try {
                    ResultObj<PactInfo> responseData = JSON.parseObject(resultString, new TypeToken<ResultObj<PactInfo>>() {
                    }.getType());
                    // A null result leaves every view and field exactly as it was.
                    if (responseData.getResult() != null) {
                        // loadQrCode reads getPactId, so pactId has to be replaced before that
                        // call. Otherwise the code would be fetched for the previous contract.
                        pactId = requestedPactId;
                        // The QR code is requested for the contract now shown.
                        loadQrCode();
                        // setupFragments, updateActionButtons and bindPactInfo all read pactInfo,
                        // so it is assigned before any of them runs.
                        pactInfo = responseData.getResult();
                        eContractLink = pactInfo.geteContractLink();
                        if (StringUtil.isNotEmpty(eContractLink)) {
                            previewContractView.setVisibility(View.VISIBLE);
                        } else {
                            previewContractView.setVisibility(View.GONE);
                        }
                        // Runs before updateActionButtons, because the paging codes 7, 8 and 11
                        // and onPageChanged compare against fragments.size().
                        setupFragments();
                        LogUtil.e("TAG-----","pactInfo.getIsReadElectronic()"+pactInfo.getIsReadElectronic());
                        // Only an explicit 0 gives "0". The values 1 and anything else both give
                        // "1", so code 3 asks for a preview only when the server returns 0.
                        if (0 == pactInfo.getIsReadElectronic()) {
                            readStatus = "0";
                        } else if (1 == pactInfo.getIsReadElectronic()) {
                            readStatus = "1";
                        } else {
                            readStatus = "1";
                        }
                        HouseType house = pactInfo.getHouse();
                        // A null or non-numeric splitCount, or a null house, throws here. The
                        // catch below then only logs, and the button, spinner and header updates
                        // after this point are skipped.
                        int splitCount = Integer.parseInt(house.getSplitCount());
                        String isJizhong = house.getIsJizhong();
                        String id = house.getId();
                        String parentId = house.getParentId();
                        // Worked cases: isJizhong "1" gives "1"; isJizhong "0" with id equal to
                        // parentId and splitCount 3 gives "4"; the same with splitCount 1 gives
                        // "3"; isJizhong "0" with a different parentId gives "2". Any other
                        // isJizhong keeps the previous value.
                        if ("1".equals(house.getIsJizhong())) {
                            houseType = "1";
                        } else if ("0".equals(isJizhong) && id.equals(parentId) && splitCount >= 2) {
                            houseType = "4";
                        } else if ("0".equals(isJizhong) && !id.equals(parentId)) {
                            houseType = "2";
                        } else if ("0".equals(isJizhong) && id.equals(parentId) && splitCount < 2) {
                            houseType = "3";
                        }
                        // Buttons come first, then the history spinner request, then the header.
                        // bindPactInfo is what fills address, which the button handlers pass on.
                        updateActionButtons();
                        loadChengZuList();
                        bindPactInfo();
                    }
                } catch (Exception e) {
                    LogUtil.v("tag", e.getMessage());
                }
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    /**
     * House category code from "1" to "4", worked out in loadPactDetail from the house fields.
     */
    private String houseType;

    /***
     * 获取合同列表
     */
    private void loadChengZuList() {
        // Asks for every contract in the same chain as the one shown. An empty or missing list
        // leaves the plain title showing and does not build the spinner.
        String url = ApiUrls.TENANT_CONTRACT_HISTORY;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                try {
                    ResultArray<AllChengZuBean> responseData = JSON.parseObject(resultString, new TypeToken<ResultArray<AllChengZuBean>>() {
                    }.getType());
                    List<AllChengZuBean> list = responseData.getResultList();
                    if (list != null && list.size() > 0) {
                        setupChengZuSpinner(list);
                    }
                } catch (Exception e) {
                    LogUtil.v("tag", e.getMessage());
                }
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    /**
     * 生成正式合同
     *
     * @param id
     */
    private void generateFormalContract(String id) {
        // Sends status 0 for the given id. On success it toasts, re-shows tabs 1 and 2 of the open
        // NoCompletedElectronicContractActivity, selects tab 2 there and closes this screen.
        // Exceptions in the callback are swallowed.
        String url = ApiUrls.GENERATE_FORMAL_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("status", 0);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                try {
                    showToast("生成正式合同成功!");
                    NoCompletedElectronicContractActivity activity = NoCompletedElectronicContractActivity.instance;
                    if (activity != null && !activity.isFinishing()) {
                        activity.showTab(1);
                        activity.showTab(2);
                        activity.setCurrentTab(2);
                    }
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    /**
     * 加载/显示预览二维码
     */
    private void loadQrCode() {
        // The third post argument is false here, while most other requests in this screen pass
        // true. A response without "result" throws inside the try and leaves the layout as it was.
        // On failure, the server message is shown only when it is non-empty.
        String url = ApiUrls.CONTRACT_QR_CODE;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                try {
                    JSONObject response = JSON.parseObject(resultString);
                    JSONObject responseData = response.getJSONObject("result");
                    qrCodeLink = responseData.getString("qrCodeLink");
                    if (StringUtil.isUrl(qrCodeLink)) {
                        qrCodeLayout.setVisibility(View.VISIBLE);
                    } else {
                        qrCodeLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    /**
     * 通过滑动改变背景颜色
     *
     * @param position 当前滑动到的页卡位置
     */
    private void onPageChanged(int position) {
        // This only has an effect in openEntry mode. With 4 fragments, position 3 is the last
        // page: the button shows buttonLabel and is gray while auditReasons is empty, or green
        // otherwise. Positions 0 to 2 show "下一页" on green.
        if ("openEntry".equals(entryMode)) {
            if (position == (fragments.size() - 1)) {
                if (StringUtil.isNotEmpty(buttonLabel)) {
                    actionButton.setText(buttonLabel);
                }
                if (auditReasons.size() == 0) {
                    actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                } else {
                    actionButton.setBackgroundResource(R.drawable.click_background_green);
                }
            } else {
                actionButton.setText("下一页");
                actionButton.setBackgroundResource(R.drawable.click_background_green);
            }
        }
    }

    /**
     * 给租客发送短信
     */
    private void sendSms() {
        // Sends type "2" for the current id. After a success the QR code is requested again, so
        // the scan-to-sign layout can appear as a fallback.
        String url = ApiUrls.SEND_SIGNING_SMS;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        params.put("type", "2");
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                showToast("短信发送成功，如未收到短信，点击二维码扫码签约!");
                loadQrCode();
            }

            @Override
            public void onFailure(String resultString) {
            }

        });
    }

    /**
     * 通知租客
     *
     * @param id
     */
    private void notifyTenant(String id) {
        // Both outcomes show the message that Utils.getResultMsg pulls out of the response, and
        // only when that message is non-empty.
        String url = ApiUrls.NOTIFY_TENANT;
        JSONObject params = new JSONObject();
        params.put("id", id);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(resultString);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the preview branch uses this bundle. The address branch builds its own.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_tfour_size1:
                // previewContract reports the preview to the server and does not wait for it.
                // previewed is set before the PDF screen opens, so on return code 3 already sees
                // it.
                if (StringUtil.isNotEmpty(eContractLink)) {
                    previewContract();
                    previewed = true;
                    bundle.putString("url", eContractLink);
                    startActivity(new Intent(context, RemotePDFActivity.class).putExtras(bundle));
                } else {
                    showToast("您还没有电子合同");
                    previewed = false;
                }
                break;
            case R.id.tv_mpi_address:
                Bundle addressBundle = new Bundle();
                // Needs pactInfo and its house to be loaded. The address view is clickable from
                // initOnClickListener on, before the first load has finished.
                addressBundle.putString("id", pactInfo.getHouse().getId());
                startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(addressBundle));
                break;
            case R.id.ll_mpi_qrCode:
                Intent intent = new Intent(context, ShowQRCodeActivity.class);
                // The layout only becomes visible after loadQrCode has stored a value that passed
                // isUrl, so a tap here carries that value.
                intent.putExtra("qr_code_url", qrCodeLink);
                startActivity(intent);
                break;
        }
    }

    /**
     * 调用预览电子合同接口
     */
    private void previewContract() {
        // Tells the server that the current contract was previewed. Both callbacks are empty, so
        // neither the outcome nor a failure changes anything on screen.
        String url = ApiUrls.PREVIEW_ELECTRONIC_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    //底部按钮列表适配器
    class ContractButtonAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * One grid cell per label. The labels are the BUTTON_ constants that updateActionButtons
         * chose.
         */
        private String[] buttonLabels;
        private Context context;

        public ContractButtonAdapter(Context context, String[] buttonLabels, String status) {
            this.context = context;
            this.buttonLabels = buttonLabels;
        }

        @Override
        public int getCount() {
            return buttonLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return buttonLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled. setButton resets the listener, alpha and text on each call, so a
            // reused cell does not keep the dimming of its previous label.
            if (convertView == null) {
                convertView = View.inflate(TenantContractDetailsActivity.this, R.layout.housing_detials_bottom_bar, null);
            }
            String title = buttonLabels[position];
            if (title != null) {
                setButton(convertView, title, position);
            }
            return convertView;
        }

        /**
         * Dimming to 0.4 is visual only: onClick checks the same permission again. Here
         * havePermissions gets false as its first argument, while the click path passes true.
         */
        private void setButton(View button, String title, int position) {
            TextView tvName = button.findViewById(R.id.tv_hibb_name);
            tvName.setOnClickListener(this);
            tvName.setAlpha(1F);
            tvName.setText(title);
            switch (title) {
                case BUTTON_FOLLOW:
                    // Renewal is dimmed when the permission is missing or when isReNew is anything
                    // but "1".
                    if (!Utils.havePermissions(false, "fq_ht_zk_xz") || !"1".equals(pactInfo.getIsReNew())) {
                        tvName.setAlpha(0.4f);
                    }
                    break;

                case BUTTON_ACCOUNTING:
                    if (!Utils.havePermissions(false, "index_tj_jz_tjjz")) {
                        tvName.setAlpha(0.4f);
                    }
                    break;

                case BUTTON_EXCHANGE_HOUSE:
                    break;

                case BUTTON_CONTACT:
                    break;

                case BUTTON_AUDIT_HISTORY:
                    break;

                case BUTTON_CANCEL_ELECTRONIC_SIGNING:
                    if (!Utils.havePermissions(false, "fq_ht_zk_qx")) {
                        tvName.setAlpha(0.4f);
                    }
                    break;

                case BUTTON_SEND_MESSAGE:
                    // The gray variant shows the same text as BUTTON_SEND_MESSAGE.
                    tvName.setText("发送短信");
                    break;

                case BUTTON_SEND_MESSAGE_GRAY:
                    tvName.setText("发送短信");
                    break;

                case BUTTON_INVALID:
                    if (!Utils.havePermissions(false, "fq_ht_zk_zf")) {
                        tvName.setAlpha(0.4f);
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Dispatch uses the text shown on the cell, so each label must match its constant
            // exactly. A new button needs a constant, a setButton case if it can be dimmed, and a
            // case here.
            String label = ((TextView) v).getText().toString();
            switch (label) {
                case BUTTON_FOLLOW:     //续租
                    if (!Utils.havePermissions(true, "fq_ht_zk_xz")) {
                        return;
                    }
                    String pactInfoStatus = pactInfo.getStatus();
                    // The statuses 13, 16 and 21 block renewal. 21 is the status voidContract
                    // sends, and 13 and 16 are the statuses that add the extra tab in
                    // setupFragments.
                    if ("13".equals(pactInfoStatus) || "16".equals(pactInfoStatus) || "21".equals(pactInfoStatus)) {
                        showToast("当前状态不可续签!");
                    } else {
                        HouseType houseType = pactInfo.getHouse();
                        String shoudingStatus = houseType.getShoudingStatus();
                        // A reserved house ("1") shows a toast, any other value starts the server
                        // check, and a null shoudingStatus does nothing. The house itself must be
                        // non-null.
                        if (shoudingStatus != null) {
                            if (shoudingStatus.equals("1")) {
                                ToastUtil.centerToast(context, "该房源已被预定，续租请前往房源详情");
                            } else {
                                renewContract();
                            }
                        }
                    }
                    break;

                case BUTTON_ACCOUNTING:
                    if (!Utils.havePermissions(true, "index_tj_jz_tjjz")) {
                        return;
                    }
                    // This local hides the field. getPactId falls back to pactInfo's id when the
                    // field is empty.
                    String pactId = getPactId();
                    if (StringUtil.isNotEmpty(pactId)) {
                        bundle.putString("address", address);
                        bundle.putString("ChengZuId", pactId);
                        startActivity(new Intent(context, AddTenantIncomeAndExpenditureActivity.class).putExtras(bundle));
                    } else {
                        showToast("房源不可用!");
                    }
                    break;

                case BUTTON_EXCHANGE_HOUSE:
                    // Null means the contract was not loaded yet: requirePactInfo has already
                    // shown a toast and started a reload, so this click stops here.
                    PactInfo loadedPact = requirePactInfo();
                    if (loadedPact != null) {
                        HouseType house = pactInfo.getHouse();
                        if (house != null) {
                            exchangeHouse(house);
                        } else {
                            showToast("房源不可用!");
                        }
                    }
                    break;

                case BUTTON_CONTACT:
                    Utils.callPhone(pactInfo.getZukePhone());
                    break;

                case BUTTON_AUDIT_HISTORY:
                    bundle.putString("type", "tenant");
                    // The whole PactInfo goes to the approval-history screen as a Parcelable,
                    // under the key "PactInfo".
                    bundle.putParcelable("PactInfo", pactInfo);
                    startActivity(new Intent(context, TenantOwnerContractApprovalActivity.class).putExtras(bundle));
                    break;

                case BUTTON_CANCEL_ELECTRONIC_SIGNING:
                    if (!Utils.havePermissions(true, "fq_ht_zk_qx")) {
                        return;
                    }
                    confirmCancelElectronic();
                    break;

                case BUTTON_SEND_MESSAGE:
                    // When signing status is "2" only a toast appears. Otherwise the SMS is sent
                    // only while the network is available, and nothing is shown when it is not.
                    if (pactInfo != null && "2".equals(pactInfo.getSigningStatus())) {
                        showToast("合同已签字成功 无需通知!");
                    } else {
                        if (Utils.isNetworkAvailable()) {
                            sendSms();
                        }
                    }
                    break;

                case BUTTON_SEND_MESSAGE_GRAY:
                    showToast("合同已签字 无需通知!");
                    break;

                case BUTTON_INVALID:
                    if (!Utils.havePermissions(true, "fq_ht_zk_zf")) {
                        return;
                    }
                    confirmVoid();
                    break;
            }
        }

    }

    /**
     * Posts status 21 for the current id to the same endpoint that deletePact uses with isDelete.
     * On success it toasts and closes the screen, without setting a result.
     */
    private void voidContract() {
        String url = ApiUrls.UPDATE_TENANT_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        params.put("status", 21);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                showToast("该合同作废成功!");
                closeWithResult();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    private void confirmVoid() {
        // The yes button maps to BUTTON_POSITIVE and starts the request. No only dismisses the
        // dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        voidContract();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("请确定操作!");
        // setButton and setButton2 are the older AlertDialog calls that set the positive and the
        // negative button.
        dialog.setButton(this.getString(R.string.yes), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * Marks the contract deleted. If the list screen is open, its tab 3 is refreshed; if not,
     * result 100 with the "Intent" extra tells the caller to reload. Either way this screen
     * closes.
     */
    private void deletePact(final String id) {
        String url = ApiUrls.UPDATE_TENANT_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("isDelete", 1);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                NoCompletedElectronicContractActivity activity = NoCompletedElectronicContractActivity.instance;
                if (activity != null && !activity.isFinishing()) {
                    NoCompletedElectronicContractActivity.instance.showTab(3);
                } else {
                    setResult(100, new Intent().putExtra("Intent", "刷新"));
                }
                closeWithResult();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    /**
     * 进入续签页面
     */
    private void startSigning() {
        // The bundle is built in renewal mode and signType 1002 is added, then the signing screen
        // opens. Nothing is sent to the server here.
        Bundle bundle = buildPersonBundle(true);
        bundle.putInt("signType", 1002);
        startActivity(new Intent(context, TenantSigningActivity.class).putExtras(bundle));
    }

    /**
     * 组装签约所需的租客与房源信息
     *
     * @param renew 是否为续签
     */
    private Bundle buildPersonBundle(boolean renew) {
        // Requires pactInfo. Each non-empty houseUser field is copied into PersonInfo, and name,
        // phone and certificate type also go into the bundle as separate keys. Gender and sfzNo go
        // into PersonInfo only.
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        HouseUser houseUser = pactInfo.getHouseUser();
        if (houseUser != null) {
            String nickname = houseUser.getNickname();
            if (StringUtil.isNotEmpty(nickname)) {
                personInfo.setName(nickname);
                bundle.putString("zuKeName", nickname);
            }
            String phone = houseUser.getPhone();
            if (StringUtil.isNotEmpty(phone)) {
                bundle.putString("zuKePhone", phone);
                personInfo.setPhone(phone);
            }
            if (StringUtil.isNotEmpty(houseUser.getGender())) {
                personInfo.setGender(houseUser.getGender());
            }
            if (StringUtil.isNotEmpty(houseUser.getSfzNo())) {
                personInfo.setSfzNo(houseUser.getSfzNo());
            }
            String certificateType = houseUser.getCertificateType();
            if (StringUtil.isNotEmpty(certificateType)) {
                bundle.putString("zuKesfType", certificateType);
                personInfo.setCertificateType(certificateType);
            }
        }
        HouseType house = pactInfo.getHouse();
        personInfo.setChengZuId(pactInfo.getId());
        if (renew) {
            // Only renewals set "2" here. The exchange-house path leaves the value unset.
            personInfo.setXinQianAndXuQian("2");
        }
        if (house != null && StringUtil.isNotEmpty(house.getKezuTime())) {
            String startTime = house.getKezuTime();
            // 可租时间与合同结束时间相同时，从次日开始
            if (startTime.equals(pactInfo.getEndTime())) {
                startTime = DateUtils.addDay(startTime, 1);
            }
            bundle.putString("StartTime", startTime);
            personInfo.setStartTime(startTime);
        }
        // HeTongNum is never left null: it becomes "" when the house or its number is missing.
        if (house != null && house.getHetongNo() != null) {
            personInfo.setHeTongNum(house.getHetongNo());
        } else {
            personInfo.setHeTongNum("");
        }
        if (house != null && house.getId() != null) {
            bundle.putString("houseId", house.getId());
            personInfo.setHouseId(house.getId());
        }
        bundle.putParcelable("pactInfo", pactInfo);
        bundle.putParcelable("PersonInfo", personInfo);
        return bundle;
    }

    /**
     * 确认合同
     *
     * @param id
     */
    private void approvePact(final String id) {
        // Sends isAudited 1. On success, tabs 0 and 1 of the list screen are refreshed and tab 1
        // is selected; if that screen is gone, result 100 is set. Then this screen closes.
        String url = ApiUrls.CONFIRM_TENANT_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("isAudited", 1);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                try {
                    NoCompletedElectronicContractActivity activity = NoCompletedElectronicContractActivity.instance;
                    if (activity != null && !activity.isFinishing()) {
                        activity.showTab(0);
                        activity.showTab(1);
                        activity.setCurrentTab(1);
                    } else {
                        setResult(100, new Intent().putExtra("Intent", "刷新"));
                    }
                    closeWithResult();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    private void confirmApprove() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The id is read when the button is tapped, not when the dialog was built,
                        // so a reload in between is taken into account.
                        if (StringUtil.isNotEmpty(getPactId())) {
                            approvePact(getPactId());
                        } else {
                            showToast("没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton(this.getString(R.string.yes), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * 生成正式合同确认提示框
     */
    private void confirmGenerateFormalContract() {
        // Same flow as confirmApprove, but a yes leads to generateFormalContract.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(getPactId())) {
                            generateFormalContract(getPactId());
                        } else {
                            showToast("没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton(this.getString(R.string.yes), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * Same flow as confirmApprove, but a yes leads to deletePact.
     */
    private void confirmDelete() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(getPactId())) {
                            deletePact(getPactId());
                        } else {
                            showToast("没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton(this.getString(R.string.yes), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * 租客续签
     */
    private void renewContract() {
        // The server check has to pass before the confirm dialog appears. A failure stops the flow
        // without any message from this screen.
        String url = ApiUrls.CHECK_RENEW_CONTRACT;
        JSONObject params = new JSONObject();
        params.put("xuChengzuId", getPactId());
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                confirmSigning();
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    /**
     * 续签确认提示框
     */
    private void confirmSigning() {
        // Only confirms and opens the signing screen. The renewal check has already passed in
        // renewContract.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(getPactId())) {
                            startSigning();
                        } else {
                            showToast("没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton(this.getString(R.string.yes), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * The listener checks for an id again before posting. The cancel request itself is made in
     * cancelElectronicSign.
     */
    private void confirmCancelElectronic() {
        PromptDialog.create().showWithListener(this, true, "确认取消电子签约？", new ViewClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(getPactId())) {
                    cancelElectronicSign(getPactId());
                } else {
                    showToast("没有获取到有效的合同标识!");
                }
            }
        });
    }

    private void confirmSendElectronic() {
        PromptDialog.create().showWithListener(this, true, "确认发起电子签约？", new ViewClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(getPactId())) {
                    startElectronicSign(getPactId());
                } else {
                    showToast("没有获取到有效的合同标识!");
                }
            }
        });
    }

    /**
     * 取消电子签约
     */
    private void cancelElectronicSign(final String id) {
        // After a success the same id is reloaded, so the grid and main button are rebuilt from
        // the new lease status.
        String url = ApiUrls.CANCEL_ELECTRONIC_SIGNING;
        JSONObject params = new JSONObject();
        params.put("id", id);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                loadPactDetail(id);
                ToastUtil.longToastBottom("已取消电子签约!");
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    /**
     * 发起电子签约
     *
     * @param id
     */
    private void startElectronicSign(final String id) {
        // The same id is reloaded after a success, so buildSigningButtons sees the new lease
        // status.
        String url = ApiUrls.START_ELECTRONIC_SIGNING;
        JSONObject params = new JSONObject();
        params.put("id", id);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                loadPactDetail(id);
                ToastUtil.longToastBottom("已经发起电子签约\n请通知租户完成签约!");
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    /**
     * First step of the rent-out chain: this server check, then checkDeviceOffline, then
     * showSettlementChoice. A failure at any step stops the chain, and this screen shows nothing.
     */
    private void checkBeforeRentOut(final HouseType houseType) {
        String url = ApiUrls.CHECK_BEFORE_RENT_OUT;
        JSONObject params = new JSONObject();
        params.put("id", getPactId());
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) return;
                checkDeviceOffline(houseType);
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    private void checkDeviceOffline(final HouseType houseType) {
        String url = ApiUrls.CHECK_DEVICE_OFFLINE;
        JSONObject params = new JSONObject();
        params.put("chengzuId", getPactId());
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                JSONObject response = JSON.parseObject(resultString);
                JSONObject responseData = response.getJSONObject("result");
                // isOffline "1" puts a warning dialog in front of the settlement choice. Any other
                // value goes straight to the choice.
                if ("1".equals(responseData.getString("isOffline"))) {
                    showOfflineWarning(houseType);
                } else {
                    showSettlementChoice(houseType);
                }
            }

            @Override
            public void onFailure(String resultString) {
            }
        });
    }

    /***
     * 设备离线提示
     */
    private void showOfflineWarning(final HouseType houseType) {
        // Continue leads to the settlement choice and no ends the flow. This dialog uses
        // continue_btn instead of yes for the positive button.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        showSettlementChoice(houseType);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("提醒");
        dialog.setMessage("当前设备离线，继续退租需手动核算账单，或设备恢复在线后重试");
        dialog.setButton(this.getString(R.string.continue_btn), listener);
        dialog.setButton2(this.getString(R.string.no), listener);
        dialog.show();
    }

    /**
     * 选择退租结算
     */
    private void showSettlementChoice(final HouseType houseType) {
        // Two paths. Without settlement, the server closes the contract at once and returns the
        // bills. With settlement, a separate screen opens where the bills are worked out.
        RefundDialog dialog = new RefundDialog(this, new RefundDialog.RefundListener() {
            @Override
            public void onWithoutSettlement() {
                String url = ApiUrls.RENT_OUT_WITHOUT_SETTLE;
                JSONObject params = new JSONObject();
                params.put("id", getPactId());
                AbHttpManager.getInstance().post(TenantContractDetailsActivity.this, url, params, true, new HttpCallback() {
                    @Override
                    public void onSuccess(String resultString) {
                        if (isFinishing()) {
                            return;
                        }
                        ResultObj<OutRentWithSettleResult> resultObj = JSON.parseObject(resultString, new TypeToken<ResultObj<OutRentWithSettleResult>>() {
                        }.getType());
                        // The bill dialog appears only when at least one bill came back. The
                        // reload, the list refresh and the toast below run even when there are no
                        // bills.
                        if (resultObj != null && resultObj.getResult() != null && resultObj.getResult().list != null && resultObj.getResult().list.size() > 0) {
                            List<OutRentWithSettleResultBill> billList = resultObj.getResult().list;
                            // BigDecimal adds the bill strings without the rounding drift of
                            // double. For example, bills of "100.5" and "200.25" add up to 300.75,
                            // and that total is then passed through StringUtil.oneFormatInteger
                            // with 2 before it is shown.
                            BigDecimal num = BigDecimal.valueOf(0.0);
                            for (OutRentWithSettleResultBill bill : billList) {
                                num = num.add(new BigDecimal(bill.money));
                                LogUtil.e("num+", String.valueOf(num));
                            }
                            double totalMoney = StringUtil.oneFormatInteger(2, num.doubleValue());
                            showSettlementDialog(billList, String.valueOf(totalMoney));
                        }
                        // The reload rebuilds the buttons and the status text for the changed
                        // contract.
                        loadPactDetail(pactId);
                        Activity active = NoCompletedElectronicContractActivity.instance;
                        if (active != null && !active.isFinishing()) {
                            // The list screen reloads the tab it is currently on. If it is gone,
                            // result 100 is set so the caller can refresh.
                            NoCompletedElectronicContractActivity.instance.showTab(NoCompletedElectronicContractActivity.instance.getCurrentTab());
                        } else {
                            setResult(100, new Intent().putExtra("Intent", "刷新"));
                        }
                        ToastUtil.toastIconMsg(R.drawable.completed, R.string.tuizu_completed);
                    }

                    @Override
                    public void onFailure(String resultString) {
                    }
                });
            }

            @Override
            public void onWithSettlement() {
                // This permission check passes false and shows its own toast, unlike the
                // main-button path, which passes true.
                if (!Utils.havePermissions(false, "fq_ht_zk_js")) {
                    ToastUtil.showToast(R.string.tuizu_no_permission);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ChengZuId", pactInfo.getId());
                bundle.putString("address", address);
                bundle.putString("houseId", houseType.getId());
                bundle.putString("parentHouseId", houseType.getParentId());
                startActivity(new Intent(context, HousingOutRentActivity.class).putExtras(bundle));
            }
        });
        dialog.show();
    }

    /**
     * 换房前校验，通过后进入换房结算页面
     */
    private void exchangeHouse(final HouseType houseType) {
        // Posts the old contract id and old house id to a check endpoint. Only after it passes
        // does the exchange screen open, with the person bundle built in non-renewal mode plus ids
        // and address.
        String url = ApiUrls.CHECK_EXCHANGE_HOUSE;
        JSONObject params = new JSONObject();
        params.put("oldChengzuId", getPactId());
        params.put("oldHouseId", houseType.getId());
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                // Records an analytics event before leaving for the exchange screen.
                MobclickAgent.onEvent(getApplicationContext(), "Changeroom_btn");
                Bundle bundle = buildPersonBundle(false);
                bundle.putString("ChengZuId", getPactId());
                bundle.putString("address", address);
                bundle.putString("parentHouseId", houseType.getParentId());
                Intent intent = new Intent(TenantContractDetailsActivity.this, ExchangeHouseSettleBillOneActivity.class).putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    private void setupChengZuSpinner(final List<AllChengZuBean> list) {
        int position = 0;
        // For a contract with status 21 the plain title stays and the spinner is hidden. The early
        // return skips the rest.
        if (pactInfo != null && "21".equals(pactInfo.getStatus())) {
            titleName.setVisibility(View.VISIBLE);
            titleSpinner.setVisibility(View.GONE);
            return;
        } else {
            titleName.setVisibility(View.GONE);
            titleSpinner.setVisibility(View.VISIBLE);
        }
        int size = list.size();
        String[] values = new String[size];
        // position ends at the index whose id equals pactId; since the loop runs downward, the
        // lowest index wins if an id repeats. Example: ids a, b, c with pactId b give position 1.
        // signType "1" gives "新签", and anything else gives "第" plus contractSignTime plus "次续签".
        for (int i = size - 1; i >= 0; i--) {
            AllChengZuBean item = list.get(i);
            if (pactId != null && pactId.equals(item.getId())) {
                position = i;
            }
            if ("1".equals(item.getSignType())) {
                values[i] = "新签";
            } else {
                values[i] = "第" + item.getContractSignTime() + "次续签";
            }
        }
        ViewTreeObserver viewTreeObserver = titleSpinner.getViewTreeObserver();
        // The spinner height is only known after layout. The listener sets the drop-down offset
        // once and then removes itself, so it does not run again on later layouts.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleSpinner.setDropDownVerticalOffset(titleSpinner.getHeight());
                titleSpinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        titleSpinner.setDropDownWidth(AppConfig.screenWidth);
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.search_spinner_item, values);
        spinnerAdapter.setDropDownViewResource(R.layout.title_spinner_dropdown_item);
        titleSpinner.setAdapter(spinnerAdapter);
        titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AllChengZuBean chengZuBean = list.get(position);
                // The id comparison keeps the selection made by setSelection below from reloading
                // the contract already shown. A different id loads that contract, and the spinner
                // is rebuilt on success.
                if (pactId != null && !pactId.equals(chengZuBean.getId())) {
                    loadPactDetail(chengZuBean.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        titleSpinner.setSelection(position);
    }

    /**
     * Gives back the loaded contract, or shows a toast, starts a reload and gives back null. Every
     * caller has to stop on null and let the user tap again.
     */
    private PactInfo requirePactInfo() {
        PactInfo loadedPact = this.pactInfo;
        if (loadedPact != null) {
            return loadedPact;
        }
        showToast("重新获取合同信息!");
        loadPactDetail(getPactId());
        return null;
    }

    /**
     * 提交审批结果
     *
     * @param status "1" 通过，"0" 驳回
     * @param remark 审批备注
     */
    private void auditPact(final String status, String remark) {
        // Sends the contract id both as bizId and as id, along with the taskId of the workflow. On
        // success, status "1" or "0" sets result 100 and closes; any other status leaves the
        // screen as it is.
        String url = ApiUrls.CONTRACT_APPROVAL;
        JSONObject params = new JSONObject();
        try {
            params.put("bizId", pactInfo.getId());
            params.put("taskId", pactInfo.getTaskId());
            params.put("id", getPactId());
            params.put("remark", remark);
            params.put("status", status);
            LogUtil.e("TAG------", "获取审批权限URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                if (isFinishing()) {
                    return;
                }
                try {
                    if ("1".equals(status)) {
                        showToast("已通过审批!");
                        setResult(100, new Intent().putExtra("Intent", "刷新"));
                        closeWithResult();
                    } else if ("0".equals(status)) {
                        showToast("已驳回审批!");
                        setResult(100, new Intent().putExtra("Intent", "刷新"));
                        closeWithResult();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                String msg = Utils.getResultMsg(error);
                if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.longToastBottom(msg);
                }
            }
        });
    }

    /**
     * Builds the remark field and title in code. Only the choices listed in statuses get a button:
     * "1" adds approve as positive and "0" adds reject as negative. For example, ["1"] shows only
     * approve and cancel.
     */
    private void showAuditRemarkDialog(final List<String> statuses) {
        final EditText remark = new EditText(context);
        TextView title = new TextView(context);
        int paddingSide = getDimensionPx(R.dimen.px_30);
        remark.setPadding(paddingSide, 0, paddingSide, 0);
        remark.setHint("请输入备注...");
        remark.setTextSize(17);
        remark.setHintTextColor(ColorUtil.getColor(R.color.hui999999));
        remark.setBackground(null);
        int paddingTopAndBottom = getDimensionPx(R.dimen.px_20);
        title.setPadding(paddingSide, paddingTopAndBottom, paddingSide, paddingTopAndBottom);
        title.setText("请确认审批操作!");
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        title.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:    //通过
                        // A remark is required. An empty one opens a fresh dialog with the same
                        // choices and shows a toast, because the tapped dialog has already closed.
                        if (StringUtil.isNotEmpty(remark.getText().toString())) {
                            auditPact("1", remark.getText().toString());
                        } else {
                            showAuditRemarkDialog(statuses);
                            showToast("请输入备注!");
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:    //驳回
                        if (StringUtil.isNotEmpty(remark.getText().toString())) {
                            auditPact("0", remark.getText().toString());
                        } else {
                            showAuditRemarkDialog(statuses);
                            showToast("请输入备注!");
                        }
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:      //中间按钮
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The neutral button has no listener, so it only dismisses the dialog.
        builder.setCustomTitle(title).setView(remark).setNeutralButton(this.getString(R.string.no), null);
        for (String status : statuses) {
            if ("1".equals(status)) {
                builder.setPositiveButton("通过", listener);
            } else if ("0".equals(status)) {
                builder.setNegativeButton("驳回", listener);
            }
        }
        builder.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish, so other screens stop finding this one once it is closing.
        instance = null;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        // This returns early when requestCode equals RESULT_OK or no Intent came back. Otherwise
        // resultCode decides: 1001 closes, and 1002 is passed on to the caller before closing.
        if (requestCode == RESULT_OK || intent == null) {
            return;
        }
        // Any other result code is ignored.
        switch (resultCode) {
            case 1001:
                closeWithResult();
                break;
            case 1002:
                setResult(1002);
                closeWithResult();
                break;
        }
    }

    /**
     * Only calls finish. A result set before this call, such as 100 or 1002, stays with the
     * closing screen.
     */
    public void closeWithResult() {
        finish();
    }

    /**
     * Never returns null. When the field is empty it takes pactInfo's id and caches it, or stores
     * "" when that is missing too. For example, a null extra plus a loaded id "x" gives "x" from
     * then on.
     */
    public String getPactId() {
        if (StringUtil.isNotEmpty(pactId)) {
            return pactId;
        }
        if (pactInfo != null && StringUtil.isNotEmpty(pactInfo.getId())) {
            pactId = pactInfo.getId();
        } else {
            pactId = "";
        }
        return pactId;
    }

    public PactInfo getPactInfo() {
        return pactInfo;
    }

    /**
     * These texts are shown on the grid cells and are also the keys that
     * ContractButtonAdapter.onClick switches on.
     */
    private static final String BUTTON_AUDIT_HISTORY = "审批记录";

    private static final String BUTTON_FOLLOW = "续租";

    private static final String BUTTON_ACCOUNTING = "记账";

    private static final String BUTTON_EXCHANGE_HOUSE = "换房";

    private static final String BUTTON_CONTACT = "联系";

    private static final String BUTTON_CANCEL_ELECTRONIC_SIGNING = "取消电子签约";

    private static final String BUTTON_SEND_MESSAGE = "发送短信";

    private static final String BUTTON_SEND_MESSAGE_GRAY = "发送短信_灰";

    private static final String BUTTON_INVALID = "作废";


    /**
     * Picks the grid labels and the main button. openEntry mode uses the audit status. Otherwise:
     * status "20" uses isAudited and the signing status, "21" offers delete, an open workflow uses
     * the audit status, audit status "3" hides both, and everything else offers the rent actions.
     */
    private void updateActionButtons() {
        List<String> titleList = new ArrayList<>();
        String status = pactInfo.getStatus();

        if ("openEntry".equals(entryMode)) {
            String contractAuditStatus = pactInfo.getContractAuditStatus();
            // A switch on a null String throws NullPointerException, which the catch in
            // loadPactDetail logs, skipping the rest of the setup. contractAuditStatus must be
            // non-null here, and the same holds for isAudited and signingStatus below.
            switch (contractAuditStatus) {
                case "0":
                case "1":
                    titleList.add(BUTTON_AUDIT_HISTORY);
                    auditView.setText("待审批");
                    auditView.setVisibility(View.VISIBLE);
                    auditView.setBackgroundResource(R.drawable.background_lable_blue);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("下一页");
                    buttonLabel = "审批";
                    actionButton.setBackgroundResource(R.drawable.click_background_green);
                    // Code 11 steps through the pages. On the last page it opens the audit dialog
                    // built from auditReasons.
                    actionButton.setOnClickListener(new ContractButtonClickListener(11));
                    break;

                case "2":
                    titleList.add(BUTTON_AUDIT_HISTORY);
                    auditView.setText("已审批");
                    auditView.setVisibility(View.VISIBLE);
                    auditView.setBackgroundResource(R.drawable.background_textview_green);
                    actionButton.setVisibility(View.GONE);
                    break;

                case "3":
                    titleList.add(BUTTON_AUDIT_HISTORY);
                    auditView.setText("已驳回");
                    auditView.setVisibility(View.VISIBLE);
                    auditView.setBackgroundResource(R.drawable.background_round_redtext2);

                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("下一页");
                    buttonLabel = "删除";
                    actionButton.setBackgroundResource(R.drawable.click_background_green);
                    // Code 7 steps through the pages. It is replaced by code 8 below when the
                    // current user is a type "0" FuZeRen of this contract.
                    actionButton.setOnClickListener(new ContractButtonClickListener(7));

                    List<FuZeRen> fuZeRenList = pactInfo.getFzrList();
                    if (fuZeRenList != null && fuZeRenList.size() > 0) {
                        for (FuZeRen fuZeRen : fuZeRenList) {
                            if ("0".equals(fuZeRen.getType())) {
                                Person person = fuZeRen.getUser();
                                // The user's id is compared with
                                // BaseApplication.getCurrentUser().getId(). Several matching
                                // entries only set the same listener again.
                                if (person != null && StringUtil.isNotEmpty(person.getId()) && person.getId().equals(BaseApplication.getCurrentUser().getId())) {
                                    actionButton.setBackgroundResource(R.drawable.click_background_green);
                                    actionButton.setOnClickListener(new ContractButtonClickListener(8));
                                }
                            }
                        }
                    }
                    break;

            }

        } else if (status != null) {
            if ("20".equals(status)) {
                String auditStatus = pactInfo.getIsAudited();
                switch (auditStatus) {

                    case "0":
                        titleList.add(BUTTON_INVALID);
                        titleList.add(BUTTON_CONTACT);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText("确认");
                        // Code 1 checks the confirm permission and then asks before approvePact.
                        actionButton.setOnClickListener(new ContractButtonClickListener(1));
                        break;

                    case "1":
                        String signingStatus = pactInfo.getSigningStatus();
                        switch (signingStatus) {
                            // Signing status "1" delegates to buildSigningButtons, and "2" offers
                            // formal-contract generation. Any other signing status adds no labels
                            // and leaves the main button as it was.
                            case "1":        //电子签约时不能生成合同
                                titleList.addAll(Arrays.asList(buildSigningButtons()));
                                break;

                            case "2":         //已签字
                                titleList.add(BUTTON_INVALID);
                                titleList.add(BUTTON_CONTACT);
                                titleList.add(BUTTON_SEND_MESSAGE_GRAY);

                                actionButton.setVisibility(View.VISIBLE);
                                actionButton.setText("生成正式合同");
                                actionButton.setBackgroundResource(R.drawable.click_background_green);
                                // Code 3 applies the preview rule that uses readStatus and
                                // previewed.
                                actionButton.setOnClickListener(new ContractButtonClickListener(3));
                                break;

                        }
                        break;
                }

            } else if ("21".equals(pactInfo.getStatus())) {
                titleList.add(BUTTON_CONTACT);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("删除");
                actionButton.setBackgroundResource(R.drawable.click_background_green);
                // Code 4 checks the delete permission and then asks before deletePact.
                actionButton.setOnClickListener(new ContractButtonClickListener(4));
            } else if ("1".equals(pactInfo.getIsWorkflowOpened())) {
                String contractAuditStatus = pactInfo.getContractAuditStatus();
                switch (contractAuditStatus) {
                    case "0":
                    case "1":    //待审批
                        titleList.add(BUTTON_CONTACT);
                        titleList.add(BUTTON_AUDIT_HISTORY);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText("续租");
                        actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                        // Code 5 only shows a toast, so the gray renewal button here works as a
                        // notice.
                        actionButton.setOnClickListener(new ContractButtonClickListener(5));
                        auditView.setText("待审批");
                        auditView.setVisibility(View.VISIBLE);
                        auditView.setBackgroundResource(R.drawable.background_lable_blue);
                        break;

                    case "2":    //已审批
                        titleList.add(BUTTON_CONTACT);
                        titleList.add(BUTTON_ACCOUNTING);
                        titleList.add(BUTTON_EXCHANGE_HOUSE);
                        titleList.add(BUTTON_FOLLOW);
                        actionButton.setVisibility(View.VISIBLE);
                        // isSettle "0" turns the main action into settlement (code 15). Otherwise
                        // it is rent-out (code 6). The background is gray when the permission is
                        // missing or the status is 13 or 21, and for rent-out also 16.
                        if ("0".equals(pactInfo.getIsSettle())) {
                            actionButton.setText("结算");
                            if (!Utils.havePermissions(false, "fq_ht_zk_js")) {
                                actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                            } else if (StringUtil.isNotEmpty(status) && "13".equals(status) || "21".equals(status)) {
                                actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                            } else {
                                actionButton.setBackgroundResource(R.drawable.click_background_green);
                            }
                            actionButton.setOnClickListener(new ContractButtonClickListener(15));
                        } else {
                            actionButton.setText("退租");
                            if (!Utils.havePermissions(false, "fq_ht_zk_tz")) {
                                actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                            } else if (StringUtil.isNotEmpty(status) && "13".equals(status) || "21".equals(status) || "16".equals(status)) {
                                actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                            } else {
                                actionButton.setBackgroundResource(R.drawable.click_background_green);
                            }
                            actionButton.setOnClickListener(new ContractButtonClickListener(6));
                        }
                        auditView.setText("已审批");
                        auditView.setVisibility(View.VISIBLE);
                        auditView.setBackgroundResource(R.drawable.background_textview_green);
                        break;

                    case "3":    //已驳回
                        titleList.add(BUTTON_AUDIT_HISTORY);
                        actionButton.setVisibility(View.GONE);
                        auditView.setText("已驳回");
                        auditView.setVisibility(View.VISIBLE);
                        auditView.setBackgroundResource(R.drawable.background_round_redtext2);
                        break;
                }

            } else if (pactInfo.getContractAuditStatus().equals("3")) {
                actionButton.setVisibility(View.GONE);
                buttonGrid.setVisibility(View.GONE);
            } else {
                titleList.add(BUTTON_CONTACT);
                titleList.add(BUTTON_ACCOUNTING);
                titleList.add(BUTTON_EXCHANGE_HOUSE);
                titleList.add(BUTTON_FOLLOW);
                actionButton.setVisibility(View.VISIBLE);
                if ("0".equals(pactInfo.getIsSettle())) {
                    // Unlike the workflow branch, the default branch also fades the button to 0.4
                    // for these statuses, on top of the gray background.
                    if ("13".equals(status) || "21".equals(status)) {
                        actionButton.setAlpha(0.4f);
                    }else {
                        actionButton.setAlpha(1f);
                    }
                    actionButton.setText("结算");
                    if (!Utils.havePermissions(false, "fq_ht_zk_js")) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                    } else if (StringUtil.isNotEmpty(status) && "13".equals(status) || "21".equals(status)) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                    } else {
                        actionButton.setBackgroundResource(R.drawable.click_background_green);
                    }
                    actionButton.setOnClickListener(new ContractButtonClickListener(15));
                } else {
                    if ("13".equals(status) || "21".equals(status) || "16".equals(status)) {
                        actionButton.setAlpha(0.4f);
                    }else {
                        actionButton.setAlpha(1f);
                    }
                    actionButton.setText("退租");
                    if (!Utils.havePermissions(false, "fq_ht_zk_tz")) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                    } else if (StringUtil.isNotEmpty(status) && "13".equals(status) || "21".equals(status)|| "16".equals(status)) {
                        actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                    } else {
                        actionButton.setBackgroundResource(R.drawable.click_background_green);
                    }
                    actionButton.setOnClickListener(new ContractButtonClickListener(6));
                }
            }

        }
        // One column per label, so all buttons share a single row.
        buttonGrid.setNumColumns(titleList.size());
        if (pactInfo != null) {
            buttonGrid.setAdapter(new ContractButtonAdapter(context, titleList.toArray(new String[titleList.size()]), pactInfo.getStatus()));
            LogUtil.e("租客合同详情：\n合同状态 - " + pactInfo.getStatus() + " - " + pactInfo.getSigningStatus() + " - " + PactUtils.getTenantContractStatus(pactInfo.getStatus(), pactInfo.getSigningStatus()));

            // isSettle "0" replaces the usual status text with the without-settlement label. Any
            // other value lets PactUtils set the text from status and signing status.
            if ("0".equals(pactInfo.getIsSettle())) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(R.string.tuizu_without_settlement_state);
                statusView.setTextColor(ColorUtil.getColor(R.color.actionsheet_gray));
            } else {
                PactUtils.setTenantContractStatus(statusView, pactInfo.getStatus(), pactInfo.getSigningStatus());
            }
        }

    }

    /**
     * 显示退租结算结果
     */
    private void showSettlementDialog(List<OutRentWithSettleResultBill> billList, String totalMoney) {
        // The dialog gets the bill count, the total as text and the bills themselves.
        TuiZuResultDialog settlementDialog = new TuiZuResultDialog(this, billList.size(), totalMoney, billList);
        settlementDialog.show();
    }

    //底部主按钮点击处理
    class ContractButtonClickListener implements View.OnClickListener {

        /**
         * Chosen in updateActionButtons and buildSigningButtons. The code fixes what the main
         * button does until it is replaced by a later load.
         */
        private int actionCode = -1;

        public ContractButtonClickListener(int code) {
            actionCode = code;
        }

        @Override
        public void onClick(View view) {
            switch (actionCode) {
                case 1:    //确认
                    if (Utils.havePermissions(true, "fq_ht_zk_qr")) {
                        confirmApprove();
                    }
                    break;

                case 2:
                    showToast("租客还未签字!");
                    break;

                case 3:    //生成正式合同
                    if (Utils.havePermissions(true, "fq_ht_zk_sczsht") && StringUtil.isNotEmpty(readStatus)) {
                        // With readStatus "0" the contract must have been previewed first,
                        // otherwise only a toast appears. With "1" the confirm dialog opens at
                        // once. For example, readStatus "0" with previewed false shows the toast.
                        if ("0".equals(readStatus) && previewed) {
                            confirmGenerateFormalContract();
                        } else if ("0".equals(readStatus) && !previewed) {
                            showToast("请先预览电子合同后在生成电子合同");
                        } else if ("1".equals(readStatus)) {
                            confirmGenerateFormalContract();
                        } else {
                            confirmGenerateFormalContract();
                        }
                    }
                    break;

                case 4:
                    if (Utils.havePermissions(true, "fq_ht_zk_sc")) {
                        confirmDelete();
                    }
                    break;

                case 5:    //续租
                    showToast("合同待审批，不可续签!");
                    break;

                case 6://退租
                    // These two checks read pactInfo before requirePactInfo runs. An
                    // advanceQuitRent of 1 or an isReNew of "3" each stop the flow with a toast.
                    if (pactInfo.getAdvanceQuitRent() == 1) {
                        showToast("该房间已退租，无需重复退租");
                        return;
                    }else if ("3".equals(pactInfo.getIsReNew())){
                        showToast("当前合同已续租，\uf934合同到期后将自动退租，无需手工操作");
                        return;
                    } else if (Utils.havePermissions(true, "fq_ht_zk_tz")) {
                        PactInfo loadedPact = requirePactInfo();
                        if (loadedPact != null) {
                            HouseType houseType = pactInfo.getHouse();
                            if (houseType != null) {
                                String pactInfoStatus = pactInfo.getStatus();
                                // The status check is done again on tap, because the gray
                                // background and the fading do not block clicks.
                                if ("13".equals(pactInfoStatus)|| "21".equals(pactInfoStatus)|| "16".equals(pactInfoStatus)) {
                                    showToast("当前状态不可退租!");
                                } else {
                                    checkBeforeRentOut(houseType);
                                }
                            } else {
                                showToast("房源不可用!");
                            }
                        }
                    }
                    break;

                case 7:
                    // Moves forward one page. When that reaches the last page, the button turns
                    // gray and reads "删除". A tap on the last page only shows the no-permission
                    // toast.
                    if (viewPager.getCurrentItem() != (fragments.size() - 1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        if (viewPager.getCurrentItem() == (fragments.size() - 1)) {
                            actionButton.setText("删除");
                            actionButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
                        }
                    } else {
                        ToastUtil.showToast(R.string.no_permission);
                    }

                    break;

                case 8:
                    // Same paging as code 7, but the button stays green, and a tap on the last
                    // page shows "即将上线!".
                    if (viewPager.getCurrentItem() != (fragments.size() - 1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        if (viewPager.getCurrentItem() == (fragments.size() - 1)) {
                            actionButton.setText("删除");
                        }
                    } else {
                        showToast("即将上线!");
                    }
                    break;

                case 9:
                    showToast("租客已退房!");
                    break;

                case 10:
                    showToast("租客已违约!");
                    break;

                case 11:    //下页
                    if (viewPager.getCurrentItem() != (fragments.size() - 1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        if (viewPager.getCurrentItem() == (fragments.size() - 1)) {
                            actionButton.setText("审批");
                        }
                    } else {
                        if (auditReasons.size() > 0) {
                            showAuditRemarkDialog(auditReasons);
                        } else {
                            showToast("暂未开启审批流程!");
                        }
                    }
                    break;

                case 12:
                    confirmSendElectronic();
                    break;



                // Code 14 asks the server to notify the tenant and shows the server's reply.
                case 14://通知租客
                    if (StringUtil.isNotEmpty(getPactId())) {
                        notifyTenant(getPactId());
                    } else {
                        showToast("没有获取到有效的合同标识!");
                    }
                    break;

                case 15://结算
                    // Without the permission nothing more happens here. With it, the settle screen
                    // opens with the contract and house ids, address and isSettle.
                    if (!Utils.havePermissions(true, "fq_ht_zk_js")) {
                    } else {
                        PactInfo loadedPact = requirePactInfo();
                        if (loadedPact != null) {
                            HouseType houseType = pactInfo.getHouse();
                            if (houseType != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ChengZuId", pactInfo.getId());
                                bundle.putString("address", address);
                                bundle.putString("isSettle", pactInfo.getIsSettle());
                                bundle.putString("houseId", houseType.getId());
                                bundle.putString("parentHouseId", houseType.getParentId());
                                startActivity(new Intent(context, HousingOutRentActivity.class).putExtras(bundle));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 根据电子签约状态设置主按钮，并返回底部按钮
     */
    private String[] buildSigningButtons() {

        String[] buttons = new String[]{};

        // The background is set to green for every lease status, even when no other part of the
        // button changes.
        actionButton.setBackgroundResource(R.drawable.click_background_green);
        // This reads getLeaseStatus, not getSigningStatus. "0" offers pushing the signing (code
        // 12). "1" offers cancelling and viewing the status (code 14). "2" or any other value
        // leaves the main button unchanged and adds no grid buttons.
        String signingStatus = pactInfo.getLeaseStatus();
        if ("0".equals(signingStatus)) {
            buttons = new String[]{BUTTON_CONTACT};
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("签约推送");
            actionButton.setOnClickListener(new ContractButtonClickListener(12));
        } else if ("1".equals(signingStatus)) {
            buttons = new String[]{BUTTON_CANCEL_ELECTRONIC_SIGNING, BUTTON_CONTACT};
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("查看签约状态");
            actionButton.setOnClickListener(new ContractButtonClickListener(14));
        } else if ("2".equals(signingStatus)) {
            // 无需额外按钮
        }
        return buttons;
    }

    /**
     * Fills the header from pactInfo. The price gets "元/月" appended only when it is non-empty.
     * address is stored here for the bundles that other screens receive. A chengjiaoType key of
     * "新签" or "续签" picks a badge, and any other key hides it.
     */
    private void bindPactInfo() {

        if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
            priceView.setText(pactInfo.getJiage() + "元/月");
        }
        nameView.setText(pactInfo.getZukeName());
        phoneView.setText(pactInfo.getZukePhone());
        timeView.setText(PactUtils.splicTime(pactInfo.getStartTime(), pactInfo.getEndTime(), "."));
        address = PactUtils.splicAddress(pactInfo.getHouse());
        addressView.setText(address);
        DictionaryBean chengjiaoType = pactInfo.getChengjiaoType();
        if (chengjiaoType != null && StringUtil.isNotEmpty(chengjiaoType.getKey())) {
            if ("新签".equals(chengjiaoType.getKey())) {
                statusIcon.setImageResource(R.drawable.new_qian);
                statusIcon.setVisibility(View.VISIBLE);
            } else if ("续签".equals(chengjiaoType.getKey())) {
                statusIcon.setImageResource(R.drawable.new_xuqian_pic);
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                statusIcon.setVisibility(View.GONE);
            }
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        DictionaryBean zhifuType = pactInfo.getZhifuType();
        if (zhifuType != null) {
            payTypeView.setText(zhifuType.getKey());
        }
        if (StringUtil.isNotEmpty(pactInfo.getChangeRemark())) {
            remarkView.setText(pactInfo.getChangeRemark());
            remarkView.setVisibility(View.VISIBLE);
        } else {
            remarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the pages on each successful load. The delivery and income fragments get pactId as
     * an argument. Status "16" adds a retreat tab and "13" a breach tab, both using
     * OutRentInfoFragment, so such contracts show 5 tabs instead of 4.
     */
    private void setupFragments() {
        TenantInfoFragment tenantInfoFragment = new TenantInfoFragment();
        TenantContractInfoFragment contractInfoFragment = new TenantContractInfoFragment();
        PropertyDeliveryInfoFragment deliveryInfoFragment = new PropertyDeliveryInfoFragment();
        Bundle deliveryArgs = new Bundle();
        deliveryArgs.putString("pactId", getPactId());
        deliveryInfoFragment.setArguments(deliveryArgs);
        IncomeExpenditureListFragment incomeExpenditureFragment = new IncomeExpenditureListFragment();
        Bundle incomeExpenditureArgs = new Bundle();
        incomeExpenditureArgs.putString("pactId", getPactId());
        incomeExpenditureFragment.setArguments(incomeExpenditureArgs);
        fragments.clear();
        fragments.add(tenantInfoFragment);
        fragments.add(contractInfoFragment);
        fragments.add(deliveryInfoFragment);
        fragments.add(incomeExpenditureFragment);
        tabTitles.clear();
        tabTitles.add(R.string.Tenant);
        tabTitles.add(R.string.contract);
        tabTitles.add(R.string.property);
        tabTitles.add(R.string.incomeandexpenditure);
        String pactStatus = pactInfo.getStatus();
        if (StringUtil.isNotEmpty(pactStatus)) {
            if (pactStatus.equals("16")) {
                tabTitles.add(R.string.retreat);
                OutRentInfoFragment outRentInfoFragment = new OutRentInfoFragment();
                fragments.add(outRentInfoFragment);
            }else if (pactStatus.equals("13")) {
                tabTitles.add(R.string.breach_contract);
                OutRentInfoFragment outRentInfoFragment = new OutRentInfoFragment();
                fragments.add(outRentInfoFragment);
            }
        }
        // The adapter and the page listener are created only once. After that the same adapter is
        // reused: getItemPosition returns POSITION_NONE, so notifyDataSetChanged replaces every
        // page with the new fragments.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return PagerAdapter.POSITION_NONE;
                }
            };
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    onPageChanged(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            int page = viewPager.getCurrentItem();
            adapter.notifyDataSetChanged();
            // On page 4 of 5 and then switching to a contract with 4 pages, index 4 no longer
            // exists, so the pager goes back to page 0.
            if (page >= fragments.size()) {
                page = 0;
                viewPager.setCurrentItem(page);
            }
        }
        // The offscreen limit equals the page count, so every page stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        pagerTabLayout.setxTabDisplayNum(tabTitles.size());
        pagerTabLayout.setTabMode(0);
        // setupWithViewPager rebuilds the tabs from the pager, so the titles are set afterwards by
        // index from tabTitles.
        pagerTabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerTabLayout.getTabCount(); i++) {
            pagerTabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
        Intent intent = getIntent();
        // The pageIndex extra is applied on every load, so a reload jumps back to that page as
        // well.
        if (intent.hasExtra("pageIndex")) {
            int pageIndex = intent.getIntExtra("pageIndex", 0);
            viewPager.setCurrentItem(pageIndex);
        }
    }

}
