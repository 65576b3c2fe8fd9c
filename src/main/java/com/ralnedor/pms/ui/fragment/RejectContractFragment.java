/*
 * Shows a pull-to-refresh, load-more list of contracts with audit status "3", either for tenants
 * (Pact) or owners (OwnerPact), depending on the userType given to setUserType. setUserType also
 * picks the request URL, and setLikeName sets the name filter sent with every request. initData
 * builds the adapter for that userType and registers this fragment as the refresh listener. A
 * refresh runs loadFirstPage, which replaces the list with page 1. Load-more runs loadNextPage,
 * which appends the page number the refresh layout reports. Tapping a row opens the tenant or
 * owner details activity with the contract id and status in a Bundle.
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
import com.ralnedor.pms.adapter.OwnerPactAdapter2;
import com.ralnedor.pms.adapter.PactListAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RejectContractFragment extends BaseFragment implements View.OnClickListener,PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private List<Pact> tenantPacts = new ArrayList<>();
    private PactListAdapter tenantAdapter;
    private List<OwnerPact> ownerPacts = new ArrayList<>();
    private OwnerPactAdapter2 ownerAdapter;
    private boolean refreshOnStart = false;
    private String requestUrl = "";
    private String likeName = "";
    private String userType = "";

    /**
     * Appends the next page to whichever adapter matches userType; the page number comes from
     * refreshLayout rather than a counter kept here. On failure only the load-more indicator is
     * stopped, and the empty-state view is left as it is.
     */
    private void loadNextPage(){
        JSONObject params = new JSONObject();
        params.put("likeName", getLikeName());
        params.put("contractAuditStatus", "3");
        params.put("pageNo",refreshLayout.getPageNo());
        params.put("pageSize","10");
        AbHttpManager.getInstance().post(getActivity(), requestUrl, params, false, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                // Network callbacks can arrive after the fragment has left its activity, where
                // getActivity() is null; returning early avoids touching views and showing a toast
                // then.
                if(getActivity() == null){
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if(getActivity() == null){
                    return;
                }
                if("tenant".equals(userType)){
                    // fastjson accepts any java.lang.reflect.Type, and the anonymous TypeToken
                    // subclass carries the full generic type ResultArray<Pact>, so the list
                    // elements are parsed as Pact rather than as plain maps.
                    ResultArray<Pact> pactArray = JSON.parseObject(result,
                            new TypeToken<ResultArray<Pact>>(){}.getType());
                    List<Pact> pactList = pactArray.getResultList();
                    // A missing result list appends nothing, but the load-more indicator is still
                    // finished and the server's result value is still passed to handleResult.
                    if(pactList != null){
                        // the Collection cast selects the appending overload
                        tenantAdapter.addData(pactList);
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.handleResult(pactArray.getResult());
                }else if("owner".equals(userType)){
                    // Same parsing as the tenant branch, with OwnerPact as the element type.
                    ResultArray<OwnerPact> pactArray = JSON.parseObject(result,
                            new TypeToken<ResultArray<OwnerPact>>(){}.getType());
                    List<OwnerPact> pactList = pactArray.getResultList();
                    if(pactList != null){
                        ownerAdapter.addData(pactList);
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.handleResult(pactArray.getResult());
                }
            }
        });
    }

    /**
     * Same request as loadNextPage, but pageNo is fixed at "1" and the rows replace the list
     * instead of being appended. updateEmptyState runs after both success and failure, so the
     * placeholder matches whatever list is current.
     */
    private void loadFirstPage() {
        JSONObject params = new JSONObject();
        params.put("likeName", getLikeName());
        params.put("contractAuditStatus", "3");
        params.put("pageNo","1");
        params.put("pageSize","10");
        AbHttpManager.getInstance().post(getActivity(), requestUrl, params, false, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                if(getActivity() == null){
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(String result) {
                if(getActivity() == null){
                    return;
                }
                if("tenant".equals(userType)){
                    ResultArray<Pact> pactArray = JSON.parseObject(result,
                            new TypeToken<ResultArray<Pact>>(){}.getType());
                    List<Pact> pactList = pactArray.getResultList();
                    if(pactList != null){
                        // The field is reassigned, not filled, so that getCurrentList, and through
                        // it updateEmptyState, counts the same list just given to setNewData; if
                        // the result list is null, the previous rows stay on screen.
                        tenantPacts = pactList;
                        tenantAdapter.setNewData(tenantPacts);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(pactArray.getResult());
                }else if("owner".equals(userType)){
                    ResultArray<OwnerPact> pactArray = JSON.parseObject(result,
                            new TypeToken<ResultArray<OwnerPact>>(){}.getType());
                    List<OwnerPact> pactList = pactArray.getResultList();
                    if(pactList != null){
                        ownerPacts = pactList;
                        ownerAdapter.setNewData(ownerPacts);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(pactArray.getResult());
                }
                // Runs after either branch, so for an empty first page (0 rows) the count passed
                // on is 0.
                updateEmptyState();
            }
        });
    }

    /**
     * Passes the row count of the active list, the background view and the label to
     * Utils.listBackgroundVisible, which decides whether the empty-list background is visible.
     */
    private void updateEmptyState() {
        Utils.listBackgroundVisible(getCurrentList().size(), findView(R.id.ll_rlv_background), "合同");
    }


    @Override
    public void onClick(View view) {
        // tv_rlv_again belongs to the empty-list background, so tapping it reloads through the
        // same path as a pull-down.
        if(view.getId() == R.id.tv_rlv_again){
            autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initView() {
        // refreshLayout stays null until this runs, which is why autoRefresh checks it.
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    //刷新
    public void autoRefresh() {
        // Calling autoRefresh before initView has found the layout does nothing instead of
        // throwing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public String getLikeName() {
        return likeName;
    }

    /**
     * Only "tenant" and "owner" map to a list; any other userType returns null, and
     * updateEmptyState would then throw on size(). setUserType must therefore be called with one
     * of the two before initData.
     */
    public List getCurrentList(){
        if("tenant".equals(userType)){
            return tenantPacts;
        }else if("owner".equals(userType)){
            return ownerPacts;
        }
        return null;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    /**
     * Only "tenant" or "owner" changes requestUrl; any other value is still stored as userType but
     * keeps the previous URL, which starts as an empty string.
     */
    public void setUserType(String userType) {
        this.userType = userType;
        if ("tenant".equals(userType)) {
            requestUrl = ApiUrls.TENANT_PACT_AUDIT_LIST;
        }
        if ("owner".equals(userType)) {
            requestUrl = ApiUrls.OWNER_PACT_AUDIT_LIST;
        }
    }

    /**
     * Read only in initData, so it has to be set before that runs to have any effect.
     */
    public void setRefreshOnStart(boolean refreshOnStart) {
        this.refreshOnStart = refreshOnStart;
    }

    @Override
    protected void initData() {
        // Runs before any data is loaded; the list fields start empty, so the first count passed
        // is 0.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        if("tenant".equals(userType)){
            // The adapter starts on the field's list; loadFirstPage later swaps a new list in
            // through setNewData.
            tenantAdapter = new PactListAdapter(context, R.layout.item_reject_contract, tenantPacts);
            refreshLayout.setAdapter(tenantAdapter);
            refreshLayout.setOnItemClickListener(tenantClickListener);
        }else if("owner".equals(userType)){
            ownerAdapter = new OwnerPactAdapter2(context, R.layout.item_reject_contract, ownerPacts);
            refreshLayout.setAdapter(ownerAdapter);
            refreshLayout.setOnItemClickListener(ownerClickListener);
        }
        // Without this listener, neither pull-down nor scrolling to the end would reach
        // loadFirstPage or loadNextPage.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Without refreshOnStart the list stays empty until autoRefresh is called or the user
        // pulls down.
        if(refreshOnStart){
            autoRefresh();
        }
    }

    /**
     * Reads the tapped Pact from the adapter's current data. It sends its status under both
     * "auditStatus" and "status" with openEntry "2", and marks the row as selected, redrawing the
     * whole list, before opening the tenant details.
     */
    BaseQuickAdapter.OnItemClickListener tenantClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            Pact pact = (Pact) adapter.getData().get(position);
            bundle.putString("openEntry", "2");
            bundle.putString("auditStatus", pact.getStatus());
            bundle.putString("pactId", pact.getId());
            bundle.putString("status", pact.getStatus());
            tenantAdapter.setSelectedPosition(position);
            tenantAdapter.notifyDataSetChanged();
            startActivity(new Intent(context, TenantContractDetailsActivity.class).putExtras(bundle));
        }
    };

    /**
     * Same as the tenant listener but for OwnerPact: it sends no "status" key, marks the row
     * through setDisplayType without a notify call, and opens the owner details.
     */
    BaseQuickAdapter.OnItemClickListener ownerClickListener = new BaseQuickAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            OwnerPact pact = (OwnerPact) adapter.getData().get(position);
            bundle.putString("openEntry", "2");
            bundle.putString("auditStatus", pact.getStatus());
            bundle.putString("pactId", pact.getId());
            ownerAdapter.setDisplayType(position);
            startActivity(new Intent(context, OwnerContractDetailsActivity.class).putExtras(bundle));
        }
    };


    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }


    /**
     * Pull-down and autoRefresh both end here, so every refresh restarts at page 1.
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Called when the list reaches its end; loadNextPage uses refreshLayout's current page
        // number.
        loadNextPage();
    }

    @Override
    protected void initRootView() {
    }


}
