/*
 * Lists tenant contracts page by page from the contract-list endpoint, filtered by keyword, start
 * and end time, and a status type taken from the fragment arguments. initData builds the adapter
 * around pacts and calls refresh, which asks the refresh layout to reload. The layout's refresh
 * and load-more callbacks run loadPacts and loadMorePacts: the first replaces the list with page
 * one, the second adds the next page. Tapping a row marks it as selected in the adapter and opens
 * the contract details screen with that contract's id.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ContractAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

//租客合同列表
public class TenantContractFragment extends BaseFragment2 implements
        PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;

    /**
     * Kept as a field so onItemClick can mark the selected row, which the BaseQuickAdapter
     * parameter alone is not used for.
     */
    private ContractAdapter adapter;

    /**
     * Replaced by each successful first-page result; its size decides whether the empty background
     * shows.
     */
    private List<Pact> pacts = new ArrayList<>();

    private String startTime = "";        //开始时间
    private String endTime = "";          //结束时间
    private String likeName = "";         //搜索关键字
    /**
     * This is only a default. initData overwrites it from the "statusType" argument before the
     * adapter is built.
     */
    private String statusType = "0";       //合同状态

    /**
     * 加载第一页数据
     */
    private void loadPacts() {
        String url = ApiUrls.PACT_LIST;

        JSONObject params = new JSONObject();
        // Unlike the repair list, every filter is sent even when empty, along with isElectron "1".
        params.put("likeName", likeName);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("statusType", statusType);
        // The first page is always page "1" with ten rows.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        params.put("isElectron", "1");

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                // Skips all view work if the fragment was detached while the request was running.
                if (getActivity() == null) return;
                updateEmptyView();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                // Gson's TypeToken supplies the generic Type that fastjson needs to build
                // ResultArray<Pact>.
                ResultArray<Pact> pactResultArray = JSON.parseObject(result, new TypeToken<ResultArray<Pact>>() {
                }.getType());

                List<Pact> resultList = pactResultArray.getResultList();
                // A null list leaves the current rows in place; the refresh still finishes and the
                // result is still passed on.
                if (resultList != null) {
                    pacts = resultList;
                    refreshLayout.setNewData(pacts);
                }

                refreshLayout.finishRefresh();
                refreshLayout.handleResult(pactResultArray.getResult());
                // Runs after the list is replaced, so the empty background reflects the new count.
                updateEmptyView();
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMorePacts() {

        String url = ApiUrls.PACT_LIST;

        JSONObject params = new JSONObject();
        params.put("likeName", likeName);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("statusType", statusType);
        // The page number comes from the refresh layout; this fragment keeps no page counter.
        params.put("pageNo", refreshLayout.getPageNo());
        params.put("pageSize", "10");
        params.put("isElectron", "1");

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                ResultArray<Pact> pactArrayResult = JSON.parseObject(result, new TypeToken<ResultArray<Pact>>() {
                }.getType());

                List<Pact> resultList = pactArrayResult.getResultList();
                if (resultList != null) {
                    // Appended rows are not written back to pacts, and the empty view is not
                    // updated after load-more.
                    refreshLayout.addData(resultList);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(pactArrayResult.getResult());
            }
        });
    }

    private void updateEmptyView() {
        Utils.listBackgroundVisible(pacts.size(), findView(R.id.ll_rlv_background), "合同");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initViews() {
        // Only the refresh layout is looked up; other views are found where they are used.
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initData() {
        // This value is also handed to the adapter and sent as statusType with every request. A
        // missing argument gives null.
        statusType = (String) getArguments().get("statusType");

        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built after statusType is read, so it receives the value from the
        // arguments.
        adapter = new ContractAdapter(getActivity(), statusType, pacts);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load once the adapter and listeners are in place.
        refresh();
    }


    public void refresh() {
        // This method is public and may run before initViews(). Without the view there is nothing
        // to reload.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                refresh();
                break;
        }
    }


    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        // Each refresh request reloads from page one with the current filters.
        loadPacts();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Pact items = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("pactId", items.getId());
        // The row is marked selected before the details screen opens; notifyDataSetChanged then
        // redraws every row so the change shows.
        this.adapter.onItemSelected(position);
        this.adapter.notifyDataSetChanged();
        startActivity(new Intent(context, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // Each load-more request asks for the page the layout reports.
        loadMorePacts();
    }
}
