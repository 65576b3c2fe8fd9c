/*
 * Shows the breakdown of a leave calculation in a pull-to-refresh list, with a total-hours header.
 * initData reads the configuration id, the date range and an optional LeaveData from the intent.
 * If that data has a list it is shown at once; otherwise autoRefresh triggers onRefresh, which
 * posts the id and dates to LEAVE_DETAIL_LIST. The response replaces the rows, recomputes the
 * total and updates the empty view, and finishRefreshing reopens the canRefresh gate.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.LeaveData;
import com.ralnedor.pms.bean.LeaveTime;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.DecimalCount;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.LeaveTimeAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假计算明细界面
 */
public class ApplyLeaveCalculateDetailsActivity extends BaseActivity implements
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private LeaveTimeAdapter adapter;//明细适配器对象
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String configureId;
    private String startDate, endDate;//开始日期，结束日期
    /**
     * Reassigned to each new LeaveData list rather than filled, so the adapter receives every new
     * list through setNewData.
     */
    private List<LeaveTime> leaveTimes = new ArrayList<>();
    private LoadMore loadMore;
    private LeaveData leaveData;
    /**
     * Gates onRefresh so only one request runs. It is cleared before the request and set again in
     * finishRefreshing.
     */
    private boolean canRefresh = true;

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network, or while a request is running, the spinner is closed at once instead
        // of staying open.
        if (Utils.isNetworkAvailable() && canRefresh) {
            canRefresh = false;
            requestLeaveList();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("请假计算明细");
    }

    @Override
    protected void initData() {
        // If reading the extras throws, the three strings become empty and leaveData stays null,
        // which leads to the auto refresh below.
        try {
            Intent intent = getIntent();
            configureId = intent.getStringExtra("id");
            startDate = intent.getStringExtra("startTime");
            endDate = intent.getStringExtra("endTime");
            leaveData = intent.getParcelableExtra("bean");
        } catch (Exception e) {
            configureId = "";
            startDate = "";
            endDate = "";
        }
        // Runs before any data is present, so the empty-state view reflects the initially empty
        // list.
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LeaveTimeAdapter(context, R.layout.apply_leave_calculate_details_item, leaveTimes);
        recyclerView.setAdapter(adapter);
        //设置刷新加载器是否可用
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        //设置监听
        refreshLayout.setOnRefreshListener(this);

        if (leaveData != null && leaveData.getList() != null) {
            leaveTimes = leaveData.getList();
            //计算请假时长
            showTotalLeaveTime();
            adapter.setNewData(leaveTimes);
            updateEmptyView();
        } else {
            refreshLayout.autoRefresh();
        }
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_apply_leave_calculate_details, null));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    private void requestLeaveList() {
        // loadMore is reset for each request, and the only other use here is its isComplete call
        // with the result.
        loadMore.inItData();
        String url = ApiUrls.LEAVE_DETAIL_LIST;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("configureid", configureId);
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            LogUtil.e("TAG------", "获取请假明细列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;

                ResultObj<LeaveData> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<LeaveData>>() {
                }.getType());
                leaveData = resultObj.getResult();
                // Clears the list the adapter currently holds; when the response has no list, this
                // emptied list is what is shown.
                leaveTimes.clear();
                if (leaveData.getList() != null) {
                    leaveTimes = leaveData.getList();
                }
                //计算请假时长
                showTotalLeaveTime();

                loadMore.isComplete(resultObj);
                adapter.setNewData(leaveTimes);
                updateEmptyView();

                finishRefreshing();

            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) return;

                // On failure the gate reopens and the rows already shown stay.
                finishRefreshing();
                updateEmptyView();
            }
        });
    }

    //计算请假时长
    private void showTotalLeaveTime() {
        int hour;
        int minute;
        // A missing hour or minute string counts as 0, and a non-numeric one makes parseInt throw.
        if (StringUtil.isNotEmpty(leaveData.getTotalhour())) {
            hour = Integer.parseInt(leaveData.getTotalhour());
        } else {
            hour = 0;
        }
        if (StringUtil.isNotEmpty(leaveData.getTotalminute())) {
            minute = Integer.parseInt(leaveData.getTotalminute());
        } else {
            minute = 0;
        }
        TextView totalLeaveTimeView = (TextView) findViewById(R.id.tv_ald_leaveTime);
        // Minutes become fractional hours: totalhour "3" and totalminute "30" give 3 + 30/60f =
        // 3.5, which is rounded to one decimal place and shown as 共请假3.5小时.
        float time = hour + minute / 60f;
        totalLeaveTimeView.setText("共请假" + DecimalCount.round(time, 1) + "小时");
    }

    private void updateEmptyView() {
        Utils.listBackgroundVisible(leaveTimes.size(), findViewById(R.id.ll_rlv_background), "请假明细");
    }

    /**
     * Must run when every request ends, on success or failure, because onRefresh ignores pulls
     * while canRefresh is false.
     */
    public void finishRefreshing() {
        canRefresh = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

}
