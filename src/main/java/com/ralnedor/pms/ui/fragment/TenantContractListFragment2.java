/*
 * Lists tenant contracts for one house, ten per page, inside a pull-to-refresh list. A refresh
 * calls loadFirstPage, which replaces the list with page one, and scrolling down calls
 * loadNextPage, which appends the page whose number the refresh layout reports. Both requests
 * filter by parentHouseId when houseType is "1" and by houseId otherwise, so the setters must be
 * called before a load for their values to take effect. Permission fq_ht_zk_lbck decides whether
 * page one is fetched and which empty-state background shows, and tapping a row opens
 * TenantContractDetailsActivity for that contract.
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
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.adapter.TenantContractAdapter;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TenantContractListFragment2 extends BaseFragment
        implements View.OnClickListener,
        PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private List<Pact> pactList = new ArrayList<>();
    private TenantContractAdapter adapter;
    /**
     * Added to the first-page request only when non-empty, but always sent with the next-page
     * request.
     */
    private String searchName = "";
    /**
     * 房源类型，为 "1" 时按一级房源id查询
     */
    private String houseType = "";
    /**
     * 房源id
     */
    private String houseId = "";
    /**
     * 一级房源id
     */
    private String parentHouseId = "";


    /**
     * These setters only store the value; it is read when the next request body is built, so
     * reload must be called after a change to see its effect.
     */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }


    @Override
    protected void initRootView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Without the list permission no request is made: the refresh spinner is stopped and the
        // no-permission background is shown instead.
        if (!Utils.havePermissions(false, "fq_ht_zk_lbck")) {
            refreshLayout.finishRefresh();
            updateEmptyView();
            return;
        }
        String url = ApiUrls.TENANT_PACT_LIST;
        JSONObject jsonObject = new JSONObject();

        // Example: houseType "1" with parentHouseId "p" sends
        // {"parenthouseId":"p","pageNo":"1","pageSize":"10"}; any other houseType sends houseId
        // instead.
        if ("1".equals(houseType)) {
            jsonObject.put("parenthouseId", parentHouseId);
        } else {
            jsonObject.put("houseId", houseId);
        }

        if (StringUtil.isNotEmpty(searchName)) jsonObject.put("likeName", searchName);
        jsonObject.put("pageNo", "1");
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the fragment has left its activity; returning here
                // avoids touching views that are gone.
                if (getActivity() == null) {
                    return;
                }
                ResultArray<Pact> resultArray = JSON.parseObject(data, new TypeToken<ResultArray<Pact>>() {
                }.getType());
                // pactList is cleared and then, if the server sent a list, swapped for that list,
                // which setNewData hands to the adapter; a null list therefore shows an empty
                // page.
                pactList.clear();
                List<Pact> list = resultArray.getResultList();
                if (list != null) {
                    pactList = list;
                    // isWorkflowOpened is read from the raw result object and passed to the
                    // adapter's audit filter, with "0" when it is missing or empty; it is only
                    // updated when a list came back.
                    String type = JSON.parseObject(data).getJSONObject("result").getString("isWorkflowOpened");
                    if (StringUtil.isNotEmpty(type)) {
                        adapter.setAuditFilter(type);
                    } else {
                        adapter.setAuditFilter("0");
                    }
                }
                adapter.setNewData(pactList);
                // The whole result goes to the layout's handleResult before the empty view is
                // recomputed from the new pactList size.
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyView();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null) {
                    return;
                }
                // On failure the old rows stay; only the empty view is recomputed, the spinner
                // stopped and a network toast shown.
                updateEmptyView();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        String url = ApiUrls.TENANT_PACT_LIST;
        JSONObject jsonObject = new JSONObject();
        if ("1".equals(houseType)) {
            jsonObject.put("parenthouseId", parentHouseId);
        } else {
            jsonObject.put("houseId", houseId);
        }
        // Unlike the first page, likeName is sent even when empty, and the page number comes from
        // the refresh layout rather than a fixed "1".
        jsonObject.put("likeName", searchName);
        jsonObject.put("pageNo", refreshLayout.getPageNo());
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<Pact> resultArray = JSON.parseObject(data, new TypeToken<ResultArray<Pact>>() {
                }.getType());
                List<Pact> list = resultArray.getResultList();
                // New rows are appended through the adapter; a null list adds nothing but still
                // ends the load-more state.
                if (list != null) adapter.addData(list);
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    /**
     * 更新列表背景
     */
    private void updateEmptyView() {
        //判断是否有列表的权限
        if (!Utils.havePermissions(false, "fq_ht_zk_lbck")) {
            Utils.noPermission(findView(R.id.ll_rlv_background));
        } else {
            // With permission, the background is driven by the current pactList size and labelled
            // with 客户.
            Utils.listBackgroundVisible(pactList.size(), findView(R.id.ll_rlv_background), "客户");
        }
    }

    /**
     * 请求刷新
     */
    public void reload() {
        // reload can be called before initRootView has run, and then it does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Counts pactList, which after a refresh is the list last given to the adapter.
     */
    public int getPactCount() {
        return pactList.size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initView() {
        // Runs once the root view is found; the adapter wraps pactList, and autoRefresh is called
        // last, after the refresh listener is attached, to start the first load.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TenantContractAdapter(getActivity(), pactList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The retry text on the empty background triggers the same refresh as pulling down.
            case R.id.tv_rlv_again:
                reload();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the row from the adapter passed in, so it matches the rows on screen, and opens
        // the details screen with openEntry "3" and the contract id.
        Pact pact = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", pact.getId());
        context.startActivity(new Intent(context, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        // A pull or autoRefresh restarts from page one.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        loadNextPage();
    }

    public void onSearchTextChanged(String s) {

    }
}
