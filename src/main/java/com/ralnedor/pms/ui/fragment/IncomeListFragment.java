/*
 * Lists the income and expense entries of the contract open in OwnerContractDetailsActivity,
 * taking its pact id from that activity's static instance. initRootView finds the refresh layout,
 * and initView wires the adapter and starts a refresh at once. The layout then calls
 * onRefreshRequest for page 1 and onLoadMore for later pages, 10 rows each. Page-1 results replace
 * incomeList, later pages are appended through the layout, and the retry button on the empty
 * background restarts the refresh.
 */
package com.ralnedor.pms.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.ContractShouZhiAdapter;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IncomeListFragment extends BaseFragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private PullRefreshSwipeRefreshLayout refreshLayout;

    private List<ShouZhi> incomeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initRootView() {
        // initView uses this field, so initRootView has to run before it.
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initView() {
        // Shown first with the empty list, so the empty background appears until data arrives.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        ContractShouZhiAdapter adapter = new ContractShouZhiAdapter(context, R.layout.item_income_and_expenditure_info, incomeList, true);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Loading starts as soon as the list is wired, going through the layout to
        // onRefreshRequest.
        refresh();
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(SwipeRefreshLayout layout) {// 加载更多
        loadMoreIncomeList();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout layout) {// 下拉刷新
        loadIncomeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing while the layout has not been found.
     */
    private void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Requests page 1 with 10 rows. It reads the pact id through
     * OwnerContractDetailsActivity.instance, which must be set whenever a refresh runs, and
     * indentId is sent only when non-empty.
     */
    private void loadIncomeList() {//下拉刷新
        String requestCode = ApiUrls.CONTRACT_INCOME_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(OwnerContractDetailsActivity.instance.getPactId())) {
            jsonObject.put("indentId", OwnerContractDetailsActivity.instance.getPactId());
        }
        jsonObject.put("pageNo", "1");
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), requestCode, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                updateEmptyView();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<ShouZhi> shouZhiResultArray = JSON.parseObject(content, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                // The current list is cleared first. A response with a null list therefore ends
                // with an empty list and the empty background, while a non-null list replaces the
                // reference.
                incomeList.clear();
                List<ShouZhi> resultList = shouZhiResultArray.getResultList();
                if (resultList != null) {
                    incomeList = resultList;
                }

                refreshLayout.setNewData(incomeList);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(shouZhiResultArray.getResult());
                updateEmptyView();
            }
        });
    }

    /**
     * Appends the page given by refreshLayout.getPageNo() through the layout; a null list adds
     * nothing. indentId is sent only when the activity instance exists and has a pact id.
     */
    private void loadMoreIncomeList() {// 加载更多
        String requestCode = ApiUrls.CONTRACT_INCOME_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        if (OwnerContractDetailsActivity.instance != null && StringUtil.isNotEmpty(OwnerContractDetailsActivity.instance.getPactId())) {
            jsonObject.put("indentId", OwnerContractDetailsActivity.instance.getPactId());
        }
        jsonObject.put("pageNo", refreshLayout.getPageNo());
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), requestCode, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<ShouZhi> shouZhiResultArray = JSON.parseObject(content, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                List<ShouZhi> resultList = shouZhiResultArray.getResultList();
                if (resultList != null) {
                    refreshLayout.addData(resultList);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(shouZhiResultArray.getResult());
            }
        });
    }

    /**
     * Drives the empty background from incomeList's size.
     */
    private void updateEmptyView() {
        Utils.listBackgroundVisible(incomeList.size(), findView(R.id.ll_rlv_background), "收支");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                // Retry restarts the page-1 load through the layout.
                refresh();
                break;
        }
    }
}
