/*
 * Shows a pull-to-refresh, load-more list of YeZhuPact owner contracts from one fixed status-list
 * URL, filtered by statusType and an optional name. initData builds the adapter on the pacts list
 * and always starts a refresh. The refresh runs loadFirstPage, which replaces the rows through
 * refreshLayout.setNewData, while load-more runs loadNextPage, which appends through
 * refreshLayout.addData. Tapping a row opens the owner contract details with openEntry "3".
 * setStatusType and setLikeName take effect on the next request.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.PactAdapter2;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.YeZhuPact;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SoonExpireFragment extends BaseFragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set in initRootView and used for the layout manager and the detail Intent.
     */
    private Context activityContext;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Replaced on each successful first page; updateEmptyState and getPactCount read its size.
     */
    private List<YeZhuPact> pacts = new ArrayList<>();
    private String likeName = "";
    private String statusType = "";

    /**
     * Requests page 1 for the current statusType, rebuilds pacts from the reply, and updates the
     * empty-state view after both success and failure.
     */
    private void loadFirstPage() {
        final String url = ApiUrls.OWNER_PACT_STATUS_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("statusType", statusType);
            // The likeName key is left out entirely when the filter is empty, so the server sees
            // no name filter at all.
            if (StringUtil.isNotEmpty(likeName))
                params.put("likeName", likeName);
            params.put("pageNo","1");
            params.put("pageSize", "10");
            LogUtil.e("TAG------", "获取预约列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                updateEmptyState();
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------加载成功初始化", "获取预约列表返回：" + result);
                // Clearing first means a reply without a result list shows zero rows: pacts stays
                // the cleared list, and that list is what setNewData receives.
                pacts.clear();
                ResultArray<YeZhuPact> pactArray = JSON.parseObject(result,
                        new TypeToken<ResultArray<YeZhuPact>>() {
                        }.getType());
                List<YeZhuPact> pactList = pactArray.getResultList();
                if(pactList != null){
                    pacts = pactList;
                }
                // Rows are handed to refreshLayout rather than to an adapter field, because this
                // fragment keeps no reference to its adapter.
                refreshLayout.setNewData(pacts);
                refreshLayout.handleResult(pactArray.getResult());
                updateEmptyState();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Appends the page that refreshLayout reports, with the same filters as loadFirstPage; on
     * failure only the load-more indicator is stopped.
     */
    private void loadNextPage() {
        final String url = ApiUrls.OWNER_PACT_STATUS_LIST;
        JSONObject params = new JSONObject();
        try {
            params.put("statusType", statusType);
            if (StringUtil.isNotEmpty(likeName))
                params.put("likeName", likeName);
            params.put("pageNo", refreshLayout.getPageNo());
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<YeZhuPact> pactArray = JSON.parseObject(result,
                        new TypeToken<ResultArray<YeZhuPact>>() {
                        }.getType());
                List<YeZhuPact> pactList = pactArray.getResultList();
                if(pactList != null){
                    // Only the refresh layout receives the new rows; the pacts field is not
                    // reassigned here.
                    refreshLayout.addData(pactList);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(pactArray.getResult());
            }
        });
    }

    /**
     * Passes the size of pacts, the background view and the label to Utils.listBackgroundVisible,
     * which decides whether the empty-list background is visible.
     */
    private void updateEmptyState() {
        Utils.listBackgroundVisible(pacts.size(), findView(R.id.ll_rlv_background), "客户");
    }


    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    public void autoRefresh() {
        // refreshLayout is null until initView runs, so an earlier call does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public String getLikeName() {
        return likeName;
    }

    /**
     * Reports the size of pacts, the list set by the last successful first page.
     */
    public int getPactCount(){
        return pacts.size();
    }

    @Override
    public void onClick(View view) {
        // The retry view inside the empty-list background reloads page 1.
        if(view.getId() == R.id.tv_rlv_again){
            autoRefresh();
        }
    }

    public void setStatusType(String statusType){
        this.statusType = statusType;
    }

    @Override
    protected void initData() {
        // Called before the adapter exists; pacts starts empty, so the first count passed is 0.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(activityContext));
        PactAdapter2 pactAdapter = new PactAdapter2(getActivity(), R.layout.soon_expire_item, pacts);
        refreshLayout.setAdapter(pactAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Unlike the reject-contract list, this one always loads on start; refreshLayout is
        // already in use above, so no null check is needed here.
        refreshLayout.autoRefresh();
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }


    @Override
    public void onRefreshRequest(SwipeRefreshLayout layout) {
        loadFirstPage();
    }

    @Override
    protected void initRootView() {
        // Captures the hosting activity for later use as the Context.
        activityContext = getActivity();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        YeZhuPact pact = (YeZhuPact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", pact.getId());
        bundle.putString("auditStatus", pact.getStatus());
        startActivity(new Intent(activityContext, OwnerContractDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout layout) {
        loadNextPage();
    }

    public void setUserVisible(boolean visible) {

    }
}
