/*
 * Lists tenant contracts page by page from ApiUrls.PACT_LIST. Reloads started in code go
 * refreshData, autoRefresh, onRefreshRequest, loadPactList, which fetches page 1 and replaces
 * pacts; reaching the end calls onLoadMore and loadNextPage, which requests
 * refreshLayout.getPageNo() and appends rows to the adapter. Both requests send the same optional
 * filters (statusType, departmentId, likeName) set by the host through setters, and the
 * "fq_ht_zk_lbck" permission gates the list and its empty view. A ContractSignedEvent reloads the
 * list, and tapping a row opens TenantContractDetailsActivity.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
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
import com.ralnedor.pms.adapter.TenantPactAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.ContractSignedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租客合同 列表
 */

public class TenantContractListFragment extends BaseFragment implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private TenantPactAdapter pactAdapter;

    /**
     * Holds the last first-page result; each successful refresh assigns a new list rather than
     * filling this one, and updateEmptyView reads its size.
     */
    private List<Pact> pacts = new ArrayList<>();

    /**
     * Request filters; an empty value leaves its key out of the request.
     */
    private String departmentId = "";
    private String likeName = "";
    private String statusType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initRootView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout pullRefreshLayout) {
        loadPactList();

    }

    /**
     * Goes through autoRefresh like every other code-started reload.
     */
    private void reloadData(){
        refreshData();
    }

    /**
     * 加载  租客合同
     */
    private void loadPactList() {

        // Without the list permission no request is sent: the spinner is stopped and
        // updateEmptyView shows the no-permission view.
        if(!Utils.havePermissions(false, "fq_ht_zk_lbck")){
            refreshLayout.finishRefresh();
            updateEmptyView();
            return;

        }
        String url = ApiUrls.PACT_LIST;
        JSONObject jsonParams = new JSONObject();
        // Each filter is sent only when non-empty; e.g. a department filter alone sends
        // houseDepartmentId plus pageNo "1" and pageSize "10".
        if(StringUtil.isNotEmpty(statusType)){
            jsonParams.put("statusType",statusType);
        }
        if(StringUtil.isNotEmpty(departmentId)){
            jsonParams.put("houseDepartmentId",departmentId);
        }
        if(StringUtil.isNotEmpty(likeName)){
            jsonParams.put("likeName",likeName);
        }
        jsonParams.put("pageNo", "1"); // 默认加载第一页
        jsonParams.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), url, jsonParams, false, new HttpCallback() {
            @Override
            public void onFailure(String info) {
                // A response arriving after the fragment left its activity is dropped before any
                // view is touched.
                if (getActivity() == null) {
                    return;
                }

                // On failure the previous rows stay; only the empty view and spinner are updated.
                updateEmptyView(); // 更新空布局 状态
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String resultData) {
                if (getActivity() == null) {
                    return;
                }

                // Gson's TypeToken only supplies the generic type; fastjson does the parsing.
                ResultArray<Pact> resultArray = JSON.parseObject(resultData,
                        new TypeToken<ResultArray<Pact>>() {
                        }.getType());
                List<Pact> resultList = resultArray.getResultList();
                // A null list leaves pacts and the adapter unchanged, but the empty view and
                // spinner are still updated below.
                if (resultList != null) {

                    pacts = resultList;

                    // The body is parsed again as a plain object to read result.isWorkflowOpened;
                    // an absent or empty value reaches the adapter as "0".
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    String isWorkflowOpened = resultObj.getString("isWorkflowOpened");
                    if(StringUtil.isNotEmpty(isWorkflowOpened)){
                        pactAdapter.setAuditFilter(isWorkflowOpened);
                        pactAdapter.setNewData(pacts);
                    }else {
                        pactAdapter.setAuditFilter("0");
                        pactAdapter.setNewData(pacts);
                    }

                    // Passes the page result to the refresh layout, whose getPageNo loadNextPage
                    // later uses.
                    refreshLayout.handleResult(resultArray.getResult());
                }
                updateEmptyView(); // 更新空布局 状态
                refreshLayout.finishRefresh();

            }
        });

    }

    /**
     * 加载 更多 我的客合同
     */
    private void loadNextPage() {
        String url = ApiUrls.PACT_LIST;
        JSONObject jsonParams = new JSONObject();
        if(StringUtil.isNotEmpty(statusType)){
            jsonParams.put("statusType",statusType);
        }
        if(StringUtil.isNotEmpty(departmentId)){
            jsonParams.put("houseDepartmentId",departmentId);
        }
        if(StringUtil.isNotEmpty(likeName)){
            jsonParams.put("likeName",likeName);
        }
        // Same filters as the first page, so appended rows match the rows already shown.
        jsonParams.put("pageNo", refreshLayout.getPageNo());
        jsonParams.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), url, jsonParams, false, new HttpCallback() {
            @Override
            public void onFailure(String info) {
                if (getActivity() == null) {
                    return;
                }

                // A failed next page keeps the rows already shown and leaves the empty view alone.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String resultData) {
                if (getActivity() == null) {
                    return;
                }

                ResultArray<Pact> resultArray = JSON.parseObject(resultData,
                        new TypeToken<ResultArray<Pact>>() {
                        }.getType());
                List<Pact> resultList = resultArray.getResultList();
                // Appended through the adapter; pacts is not reassigned here.
                if (resultList != null) {
                    pactAdapter.addData(resultList);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }

    private void updateEmptyView() {
        // The permission is checked again so a user without it gets the no-permission view rather
        // than an empty list; otherwise visibility follows pacts.size() with the label 客户.
        if(!Utils.havePermissions(false, "fq_ht_zk_lbck")){
            Utils.noPermission(findView(R.id.ll_rlv_background));
        }else {
            Utils.listBackgroundVisible(pacts.size(), findView(R.id.ll_rlv_background), "客户");
        }
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout pullRefreshLayout) {
        loadNextPage();
    }

    @Override
    protected void initData() {

    }

    /**
     * This goes through autoRefresh, which calls back into onRefreshRequest and then loadPactList.
     * The null check covers calls that arrive before initRootView.
     */
    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                refreshData(); // 重新加载数据
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQianyueUpDateEventBus(ContractSignedEvent contractSignedEvent){

        // Events arriving after the fragment left its activity are skipped.
        if(getActivity() == null){
            return;
        }

        // pactAdapter is created in initView. An event that arrives earlier is ignored, and the
        // first refresh there loads the data anyway.
        if(pactAdapter == null){
            return;
        }

        reloadData();

    }

    /**
     * Stored only; the next request sends it. setStatusType works the same way.
     */
    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setLikeName(String likeName) {
        // Reloads when the name changed or nothing is listed yet; e.g. the same name with 3 rows
        // is only stored, while the same name with 0 rows reloads. A null name with rows present
        // is stored without a reload.
        if ((likeName != null && !likeName.equals(this.likeName)) || pacts.size() == 0) {
            this.likeName = likeName;
            reloadData();
        } else {
            this.likeName = likeName;
        }
    }

    @Override
    protected void initView() {

        // 首次刷新 手动显示空布局( 空布局中区分 类型 )
        updateEmptyView();

        // The adapter is bound to pacts, and this fragment is set as refresh, load-more and
        // item-click listener before the first refreshData, so the refresh started there has a
        // listener to reach.
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));

        pactAdapter = new TenantPactAdapter(context, pacts);
        refreshLayout.setAdapter(pactAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        refreshLayout.setOnItemClickListener(this);

        refreshData();//第一次进来刷新 请求接口数据
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // The row is read from the adapter's data, which also holds appended pages, and its
            // status pair is logged with PactUtils' label.
            Pact pact = (Pact) adapter.getData().get(position);
            LogUtil.e("我的签约 - 租客合同 - 开启合同详情：\n" +
                    "合同状态 - " +
                    pact.getStatus() +
                    " - " +
                    pact.getSigningStatus() +
                    " - " +
                    PactUtils.getTenantContractStatus(
                            pact.getStatus(),pact.getSigningStatus()
                    )
            );

            Bundle bundle = new Bundle();
            // The details screen receives openEntry "3" and the contract id.
            bundle.putString("openEntry", "3");
            bundle.putString("pactId", pact.getId());

            context.startActivity(new Intent(context, TenantContractDetailsActivity.class)
                    .putExtras(bundle));
    }

}
