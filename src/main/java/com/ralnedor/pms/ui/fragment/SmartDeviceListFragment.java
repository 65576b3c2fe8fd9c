/*
 * Paged list of houses that have door locks or electricity meters, selected by meterType. initData
 * binds a LockHouseAdapter to houseList and calls autoRefresh on the list widget. Pull-to-refresh
 * loads page 1 and load-more loads the widget's current page, 10 items each, both filtered by
 * likeName. Tapping an item checks a type-specific permission, requires a parent house id, and
 * opens the matching detail screen with it.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.adapter.LockHouseAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.SmartDoorLockActivity;
import com.ralnedor.pms.ui.activity.SmartElecMeterActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/***
 * 智能设备列表
 */
public class SmartDeviceListFragment extends BaseFragment implements View.OnClickListener,PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The list widget owns the adapter data, the paging counter and the refresh/load-more state.
     */
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Bound to the adapter; loadFirstPage may replace it with the response's list, and the
     * empty-background check reads its size.
     */
    private List<LockZuHouse> houseList = new ArrayList<>();
    /**
     * Search text sent with every page request, empty by default.
     */
    private String likeName = "";
    /**
     * 0 selects door locks. Any other value selects electricity meters for the URL, the empty
     * text, the display mode and the detail screen. It must be set before initData, which reads
     * it.
     */
    private int meterType = 0;

    public void setMeterType(int type) {
        this.meterType = type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry view re-runs initData, which builds a new adapter and triggers another
            // refresh.
            case R.id.tv_rlv_again:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initRootView() {
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }



    @Override
    protected void initData() {
        // Shows or hides the empty background from the current list size before any data arrives.
        Utils.listBackgroundVisible(houseList.size(), findView(R.id.ll_rlv_background), getEmptyText());
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));

        int resLayoutId =  R.layout.smart_door_meter_list_item;
        // A new adapter is created on each call, with display mode taken from meterType.
        LockHouseAdapter adapter = new LockHouseAdapter(context, resLayoutId, houseList);
        adapter.setDisplayMode(meterType);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);


        // Despite the method name, this starts a refresh on the widget.
        stopRefreshing();
    }

    public void setLikeName(String name) {
        likeName = name;
        // The null check in stopRefreshing lets this run before initView has assigned
        // refreshLayout.
        stopRefreshing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Locks and meters check different permission codes; without the permission a toast is
        // shown and nothing opens.
        if (meterType == 0) {
            //门锁设备
            boolean hasPermission = PermissionManager.instance().judgeHasPermission("fq_znsb_znms_gdcz");
            if (!hasPermission) {
                ToastUtil.showToast("您无权限查看!");
                return;
            }
        } else {
            //电表设备
            boolean hasPermission = PermissionManager.instance().judgeHasPermission("fq_znsb_zndb_sbxq");
            if (!hasPermission) {
                ToastUtil.showToast("您无权限查看!");
                return;
            }
        }

        LockZuHouse lockZuHouse = (LockZuHouse) adapter.getData().get(position);
        // The detail screen needs the parent id, so a missing entry or empty id stops here with a
        // toast.
        if (lockZuHouse == null || !StringUtil.isNotEmpty(lockZuHouse.getParentId())) {
            ToastUtil.showToast("没有获取到主房源标识!");
            return;
        }

        Intent intent = buildDetailIntent(lockZuHouse);
        startActivity(intent);
    }

    /**
     * Both branches put the same extra; only the target activity class depends on meterType.
     */
    private Intent buildDetailIntent(LockZuHouse lockZuHouse) {
        Intent intent = new Intent();
        Class detailActivity;
        if (meterType == 0) {
            //门锁设备
            intent.putExtra("parentHouseId", lockZuHouse.getParentId());
            detailActivity = SmartDoorLockActivity.class;
        } else {
            //电表设备
            intent.putExtra("parentHouseId", lockZuHouse.getParentId());
            detailActivity = SmartElecMeterActivity.class;
        }
        intent.setClass(context, detailActivity);
        return intent;
    }


    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Load-more fetches the page number the widget reports.
        loadNextPage();
    }


    /**
     * Does nothing until initView has assigned refreshLayout.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


    private void loadFirstPage() {

        // Page number and size are sent as strings: page "1", size "10".
        JSONObject json = new JSONObject();
        try {
            json.put("likeName", likeName);
            json.put("pageNo", "1");
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(SmartDeviceListFragment.this , getApiUrl() , json , false , new HttpCallback() {
            @Override
            public void onFailure(String respString) {
                if(getActivity() == null){
                    return;
                }

                // On failure the list keeps its previous contents; only the refresh spinner and
                // empty background are updated.
                refreshLayout.finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(String respString) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<LockZuHouse> resultArray = JSON.parseObject(respString, new TypeToken<ResultArray<LockZuHouse>>(){}.getType());
                // Clearing first means a response without a list leaves houseList empty; otherwise
                // it is replaced by the response list.
                houseList.clear();
                List<LockZuHouse> items = resultArray.getResultList();
                if (items != null) {
                    houseList = items;
                }

                // The new list goes to the widget, and the response's result value is passed to
                // handleResult.
                refreshLayout.setNewData(houseList);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyState();

            }
        });

    }

    private void loadNextPage() {
        JSONObject json = new JSONObject();
        try {
            json.put("likeName", likeName);
            // The page number comes from the widget rather than being tracked in this class.
            json.put("pageNo", String.valueOf(refreshLayout.getPageNo()));
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(SmartDeviceListFragment.this , getApiUrl() , json , false , new HttpCallback() {
            @Override
            public void onFailure(String respString) {
                if(getActivity() == null){
                    return;
                }

                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String respString) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<LockZuHouse> resultArray = JSON.parseObject(respString, new TypeToken<ResultArray<LockZuHouse>>(){}.getType());
                List<LockZuHouse> items = resultArray.getResultList();
                if (items != null) {
                    // Items are appended through the widget; the empty background is not
                    // re-evaluated after load-more.
                    refreshLayout.addData(items);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }

    /**
     * Text for the empty-list background, chosen by meterType.
     */
    private String getEmptyText() {
        if (meterType == 0) {
            return "门锁";
        } else {
            return "电表";
        }
    }

    private String getApiUrl() {
        // Any non-zero meterType uses the meter endpoint.
        if (meterType == 0) {
            return ApiUrls.LOCK_HOUSE_LIST;
        } else {
            return ApiUrls.METER_HOUSE_LIST;
        }
    }

    private void updateEmptyState() {
        // Called after the first page loads or fails so the background matches the new list size.
        Utils.listBackgroundVisible(houseList.size(), findView(R.id.ll_rlv_background), getEmptyText());
    }
}
