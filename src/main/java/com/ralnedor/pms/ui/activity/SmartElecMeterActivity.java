/*
 * Shows the smart electricity meter screen for one parent house. The screen has a header (address,
 * house number, rental type, steward), a three-column grid of sub-rooms, and a detail panel for
 * the selected room's meter. initData reads the house ids from the intent and requests the header.
 * autoRefresh then drives onRefresh into loadSubHouses, which picks a room and calls
 * loadMeterDetail; that call stores meterInfo and renders it through showMeterDetail. Grid taps
 * change currentSubHouse and reload the detail. The buttons act on the shared meterInfo and
 * currentSubHouse fields set by those loads, so they assume a detail has been loaded first.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.EleMeterDetailInfo;
import com.ralnedor.pms.bean.GongtanBean;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.ActivityLauncher;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.HouseMeterAdapter;
import com.ralnedor.pms.dialog.PromptDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the grid's item-click listener and the pull-to-refresh listener, so all
 * network callbacks and UI events share the fields below.
 */
public class SmartElecMeterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {


    private Button cutDownButton;
    private Button gongtanButton;
    private Button refreshButton;
    private Button payModeButton;
    private Button payButton;
    private Button showMoreButton;
    private TextView houseAddressView;
    private TextView houseNumView;
    private TextView stewardView;
    private TextView stateView;

    private RecyclerView houseListView;
    private HouseMeterAdapter houseAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the grid; the same instance is passed to the adapter and is cleared and
     * refilled on each successful sub-room load.
     */
    private List<HouseType> houseTypes = new ArrayList<>();
    /**
     * Parent house id from the intent; sent as parent_house_id for the header and as parentId for
     * the sub-room list.
     */
    private String parentHouseId;
    /**
     * Room id from the intent that should be preselected on load; when null or not found, the
     * first room is used.
     */
    private String subHouseId;
    /**
     * The selected room; set by loadSubHouses or onItemClick and read by every request builder and
     * button handler.
     */
    private HouseType currentSubHouse;
    /**
     * Header house set by showHouseInfo; isPublicArea reads its type and openMoreActivity forwards
     * it.
     */
    private LockZuHouse currentHouse;
    /**
     * Last accepted meter detail; loadMeterDetail assigns it, and the power and pay-mode toggles
     * update it in place after a successful request.
     */
    private EleMeterDetailInfo meterInfo;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The screen layout is inflated and attached to BaseActivity's container. Header views are
        // then found on the activity, while the list and buttons are found on childView.
        View childView = View.inflate(this, R.layout.activity_smart_meter, null);
        addViewToParentLayout(childView);

        houseAddressView = findViewById(R.id.tv_asl_houseaddress);
        houseNumView = findViewById(R.id.tv_asl_house_num);
        stewardView = findViewById(R.id.tv_asl_susu_guanjia);
        stateView = findViewById(R.id.tv_sdl_state);

        houseListView = childView.findViewById(R.id.rv_asl_houselist);
        refreshLayout = childView.findViewById(R.id.srl_asl_refresh);

        cutDownButton = childView.findViewById(R.id.bt_lg_btn_cutdown);
        gongtanButton = childView.findViewById(R.id.bt_lg_btn_gongtan);
        payModeButton = childView.findViewById(R.id.bt_lg_btn_pay_mode);
        refreshButton = childView.findViewById(R.id.bt_lg_btn_refresh);
        payButton = childView.findViewById(R.id.bt_lg_btn_pay);
        showMoreButton = childView.findViewById(R.id.bt_lg_btn_show_more);
        // The detail panel stays hidden until showMeterDetail receives a non-null detail.
        findViewById(R.id.meter_detail_ll).setVisibility(View.GONE);
        // finish() only schedules the close; BaseActivity then skips the later hooks.
        if (!Utils.havePermissions(true, "fq_znsb_zndb_sbxq")) {
            finish();
        }

    }

    @Override
    protected void initOnClickListener() {

        backButton.setOnClickListener(this);
        cutDownButton.setOnClickListener(this);
        gongtanButton.setOnClickListener(this);
        payModeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("电表详情");
    }

    @Override
    protected void initData() {

        // Any exception here is swallowed; a missing extra leaves the id null, and the requests
        // below still send it.
        try {

            Intent it = getIntent();
            parentHouseId = it.getStringExtra("parentHouseId");
            subHouseId = it.getStringExtra("subHouseId");
        } catch (Exception e) {

        }

        // The header request runs in parallel with the sub-room refresh. If the meter detail
        // returns first, currentHouse is still null, and isPublicArea falls back to the room-name
        // check alone.
        loadHouseInfo();

        // The span count of 3 must match the span count passed to SpacingItemDecorationUtil below,
        // or the spacing is computed for the wrong columns.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(context, 3);
        houseListView.setLayoutManager(gridlayoutmanager);
        houseAdapter = new HouseMeterAdapter(context, houseTypes);
        houseListView.setAdapter(houseAdapter);
        houseListView.addItemDecoration(new SpacingItemDecorationUtil(3, 30, false));
        houseAdapter.setOnItemClickListener(this);

        // autoRefresh shows the spinner and calls onRefresh, which starts the first sub-room load;
        // load-more is disabled because the list is fetched in one request.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadSubHouses();
    }

    /**
     * Stops the refresh spinner; both the success and failure paths of the list and detail
     * requests end here.
     */
    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    private void closeActivity() {
        finish();
    }

    private void loadHouseInfo() {

        JSONObject params = new JSONObject();
        params.put("parent_house_id", parentHouseId);
        AbHttpManager.getInstance().post(this, ApiUrls.HOUSE_INFO, params, false, new HttpCallback() {

            @Override
            public void onSuccess(String response) {

                if (isFinishing()) {
                    return;
                }
                // fastjson parses the response using the generic Type captured by Gson's
                // TypeToken; a null result leaves the header unchanged.
                ResultObj<LockZuHouse> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<LockZuHouse>>() {
                }.getType());
                if (resultObj.getResult() != null) {

                    showHouseInfo(resultObj.getResult());
                }

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Reloads the room grid and chooses the selected room, then either hides the panel or requests
     * that room's meter detail.
     */
    private void loadSubHouses() {

        JSONObject params = new JSONObject();
        params.put("parentId", parentHouseId);
        AbHttpManager.getInstance().post(this, ApiUrls.SUB_HOUSE_LIST, params, false, new HttpCallback() {

            @Override
            public void onSuccess(String response) {

                if (isFinishing()) {
                    return;
                }

                ResultArray<HouseType> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                List<HouseType> subHouses = resultArray.getResultList();


                // A null or empty list keeps the previous grid and selection; only the spinner is
                // stopped.
                if (subHouses != null && subHouses.size() > 0) {

                    // Clearing and refilling rather than replacing keeps the list instance that
                    // the adapter and onItemClick share.
                    houseTypes.clear();

                    houseTypes.addAll(subHouses);

                    houseAdapter.setNewData(houseTypes);
                    if (houseTypes.isEmpty()) {
                        findViewById(R.id.meter_detail_ll).setVisibility(View.GONE);
                    } else {
                        // Selection example: with room ids A, B, C, a subHouseId of "B" selects B,
                        // while "Z" or an empty id selects A. The chosen room is marked selected
                        // so the adapter can highlight it.
                        if (!TextUtils.isEmpty(subHouseId)) {
                            for (HouseType type : houseTypes) {

                                if (subHouseId.equals(type.getId())) {

                                    currentSubHouse = type;
                                    currentSubHouse.setIsSelect(true);
                                    break;
                                }
                            }
                            if (currentSubHouse == null) {
                                currentSubHouse = houseTypes.get(0);
                                currentSubHouse.setIsSelect(true);
                            }
                        } else {
                            currentSubHouse = houseTypes.get(0);
                            currentSubHouse.setIsSelect(true);
                        }

                        // A room whose meter status is "3" gets a "no meter yet" toast and a
                        // hidden panel, and no detail request is sent.
                        if ("3".equals(currentSubHouse.getMeterStatus())) {
                            ToastUtil.showToast("暂没有电表");
                            showMeterDetail(null);
                        } else {
                            loadMeterDetail();
                        }
                    }
                }
                finishRefreshing();
            }

            @Override
            public void onFailure(String errorMsg) {

                if (isFinishing()) {
                    return;
                }
                finishRefreshing();
            }
        });
    }

    /**
     * House types "2" and "3" (labelled whole-rent and centralized in the header) never count as
     * public area. Otherwise the room counts only when its name is exactly 公区 (public area).
     */
    private boolean isPublicArea() {

        if (currentHouse != null && ("2".equals(currentHouse.getHouseType()) || "3".equals(currentHouse.getHouseType()))) {
            return false;
        }
        return "公区".equals(currentSubHouse.getFangjianName());
    }

    /**
     * Joins the ratios of all rooms except the 整租 and 公区 entries, skipping empty ratios, with ":"
     * between them. Example: 公区 "50", A "1", B "", C "2" gives "1:2" after the trailing colon is
     * cut. A null or empty list gives the "ratio not set" text, and a list where every entry is
     * skipped gives "".
     */
    public static String buildRatioText(List<GongtanBean> ratio) {

        if (ratio == null || ratio.isEmpty()) {
            return "当前公摊比例未设置";
        }

        String ratioText = "";
        for (GongtanBean gt : ratio) {

            if (!"整租".equals(gt.getHouseName()) && !"公区".equals(gt.getHouseName())) {
                if (!StringUtil.isEmpty(gt.getRatio())) {

                    ratioText += gt.getRatio() + ":";
                }
            }

        }

        if (ratioText.endsWith(":")) {
            ratioText = ratioText.substring(0, ratioText.length() - 1);
        }

        return ratioText;
    }

    /**
     * 加载电表详情
     */
    private void loadMeterDetail() {

        // Without the detail permission, a toast is shown and no request is sent.
        if (!PermissionManager.instance().judgeHasPermission("fq_znsb_zndb_sbxq")) {
            showToast("您无权限查看!");
            return;
        }

        JSONObject params = new JSONObject();

        // The request is keyed by the selected room's meter and house id, so the response can be
        // matched back to the room.
        params.put("meterId", currentSubHouse.getMeterId());
        params.put("houseId", currentSubHouse.getId());

        AbHttpManager.getInstance().post(this, ApiUrls.METER_DETAIL, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<EleMeterDetailInfo> result = JSON.parseObject(response, new TypeToken<ResultObj<EleMeterDetailInfo>>() {
                }.getType());

                if (result.getResult() != null) {

                    EleMeterDetailInfo info = result.getResult();

                    // If the room changed while this request was in flight, the returned meterId
                    // no longer matches the current room. The response is then dropped so it
                    // cannot overwrite the newer room's panel. An empty meterId skips this check.
                    if (!StringUtil.isEmpty(info.getMeterId())) {
                        if (!info.getMeterId().equals(currentSubHouse.getMeterId())) {

                            LogUtil.e("tag-----", "请求返回时，已经切换子间，不做刷新");
                            return;
                        }
                    }


                    meterInfo = info;

                    showMeterDetail(meterInfo);
                }
                finishRefreshing();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                finishRefreshing();
            }
        });
    }

    /**
     * Any key that BaseActivity forwards here closes the screen.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    /**
     * Fills the header and keeps the house for the public-area check and the detail screen.
     */
    private void showHouseInfo(LockZuHouse house) {
        currentHouse = house;

        houseAddressView.setText(house.getAddress());

        // 设置房屋编号 如果房屋编号不为空，则显示，如果为空则显示暂无
        if (StringUtil.isNotEmpty(house.getHouseNo())) {
            houseNumView.setText(getString(R.string.housing_number) + house.getHouseNo());
        } else {
            houseNumView.setText(getString(R.string.housing_number) + "暂无");
        }
        // 合租为蓝色，整租为绿色，集中式和暂无为橙色
        if ("1".equals(house.getHouseType())) {
            stateView.setText("合租");
            stateView.setBackgroundResource(R.drawable.background_blue);
        } else if ("2".equals(house.getHouseType())) {
            stateView.setText("整租");
            stateView.setBackgroundResource(R.drawable.background_round_green);
        } else if ("3".equals(house.getHouseType())) {
            stateView.setText("集中");
            stateView.setBackgroundResource(R.drawable.background_round_orange);
            houseNumView.setText("楼盘: " + house.getQuyuCName());
        } else {
            stateView.setText("暂无");
            stateView.setBackgroundResource(R.drawable.background_round_orange);
        }

        // Only the first responsible person is shown, formatted as name(phone).
        if (house.getFzrList() != null && house.getFzrList().size() > 0) {
            if (house.getFzrList().size() > 0) {

                stewardView.setText("所属管家: " + house.getFzrList().get(0).getFzrName() + "(" + house.getFzrList().get(0).getFzrPhone() + ")");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // Clears the selected flag on every item, marks the tapped one, and redraws the grid to
        // move the highlight. It then follows the same meter-status branch as loadSubHouses.
        HouseType type = (HouseType) baseQuickAdapter.getData().get(position);

        if (houseTypes != null && type != null) {

            for (HouseType tt : (List<HouseType>) baseQuickAdapter.getData()) {
                tt.setIsSelect(false);
            }
            type.setIsSelect(true);

            currentSubHouse = type;

            baseQuickAdapter.notifyDataSetChanged();

            if ("3".equals(currentSubHouse.getMeterStatus())) {
                ToastUtil.showToast("暂没有电表");
                showMeterDetail(null);
            } else {
                loadMeterDetail();
            }
        }
    }

    /**
     * A null detail hides the panel. Otherwise the fields are filled: enable status "1" reads 供电
     * (powered), and any other value reads 断电; payment mode "1" reads 预付费 (prepaid), and any other
     * value reads 后付费.
     */
    private void showMeterDetail(EleMeterDetailInfo info) {

        if (info == null) {
            findViewById(R.id.meter_detail_ll).setVisibility(View.GONE);
            return;
        }

        findTextView(R.id.meter_device_name).setText(info.getName());
        findTextView(R.id.meter_sn).setText(info.getSn());
        findTextView(R.id.meter_brand).setText(info.getModelName());
        findTextView(R.id.meter_gateway).setText(info.getCenterName());
        findTextView(R.id.meter_bind_time).setText(info.getBindTime());
        findTextView(R.id.meter_ele_status).setText("1".equals(info.getEnableStatus()) ? "供电" : "断电");
        findTextView(R.id.meter_pay_type).setText("1".equals(info.getPaymentMode()) ? "预付费" : "后付费");

        // Public-area rooms show the shared-ratio row instead of balances. For other rooms, mode
        // "2" hides both balance rows, and any other mode shows the remaining power and fee.
        if (isPublicArea()) {
            findView(R.id.meter_electric_amount_rl).setVisibility(View.GONE);
            findView(R.id.meter_charge_rl).setVisibility(View.GONE);
            findView(R.id.meter_gongtan_ratio_rl).setVisibility(View.VISIBLE);
            findTextView(R.id.meter_gongtan_ratio).setText(buildRatioText(info.getPublicRatio()));

        } else {
            // 隐藏公区特有的布局
            if ("2".equals(info.getPaymentMode())) {// 后付费 预存电量和电费隐藏
                findView(R.id.meter_gongtan_ratio_rl).setVisibility(View.GONE);
                findView(R.id.meter_electric_amount_rl).setVisibility(View.GONE);
                findView(R.id.meter_charge_rl).setVisibility(View.GONE);
            } else {// 预付费
                findView(R.id.meter_gongtan_ratio_rl).setVisibility(View.GONE);
                findView(R.id.meter_electric_amount_rl).setVisibility(View.VISIBLE);
                findView(R.id.meter_charge_rl).setVisibility(View.VISIBLE);
                findTextView(R.id.meter_electric_amount).setText(info.getBatteryBalance());
                findTextView(R.id.meter_charge).setText(info.getFeeBalance());
            }
        }

        // Public areas get the shared-ratio button and a usage-records label but no pay or
        // pay-mode button. Other rooms hide the pay button only in mode "2".
        if (isPublicArea()) {

            cutDownButton.setVisibility(View.VISIBLE);
            gongtanButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            payModeButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
            showMoreButton.setText("用电记录");
        } else {

            cutDownButton.setVisibility(View.VISIBLE);
            gongtanButton.setVisibility(View.GONE);
            payModeButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            if ("2".equals(info.getPaymentMode())) {// 预付费 显示充值按钮 否则隐藏
                payButton.setVisibility(View.GONE);
            } else {
                payButton.setVisibility(View.VISIBLE);
            }
            showMoreButton.setText("查看更多");
        }
        // refreshPowerButtons reads the meterInfo field rather than the info argument; every
        // non-null caller passes meterInfo itself, so the two agree.
        refreshPowerButtons();
        findViewById(R.id.meter_detail_ll).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.bt_lg_btn_cutdown:

                // The required permission and the prompt both depend on the current state: a
                // powered meter ("1") needs the cut-off code and asks to cut power, while any
                // other state asks to restore it. Confirming runs toggleEleStatus.
                if (PermissionManager.instance().judgeHasPermission("1".equals(meterInfo.getEnableStatus()) ? "fq_znsb_zndb_dd" : "fq_znsb_zndb_td")) {
                    PromptDialog.create().showWithListener(this, true, "1".equals(meterInfo.getEnableStatus()) ? "您需要切断该电表吗？" : "您需要给该电表通电吗？", view -> toggleEleStatus());
                } else
                    showToast("您无权限操作!");

                break;
            case R.id.bt_lg_btn_gongtan:
                openGongtanEdit();
                break;
            case R.id.bt_lg_btn_pay_mode:

                // Shows the target mode and warns that balances reset to zero. The longer warning
                // is used only when the meter is prepaid and the room status is "40".
                boolean isPrePay = "1".equals(meterInfo.getPaymentMode());
                String switchMsg = isPrePay ? "切换付费方式为后付费" : "切换付费方式为预付费";
                String tipsMsg = (isPrePay && "40".equals(currentSubHouse.getStatus())) ? "当前房间处于已租状态，切换付费模式会导致剩余电量和剩余电费置为0，系统自动生成电费账单错误，建议房间空置后再进行切换。请确认是否切换？" : "切换付费模式会导致剩余电量和剩余电费置为0，请确认是否切换？";

                PromptDialog.create().showWithListener(this, true, switchMsg + "\n\n" + tipsMsg, view -> togglePayMode());


                break;
            case R.id.bt_lg_btn_refresh:

                refreshMeter();

                break;
            case R.id.bt_lg_btn_pay:

                // After a permission check, opens the recharge screen with the rate, meter number,
                // and tenant name and phone (null becomes ""). A RESULT_OK for request 100 reloads
                // the detail so the new balances appear.
                if (!PermissionManager.instance().judgeHasPermission("fq_znsb_zndb_dfcz")) {
                    showToast("您无权限操作!");
                    return;
                }

                Intent intent = new Intent(this, PayElectricChargeActivity.class);
                intent.putExtra("feilv", currentSubHouse.getFeiLv());
                intent.putExtra("meterNO", currentSubHouse.getMeterNO());
                intent.putExtra("zukeName", currentSubHouse.getZukeName() == null ? "" : currentSubHouse.getZukeName());
                intent.putExtra("zukePhone", currentSubHouse.getZukePhone() == null ? "" : currentSubHouse.getZukePhone());
                new ActivityLauncher(this).startForResult(intent, 100, new ActivityLauncher.Callback() {

                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                            loadMeterDetail();
                        }
                    }

                });
                break;
            case R.id.bt_lg_btn_show_more:

                openMoreActivity();
                break;
        }
    }

    /**
     * Opens the shared-ratio editor for the selected room. A RESULT_OK for request 110 writes the
     * returned publicRatio text straight into the ratio view without reloading meterInfo.
     */
    private void openGongtanEdit() {
        Intent intent = new Intent();

        intent.setClass(context, SmartElecModifyGongtanActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("houseId", currentSubHouse.getId());

        intent.putExtras(bundle);

        new ActivityLauncher(this).startForResult(intent, 110, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && requestCode == 110) {
                    findViewById(R.id.meter_gongtan_ratio).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.meter_gongtan_ratio)).setText(data.getStringExtra("publicRatio"));
                }
            }
        });
    }

    /**
     * Forwards the header house, the selected room and the current meter detail as parcelables to
     * the more-details screen.
     */
    private void openMoreActivity() {
        Intent intent = new Intent();

        intent.setClass(context, SmartElecMeterMoreActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("currentHouse", currentHouse);
        bundle.putParcelable("currentSubHouse", currentSubHouse);
        bundle.putParcelable("currentMeterInfo", meterInfo);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Sends status "1" when the meter is powered and "0" otherwise. On success the local state
     * flips: "1" becomes "2", and any other value becomes "1". Example: a powered meter sends "1",
     * becomes "2", and its button then reads 通电. A failure leaves the state unchanged.
     */
    private void toggleEleStatus() {
        final JSONObject params = new JSONObject();

        params.put("meter_no", currentSubHouse.getMeterNO());
        params.put("status", "1".equals(meterInfo.getEnableStatus()) ? "1" : "0");
        params.put("type", "0");
        params.put("meterId", meterInfo.getMeterId());
        params.put("brand", meterInfo.getBrand());

        AbHttpManager.getInstance().post(this, ApiUrls.METER_SWITCH_POWER, params, true, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                meterInfo.setEnableStatus("1".equals(meterInfo.getEnableStatus()) ? "2" : "1");

                refreshPowerButtons();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * The button names the opposite action: a powered meter offers 断电 (cut), and any other state
     * offers 通电 (power on). The status text is updated to match.
     */
    private void refreshPowerButtons() {
        if ("1".equals(meterInfo.getEnableStatus())) {
            cutDownButton.setText("断电");
        } else {
            cutDownButton.setText("通电");
        }
        ((TextView) findViewById(R.id.meter_ele_status)).setText("1".equals(meterInfo.getEnableStatus()) ? "供电" : "断电");
    }

    /**
     * Requests the opposite payment mode; on success the sent payType is read back from params
     * (hence final) into meterInfo. The whole panel is then redrawn, because row and button
     * visibility depend on the mode.
     */
    private void togglePayMode() {
        final JSONObject params = new JSONObject();
        params.put("uuid", meterInfo.getMeterId());
        params.put("type", "1");
        params.put("houseId", currentSubHouse.getId());
        params.put("payType", "1".equals(meterInfo.getPaymentMode()) ? "2" : "1");// 1:预付费 2:后付费
        AbHttpManager.getInstance().post(this, ApiUrls.METER_SWITCH_PAY_MODE, params, true, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                meterInfo.setPaymentMode(params.getString("payType"));

                showMeterDetail(meterInfo);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 刷新电表
     */
    private void refreshMeter() {

        JSONObject params = new JSONObject();
        params.put("meterId", meterInfo.getMeterId());

        AbHttpManager.getInstance().post(this, ApiUrls.METER_REFRESH, params, true, new HttpCallback() {

            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                loadMeterDetail();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
