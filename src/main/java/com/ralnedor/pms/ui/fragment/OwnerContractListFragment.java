/*
 * Shows a paged list of owner contracts, filtered by an optional status type and an optional
 * search text that other code sets through setStatusType and setLikeName. initData binds an
 * adapter on the shared ownerContracts list and then starts a refresh. Pull-to-refresh reaches
 * loadFirstPage through onRefreshRequest and replaces the list with page 1. Load-more reaches
 * loadNextPage through onLoadMore and appends the page that refreshLayout reports. Both requests
 * read the current likeName and statusType at call time, and tapping a row opens the contract
 * details screen for that row.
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
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.OwnerContract;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.OwnerContractAdapter2;

import java.util.ArrayList;
import java.util.List;

public class OwnerContractListFragment extends BaseFragment implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    //集合数据
    private List<OwnerContract> ownerContracts = new ArrayList<>();
    /**
     * Search text sent as "likeName"; an empty value leaves the key out of the request.
     */
    private String likeName = "";
    //类型
    private String statusType = "";
    private PullRefreshSwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Shows the empty background first, since ownerContracts is still empty before the first
        // response.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        OwnerContractAdapter2 adapter = new OwnerContractAdapter2(context, ownerContracts);
        refreshLayout.setAdapter(adapter);
        // This fragment is registered as the listener before refreshData, so the refresh it starts
        // lands in onRefreshRequest.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        refreshData();
    }

    public void refreshData() {
        // refreshLayout stays null until initView has run. A call before that only keeps likeName
        // and statusType, which the later load then uses.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rlv_again) {
            refreshData();
        }
    }

    @Override
    protected void initRootView() {

    }

    public void setLikeName(String likeName) {
        // Reloads when the text is non-null and differs, or when the list is empty even if the
        // text is unchanged. For example, "" to "abc" reloads; "abc" again with 5 rows loaded only
        // stores the value.
        if ((likeName != null && !likeName.equals(this.likeName)) || ownerContracts.size() == 0) {
            this.likeName = likeName;
            refreshData();
        } else {
            this.likeName = likeName;
        }
    }

    public void setStatusType(String statusType) {
        // Only stored; the new value is used by the next refresh or load-more request.
        this.statusType = statusType;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's data, which is the list the layout is showing.
        OwnerContract ownerContract = (OwnerContract) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The details screen receives a fixed "3" as openEntry, along with the contract id and its
        // status as text.
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", ownerContract.getId());
        // If building the status string throws, the bundle is sent without auditStatus and the
        // screen still opens.
        try {
            bundle.putString("auditStatus", String.valueOf(ownerContract.getStatus()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.startActivity(new Intent(context, OwnerContractDetailsActivity.class).putExtras(bundle));
    }



    @Override
    public void onRefreshRequest(SwipeRefreshLayout pullToRefreshLayout) {
        loadFirstPage();
    }

    /**
     * 第一次请求数据
     **/
    private void loadFirstPage() {
        // Without this permission no request is sent, and finishRefresh stops the spinner that the
        // refresh started.
        if (!Utils.havePermissions(true, "fq_ht_yz_lbck")) {
            refreshLayout.finishRefresh();
            return;
        }
        String url = ApiUrls.OWNER_CONTRACT_LIST;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(statusType)) {
            jsonObject.put("statusType", statusType);
        }
        if (StringUtil.isNotEmpty(likeName)) {
            jsonObject.put("likeName", likeName);
        }
        // Page number and size are sent as strings here, while loadNextPage takes the page number
        // from refreshLayout.
        jsonObject.put("pageNo", "1");
        jsonObject.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String json) {

                // A response that arrives after the fragment has left its activity is dropped
                // before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                ResultArray bean = JSON.parseObject(json, new com.google.gson.reflect.TypeToken<ResultArray<OwnerContract>>() {
                }.getType());
                List<OwnerContract> data = bean.getResultList();
                // A null list keeps the rows already shown, but the result status and empty state
                // are still applied.
                if(data != null){
                    // The field is replaced by the response list, so updateEmptyState below counts
                    // the new rows.
                    ownerContracts = data;
                    refreshLayout.setNewData(ownerContracts);

                }
                // The layout receives the server's result value; handleResult in the layout
                // decides what it does with it.
                refreshLayout.handleResult(bean.getResult());
                updateEmptyState();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyState();
            }
        });
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout pullToRefreshLayout) {
        loadNextPage();
    }


    /**
     * 加载下一页
     **/
    private void loadNextPage() {
        // No permission check here, so this runs only when load-more is triggered on a list that
        // is already shown.
        String url = ApiUrls.OWNER_CONTRACT_LIST;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(statusType)) {
            jsonObject.put("statusType", statusType);
        }
        if (StringUtil.isNotEmpty(likeName)) {
            jsonObject.put("likeName", likeName);
        }
        jsonObject.put("pageNo", refreshLayout.getPageNo());
        jsonObject.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray bean = JSON.parseObject(json, new com.google.gson.reflect.TypeToken<ResultArray<OwnerContract>>() {
                }.getType());
                List<OwnerContract> data = bean.getResultList();
                if (data != null) {
                    // Rows are appended through the layout; the empty state is not recomputed
                    // after load-more.
                    refreshLayout.addData(data);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(bean.getResult());
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) {
                    return;
                }
                // A failed page only ends the load-more spinner, so the rows already shown stay as
                // they are.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    /**
     * 显示页面空数据时背景图片
     **/
    private void updateEmptyState() {
        // Passes the current row count and the background view so the helper can show or hide the
        // empty image with the "客户" label.
        Utils.listBackgroundVisible(ownerContracts.size(), findView(R.id.ll_rlv_background), "客户");
    }
}
