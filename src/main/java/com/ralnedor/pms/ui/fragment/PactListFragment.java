/*
 * Lists tenant contracts in pages of ten, filtered by a status type and a name search that are set
 * from outside, and opens the contract detail screen when a row is tapped.
 * PullRefreshSwipeRefreshLayout owns the adapter, the page number and the refresh and load-more
 * animations; this fragment builds the requests and hands the results to it. Each successful
 * response is parsed on a background thread through BackgroundTaskExecutor and then applied to the
 * views on the UI thread through MainTaskExecutor. A refresh replaces the list and a load-more
 * appends to it.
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
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.BackgroundTaskExecutor;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.PactAdapter3;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PactListFragment extends BaseFragment2 implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;

    /**
     * Holds the list given to the layout by the latest refresh; the background and getPactCount
     * both read its size.
     */
    private List<Pact> pactList = new ArrayList<>();

    /**
     * likeName and statusType are read only when the next request is built, so a change made
     * through the setters has no effect until the next load.
     */
    private String likeName = "";

    private String statusType = "";

    public void onVisibilityChanged(boolean newVisibility) {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initData() {
        updateBackground();
        // Uses refreshLayout, so initViews must already have assigned it.
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        PactAdapter3 adapter = new PactAdapter3(getActivity(), R.layout.soon_expire_item, pactList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Fires onRefreshRequest, which loads the first page.
        refreshLayout.autoRefresh();
    }

    public void refresh() {
        // This may be called from outside before initViews has run, when there is no layout yet.
        // The call then does nothing.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    public String getLikeName() {
        return likeName;
    }

    public int getPactCount() {
        // Returns zero before the first successful load.
        return pactList.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rlv_again) {
            refresh();
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    /**
     * 更新租客合同
     *
     * @param result 后台返回结果
     */
    private void updatePacts(final String result) {

        // Runs on the background thread. Only parsing happens here; the view updates are posted to
        // the UI thread below.
        final ResultArray<Pact> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Pact>>() {
        }.getType());

        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Checked again on the UI thread, because the fragment can detach between parsing
                // and this posted task.
                if (getActivity() == null) {
                    return;
                }

                List<Pact> results = resultArray.getResultList();
                if (results != null) {
                    // A null server list keeps the previous rows instead of clearing them.
                    pactList = results;
                }
                refreshLayout.setNewData(pactList);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateBackground();
            }
        });
    }

    /**
     * 载入租客合同数据的第一页
     */
    private void loadFirstPage() {
        String PACT_LIST = ApiUrls.PACT_LIST;
        JSONObject map = new JSONObject();
        map.put("statusType", statusType);
        map.put("likeName", likeName);
        // The first page is always "1"; later pages take the number the layout tracks.
        map.put("pageNo", "1");
        map.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), PACT_LIST, map, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                if (getActivity() == null) {
                    return;
                }

                // On failure the old rows stay; only the background and the spinner are updated.
                updateBackground();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(final String result) {

                if (getActivity() == null) {
                    return;
                }

                // Moves parsing off the UI thread; updatePacts then posts the result back to it.
                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        updatePacts(result);
                    }
                });
            }
        });
    }

    /**
     * 向列表追加租客合同数据
     *
     * @param result 后台数据
     */
    private void appendPacts(final String result) {

        final ResultArray<Pact> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Pact>>() {
        }.getType());

        MainTaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getActivity() == null) {
                    return;
                }

                List<Pact> results = resultArray.getResultList();
                if (results != null) {
                    // Appended rows go to the layout's adapter through addData, not through a
                    // reassignment of pactList.
                    refreshLayout.addData(results);
                }

                refreshLayout.handleResult(resultArray.getResult());
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 载入租客合同列表的下一页数据
     */
    private void loadNextPage() {
        String PACT_LIST = ApiUrls.PACT_LIST;
        JSONObject map = new JSONObject();
        map.put("statusType", statusType);
        map.put("likeName", likeName);
        // The page number comes from the layout, which keeps it across refreshes and appends.
        map.put("pageNo", refreshLayout.getPageNo());
        map.put("pageSize", "10");

        AbHttpManager.getInstance().post(getActivity(), PACT_LIST, map, false, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                if (getActivity() == null) {
                    return;
                }

                // On failure only the footer stops; no rows change.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(final String result) {

                if (getActivity() == null) {
                    return;
                }

                BackgroundTaskExecutor.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        appendPacts(result);
                    }
                });
            }
        });
    }

    /**
     * 更新列表背景
     */
    private void updateBackground() {
        // Utils decides the background's visibility from the list size, so it must run after
        // pactList has been updated.
        Utils.listBackgroundVisible(pactList.size(), findView(R.id.ll_rlv_background), "客户");
    }

    /**
     * Takes effect on the next request; call refresh to reload with the new filter.
     */
    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Like setStatusType, this changes nothing until the next load.
     */
    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends fixed values, "openEntry" "3" and "statusType" "9", along with the contract's id
        // and status. The screen is started without asking for a result.
        Pact pact = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("openEntry", "3");
        bundle.putString("pactId", pact.getId());
        bundle.putString("statusType", "9");
        bundle.putString("status", pact.getStatus());
        startActivity(new Intent(context, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshView) {
        // Every pull, and every autoRefresh, reloads from the first page.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshView) {
        // Fetches the page number the layout currently holds and appends the result.
        loadNextPage();
    }
}
