/*
 * Shows a paged list of Report items fetched from REPORT_LIST_URL for the "id" extra of the
 * launching intent, inside a SmartRefreshLayout with pull-to-refresh and pull-up loading. initView
 * finds the views, and initData builds the adapter and starts an automatic refresh. onRefresh then
 * calls requestReportList to replace the list and update the signing and reservation labels, while
 * onLoadmore calls requestMoreReports to append a page. Both paths share the idle flag, so a
 * second request is not sent while one is in flight. LoadMore supplies the page number, is given
 * each response through isComplete and is asked through isLoad whether more pages may be fetched.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.ReportAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Report;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 战报列表
 */
public class BattlefieldReportListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<Report> reports = new ArrayList<>();
    private ReportAdapter adapter;
    private LoadMore loadMore;
    /**
     * Cleared just before a request is sent and set back to true in every success and failure
     * callback, so a refresh and a load-more cannot overlap.
     */
    private boolean idle = true;

    /**
     * 请求战报列表
     */
    private void requestReportList() {
        // Runs before getPageNo below, so a refresh reads the page number only after inItData;
        // requestMoreReports skips this call.
        loadMore.inItData();
        String url = ApiUrls.REPORT_LIST_URL;
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(loadMore.getPageNo()));
            // The page size is fixed at 10 here and in requestMoreReports, so both requests must
            // change together.
            param.put("pageSize", "10");
            param.put("newWarId", getIntent().getStringExtra("id"));
            LogUtil.e("TAG------", "获取战报列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Once the activity is finishing, the response is dropped so no views are touched.
                if (isFinishing()) {
                    return;
                }
                // The Gson TypeToken only supplies the full generic Type, so fastjson builds
                // Report elements instead of plain maps.
                ResultArray<Report> result = JSON.parseObject(response, new TypeToken<ResultArray<Report>>() {
                }.getType());
                // Cleared before the null check, so a response without a list still leaves an
                // empty adapter and shows the empty background.
                reports.clear();
                List<Report> reportList = result.getResultList();
                if (reportList != null) {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("result");
                    // A missing or empty signedCount falls back to "", so the label shows only its
                    // prefix text.
                    String signed = StringUtil.isNotEmpty(jsonObject.getString("signedCount")) ? jsonObject.getString("signedCount") : "";
                    ((TextView) findViewById(R.id.tv_br_signingNum)).setText(getString(R.string.today_this_signing) + signed);

                    String predetermined = StringUtil.isNotEmpty(jsonObject.getString("reserveCount")) ? jsonObject.getString("reserveCount") : "";
                    ((TextView) findViewById(R.id.tv_br_predeterminedNum)).setText(getString(R.string.today_this_predetermined) + predetermined);

                    // Replaces the field with the new list, so updateEmptyView below counts the
                    // fresh page.
                    reports = reportList;
                    adapter.setImageUrl(jsonObject.getString("logo"));
                    // Only called when a list came back; on a null list LoadMore is not updated.
                    loadMore.isComplete(result.getResult());
                }
                adapter.setNewData(reports);
                // Uses the reports size, so zero items here shows the empty background.
                updateEmptyView();
                idle = true;
                finishRefreshing();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                finishRefreshing();
                updateEmptyView();
                idle = true;
            }
        });
    }

    private void requestMoreReports() {
        String url = ApiUrls.REPORT_LIST_URL;
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(loadMore.getPageNo()));
            param.put("pageSize", "10");
            param.put("newWarId", getIntent().getStringExtra("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<Report> result = JSON.parseObject(response, new TypeToken<ResultArray<Report>>() {
                }.getType());
                // Results are appended with addData rather than replacing the list as a refresh
                // does.
                List<Report> reportList = result.getResultList();
                if (reportList != null) {
                    adapter.addData(reportList);
                }
                // Called even when the list is null, unlike the refresh path.
                loadMore.isComplete(result.getResult());
                idle = true;
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                idle = true;
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void updateEmptyView() {
        // At startup reports is still empty, so the first call shows the empty background until
        // data arrives.
        Utils.listBackgroundVisible(reports.size(), findViewById(R.id.ll_rlv_background), "战报");
    }

    public void showNoMoreData() {
        // Reached from onLoadmore when isLoad is false: the adapter is told loading has ended and
        // the pull-up animation stops without a request.
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 刷新完成 恢复上拉刷新事件
     */
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        // Reset after every refresh so pull-up loading can fire again for the new first page.
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                // The retry view goes through autoRefresh, so it takes the same onRefresh path,
                // including the network and idle checks.
                refreshLayout.autoRefresh();
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            if (idle) {
                idle = false;
                requestMoreReports();
            }
        } else {
            showNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network, no request is sent and the refresh is finished at once.
        if (isNetworkAvailable()) {
            if (idle) {
                idle = false;
                requestReportList();
            }
        } else {
            finishRefreshing();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void initData() {
        findViewById(R.id.rl_rlv_parent).setBackgroundColor(ColorUtil.getColor(R.color.order_background));
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportAdapter(this, R.layout.item_battle_field_report_list, reports);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // The first page is requested only through onRefresh, which is registered on the next
        // line.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findViewById(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("战报");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_battlefield_report);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }


    @Override
    protected void handleKeyDown(int keyCode, final KeyEvent event) {
        // Any key passed to this hook closes the activity, whatever keyCode it carries.
        finish();
    }
}
