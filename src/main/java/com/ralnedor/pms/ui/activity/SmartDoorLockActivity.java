/*
 * Shows the smart-lock details for the sub-rooms of one parent house. On start it loads the parent
 * house header once, and each pull-to-refresh reloads the sub-room list into a three-column grid.
 * From that list it picks the preselected or the first room and then fetches that room's lock
 * detail. The shared fields currentHouse and currentLockInfo gate the dynamic-password,
 * password-authorization and more-settings buttons; when either field is missing, those actions
 * reload the room list instead. Every network callback returns early once the activity is
 * finishing, so no view is touched after close.
 */
package com.ralnedor.pms.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ralnedor.pms.adapter.HouseLockAdapter2;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DoorLockDetailInfo;
import com.ralnedor.pms.bean.DoorLockDynamicPwd;
import com.ralnedor.pms.bean.HouseFuZeRens;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks, grid item taps and pull-to-refresh, with the data flow driven by
 * the HTTP callbacks below.
 */
public class SmartDoorLockActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    private TextView houseAddressView;
    private TextView houseNumView;
    private TextView managerView;
    private TextView houseStateView;
    private RecyclerView houseListView;
    private SmartRefreshLayout refreshLayout;
    private HouseLockAdapter2 houseAdapter;
    private Button pwdAuthButton;
    private Button dynamicPwdButton;
    private Button showMoreButton;
    // 父houseId
    private String parentHouseId;
    /**
     * Read once from the intent's "subHouseId" and used only when loadHouseTypes chooses the
     * initial room; nothing here clears it.
     */
    private String selectedHouseId; // 预选的子房间ID
    // 当前选中子间
    private HouseType currentHouse;
    // 该房间门锁详情
    private DoorLockDetailInfo currentLockInfo;

    /**
     * The same list instance is handed to the adapter and refilled in place by loadHouseTypes, so
     * the grid and this field always hold the same objects.
     */
    private List<HouseType> houseTypes = new ArrayList<>();

    @Override
    protected void initOnClickListener() {

        // backButton comes from BaseActivity, and all four listeners route to onClick below.
        backButton.setOnClickListener(this);
        pwdAuthButton.setOnClickListener(this);
        dynamicPwdButton.setOnClickListener(this);
        showMoreButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("门锁详情");
    }

    @Override
    protected void initData() {
        try {
            // When the intent has no extras, getExtras() returns null, the exception is swallowed
            // and both ids stay null.
            parentHouseId = getIntent().getExtras().getString("parentHouseId");
            selectedHouseId = getIntent().getExtras().getString("subHouseId");
        } catch (Exception ignored) {
        }
        // The header is requested only here, so pulling to refresh never reloads it.
        loadHouseInfo();
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        houseListView.setLayoutManager(layout);
        houseAdapter = new HouseLockAdapter2(context, houseTypes);
        houseAdapter.setShowPassword(false);
        houseListView.setAdapter(houseAdapter);
        houseListView.addItemDecoration(new SpacingItemDecorationUtil(3, 30, false));
        houseAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        // autoRefresh fires onRefresh, which calls loadHouseTypes; that is the first load of the
        // room grid.
        refreshLayout.autoRefresh();
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView(Bundle savedInstanceState) {
        View rootView = View.inflate(this, R.layout.activity_smart_door_lock, null);
        addViewToParentLayout(rootView);

        houseAddressView = findViewById(R.id.tv_asl_houseaddress);
        houseNumView = findViewById(R.id.tv_asl_house_num);
        managerView = findViewById(R.id.tv_asl_susu_guanjia);
        houseStateView = findViewById(R.id.tv_sdl_state);
        houseListView = rootView.findViewById(R.id.rv_asl_houselist);
        refreshLayout = rootView.findViewById(R.id.srl_asl_refresh);
        pwdAuthButton = rootView.findViewById(R.id.bt_lg_btn_pwd_auth);
        dynamicPwdButton = rootView.findViewById(R.id.bt_lg_btn_dynamic_pwd);
        showMoreButton = rootView.findViewById(R.id.bt_lg_btn_show_more);
        // The lock panel stays hidden until showLockDetail receives a non-null detail.
        findViewById(R.id.lock_detail_ll).setVisibility(View.GONE);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // The keyCode is not checked, so any key passed here finishes the activity.
        closeActivity();
    }

    /**
     * 关闭当前页面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 加载房子信息
     */
    private void loadHouseInfo() {
        JSONObject object = new JSONObject();
        object.put("parent_house_id", parentHouseId);
        AbHttpManager.getInstance().post(this, ApiUrls.LOCK_PARENT_HOUSE_INFO, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<LockZuHouse> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<LockZuHouse>>() {
                }.getType());
                // A null result leaves the header views with their layout defaults.
                if (resultObj.getResult() != null) {
                    showHouseInfo(resultObj.getResult());
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 加载门锁信息
     */
    private void loadLockDetail() {
        // Without this permission no request is made, and currentLockInfo stays as it was.
        if (!PermissionManager.instance().judgeHasPermission("fq_znsb_znms_gdcz")) {
            showToast("您无权限查看!");
            return;
        }
        // With no selected room it reloads the list instead; a successful reload picks a room and
        // calls back into this method.
        if (currentHouse == null) {
            showToast("获取数据失败，请稍后重试!");
            loadHouseTypes();
            return;
        }
        JSONObject object = new JSONObject();
        object.put("lockId", currentHouse.getLockId());
        object.put("houseId", currentHouse.getId());
        AbHttpManager.getInstance().post(this, ApiUrls.LOCK_DETAIL, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<DoorLockDetailInfo> resultObj = JSON.parseObject(result,
                        new TypeToken<ResultObj<DoorLockDetailInfo>>() {
                        }.getType());
                if (resultObj.getResult() != null) {
                    DoorLockDetailInfo lockDetailInfo = resultObj.getResult();
                    // Rejects stale replies: if room A's request for lock "L1" returns after the
                    // user has tapped room B with lock "L2", the reply's "L1" does not match and
                    // is dropped. An empty lockId in the reply is accepted as-is.
                    if (StringUtil.isEmpty(lockDetailInfo.getLockId())
                            || lockDetailInfo.getLockId().equals(currentHouse.getLockId())) {
                        currentLockInfo = lockDetailInfo;
                        showLockDetail(lockDetailInfo);
                    } else {
                        LogUtil.e("tag-----", "请求返回时，已经切换子间，不做刷新");
                        // This return also skips finishRefreshing, because the reply belongs to a
                        // room that is no longer selected.
                        return;
                    }
                }

                // Reached also when the reply has no result, so the refresh indicator still stops.
                finishRefreshing();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                finishRefreshing();
            }
        });
    }

    private void loadHouseTypes() {
        JSONObject object = new JSONObject();
        object.put("parentId", parentHouseId);
        AbHttpManager.getInstance().post(this, ApiUrls.LOCK_SUB_HOUSE_LIST, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<HouseType> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<HouseType>>() {
                }.getType());
                List<HouseType> houseTypes = resultArray.getResultList();
                // On a null or empty list the old grid, selection and currentHouse are kept, and
                // setNewData is not called.
                if (houseTypes != null && houseTypes.size() > 0) {
                    SmartDoorLockActivity.this.houseTypes.clear();
                    for (HouseType houseType : houseTypes) {
                        // Only rooms whose isLock is non-empty and not "0" are kept. For example
                        // "0" and null are dropped, while "1" and "3" stay; onItemClick later
                        // refuses "3".
                        if (StringUtil.isNotEmpty(houseType.getIsLock())) {
                            if (!houseType.getIsLock().equals("0")) {
                                SmartDoorLockActivity.this.houseTypes.add(houseType);
                            }
                        }
                    }
                    // When every room is filtered out, currentHouse is cleared, so the buttons
                    // fall back to reloading.
                    if (SmartDoorLockActivity.this.houseTypes.size() == 0) {
                        currentHouse = null;
                    } else {
                        // 根据selectedHouseId设置选中状态
                        if (!TextUtils.isEmpty(selectedHouseId)) {
                            // The first room whose id equals selectedHouseId becomes current. For
                            // rooms [A id "11", B id "12"] and selectedHouseId "12", B is
                            // selected; with no preselected id, A is selected.
                            for (HouseType houseType : SmartDoorLockActivity.this.houseTypes) {
                                if (selectedHouseId.equals(houseType.getId())) {
                                    currentHouse = houseType;
                                    currentHouse.setIsSelect(true);
                                    break;
                                }
                            }
                            // 如果没找到匹配的，默认选中第一个
                            if (currentHouse == null) {
                                currentHouse = SmartDoorLockActivity.this.houseTypes.get(0);
                                currentHouse.setIsSelect(true);
                            }
                        } else {
                            // 默认选中第一个
                            currentHouse = SmartDoorLockActivity.this.houseTypes.get(0);
                            currentHouse.setIsSelect(true);
                        }
                    }
                    // Passes the same list the adapter already holds, so the grid redraws with the
                    // new selection flags.
                    houseAdapter.setNewData(SmartDoorLockActivity.this.houseTypes);
                    if (currentHouse != null) {
                        // The lock detail request starts here. finishRefreshing just below may
                        // stop the spinner before that reply arrives.
                        loadLockDetail();
                    }
                }
                finishRefreshing();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                finishRefreshing();
            }
        });

    }

    /**
     * The permission for this action is checked in onClick before this method runs.
     */
    private void fetchDynamicPassword() {
        if (currentHouse == null) {
            showToast("获取数据失败，请稍后重试!");
            loadHouseTypes();
            return;
        }
        JSONObject object = new JSONObject();
        object.put("lockid", currentHouse.getLockId());
        object.put("lockType", "3");
        AbHttpManager.getInstance().post(this, ApiUrls.LOCK_DYNAMIC_PWD, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultObj<DoorLockDynamicPwd> resultObj = JSON.parseObject(result,
                        new TypeToken<ResultObj<DoorLockDynamicPwd>>() {
                        }.getType());
                // Shows the password and its expiry time in a prompt dialog. A null result shows
                // nothing and gives no message.
                if (resultObj.getResult() != null) {
                    DoorLockDynamicPwd lockDynamicPwd = resultObj.getResult();
                    //动态密码
                    PromptDialog.create().showWithCallbackOption(SmartDoorLockActivity.this,
                            Boolean.TRUE,
                            "动态密码: " + lockDynamicPwd.getPassword() + "\n该动态密码将于" + lockDynamicPwd.getInvalidTime() + "失效",
                            null,
                            false);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                // Only the failure path touches the refresh layout; a successful reply leaves it
                // alone.
                finishRefreshing();
            }
        });
    }

    /**
     * Needs both the "mmsq" permission and a loaded lock detail, and passes that lock's id and
     * status to the authorization screen.
     */
    private void openPwdAuth() {
        if (!PermissionManager.instance().judgeHasPermission("fq_znsb_znms_mmsq")) {
            showToast("您无权限操作!");
            return;
        }
        // currentLockInfo is null until loadLockDetail succeeds, and it is cleared on every room
        // tap.
        if (currentLockInfo == null) {
            showToast("获取数据失败，请稍后重试!");
            loadHouseTypes();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, SmartDoorLockAuthPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lockId", currentLockInfo.getLockId());
        bundle.putString("lockStatus", currentLockInfo.getStatus());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openMoreSettings() {
        // The settings screen receives the parent id plus both the selected room and its lock
        // detail as Parcelables, so both must be loaded.
        if (currentHouse == null || currentLockInfo == null) {
            showToast("获取数据失败，请稍后重试!");
            loadHouseTypes();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, SmartDoorLockMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("parentHouseId", parentHouseId);
        bundle.putParcelable("currentSubHouse", currentHouse);
        bundle.putParcelable("currentLockInfo", currentLockInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回按钮 关闭当前页面
                closeActivity();
                break;
            case R.id.bt_lg_btn_pwd_auth:
                openPwdAuth();
                break;
            case R.id.bt_lg_btn_dynamic_pwd:
                // The dynamic-password permission is checked here, and the toast uses a string
                // resource rather than literal text.
                if (!PermissionManager.instance().judgeHasPermission("fq_znsb_znms_lsmm")) {
                    ToastUtil.showToast(R.string.no_permission);
                    return;
                }

                fetchDynamicPassword();
                break;
            case R.id.bt_lg_btn_show_more:
                openMoreSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Each refresh reloads the room list only; the lock detail follows from it when a room
        // ends up selected.
        loadHouseTypes();
    }

    /**
     * Stops both refresh and load-more indicators; load-more is disabled in initData, so the last
     * two calls only reset its state.
     */
    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * Fills the header from the parent-house reply. houseType maps as "1" to 合租 (blue), "2" to 整租
     * (green), "3" to 集中 (orange) and anything else to 暂无.
     */
    private void showHouseInfo(LockZuHouse houseInfo) {
        houseAddressView.setText(houseInfo.getAddress());
        // When houseNo is empty, the label is the housing_number string followed by 暂无.
        if (StringUtil.isNotEmpty(houseInfo.getHouseNo())) {
            houseNumView.setText(getString(R.string.housing_number) + houseInfo.getHouseNo());
        } else {
            houseNumView.setText(getString(R.string.housing_number) + "暂无");
        }
        if ("1".equals(houseInfo.getHouseType())) {
            houseStateView.setText("合租");
            houseStateView.setBackgroundResource(R.drawable.background_blue);
        } else if ("2".equals(houseInfo.getHouseType())) {
            houseStateView.setText("整租");
            houseStateView.setBackgroundResource(R.drawable.background_round_green);
        } else if ("3".equals(houseInfo.getHouseType())) {
            houseStateView.setText("集中");
            houseStateView.setBackgroundResource(R.drawable.background_round_orange);
            managerView.setVisibility(View.GONE);
            houseNumView.setText("楼盘: " + houseInfo.getQuyuCName());
        } else {
            houseStateView.setText("暂无");
            houseStateView.setBackgroundResource(R.drawable.background_round_orange);
        }

        // Shows the first responsible person whose fzrType is "0"; with no such entry, managerView
        // keeps whatever text it had.
        if (houseInfo.getFzrList() != null && houseInfo.getFzrList().size() > 0) {
            for (HouseFuZeRens houseFuZeRens : houseInfo.getFzrList()) {
                if (houseFuZeRens.getFzrType().equals("0")) {
                    managerView.setText("所属管家: " + houseFuZeRens.getFzrName() + "(" + houseFuZeRens.getFzrPhone() + ")");
                    break;
                }
            }
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads from the adapter's data, which is the same list as houseTypes.
        HouseType houseType = (HouseType) adapter.getData().get(position);
        if (houseTypes != null && houseType != null) {
            // A room with isLock "3" only shows a toast; the selection, currentHouse and
            // currentLockInfo stay unchanged.
            if ("3".equals(houseType.getIsLock())) {
                ToastUtil.showToast("暂未绑锁");
                return;
            } else {
                // Clears every selection flag first, so exactly one room is marked after the tap.
                for (HouseType ht : houseTypes) {
                    ht.setIsSelect(false);
                }
                houseType.setIsSelect(true);
                currentHouse = houseType;
                // Cleared so that password authorization and more settings cannot act on the
                // previous room's lock while the new detail loads. The panel still shows the old
                // values until the reply arrives.
                currentLockInfo = null;
                loadLockDetail();
            }

            // Runs after a successful switch to redraw the selection; the "3" branch returns
            // before reaching it.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null detail hides the panel; otherwise each field is filled from the detail.
     */
    private void showLockDetail(DoorLockDetailInfo detailInfo) {
        if (detailInfo == null) {
            findViewById(R.id.lock_detail_ll).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.lock_detail_ll).setVisibility(View.VISIBLE);
        // 门锁名称
        ((TextView) findViewById(R.id.lock_device_name)).setText(detailInfo.getName());
        // 序列号
        ((TextView) findViewById(R.id.lock_sn)).setText(detailInfo.getSn());
        // 电量
        ((TextView) findViewById(R.id.lock_power)).setText(detailInfo.getPower() + "%");
        // 品牌型号
        ((TextView) findViewById(R.id.lock_brand)).setText(detailInfo.getModelName());
        // 所属网关
        ((TextView) findViewById(R.id.lock_gateway)).setText(detailInfo.getCenterName());
        // 网关状态
        ((TextView) findViewById(R.id.lock_gateway_status)).setText("1".equals(detailInfo.getCenterStatus()) ? "在线" : "离线");
    }
}
