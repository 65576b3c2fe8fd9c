/*
 * Shows a paged list of votes for one topic, which must be passed to setTopic before initData
 * starts the first refresh. SmartRefreshLayout callbacks drive the loading: onRefresh runs
 * loadVotes for the first page and onLoadmore runs loadMoreVotes for later pages. Both run only
 * when the network is available and requestReady is true. The requestReady flag is cleared when a
 * request starts and set again by finishRefreshing or resetLoadMore, so only one request runs at a
 * time. LoadMore holds the page number and, through isComplete and isLoad, whether more pages
 * remain.
 */
package com.ralnedor.pms.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LeiTaiTpLb;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ArenaVoteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailsFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    private List<LeiTaiTpLb> items = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * False while a request is in flight; onRefresh and onLoadmore skip a new request until a
     * callback sets it back.
     */
    private boolean requestReady = true;
    private LoadMore loadMore;
    private ArenaVoteAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LeiTiBean topic;

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initView() {
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    public int getItemCount() {
        // After a refresh this counts the list returned by the server, because loadVotes reassigns
        // items.
        return items.size();
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initData() {
        // Restyles the shared empty-state view: the retry button is hidden, and the tip text and
        // background image are switched to white.
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
        findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        updateEmptyState();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArenaVoteAdapter(getActivity(), R.layout.vote_details_item, items);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        autoRefresh();
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initRootView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void finishRefreshing() {
        requestReady = true;
        refreshLayout.finishRefresh();
        // Clears any "no more data" state left by earlier pages so load-more works again after a
        // refresh.
        refreshLayout.setLoadmoreFinished(false);
    }

    private void resetLoadMore() {
        requestReady = true;
        refreshLayout.finishLoadmore();
    }

    private void endLoadMore() {
       // Marks the adapter's list as fully loaded, and finishLoadmore stops the spinner without
       // sending a request.
       adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once LoadMore reports no further pages, no request is made.
        if (loadMore.isLoad()) {
            if (requestReady && Utils.isNetworkAvailable()) {
                requestReady = false;
                loadMoreVotes();
            } else {
                // When offline or busy, the spinner is stopped and requestReady is left unchanged.
                this.refreshLayout.finishLoadmore();
            }
        } else {
            endLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable() && requestReady) {
            requestReady = false;
            loadVotes();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    //加载
    private void loadVotes() {
        // Runs before getPageNo is read, so the first-page request uses the page number inItData
        // sets.
        loadMore.inItData();
        String url = ApiUrls.PK_VOTE_LIST;
        JSONObject paramMap = new JSONObject();
        // With no topic set, nothing is sent and neither callback runs.
        if (topic != null) {
            paramMap.put("pkId", topic.getId());
            // A pkType of "1" sends the topic's red user id as dUserid; any other value, including
            // null, sends its red department id instead.
            if ("1".equals(topic.getPkType())) {
                paramMap.put("dUserid", topic.getRedUserId());
            } else {
                paramMap.put("departmentId", topic.getRedDepartmentId());
            }
            paramMap.put("pageNo", loadMore.getPageNo());
            paramMap.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, paramMap, false, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    if (getActivity() == null) {
                        return;
                    }
                    ResultArray bean = JSON.parseObject(json, new com.google.gson.reflect.TypeToken<ResultArray<LeiTaiTpLb>>() {
                    }.getType());
                    // The old list is cleared first, so a null result list leaves items empty and
                    // shows the empty background.
                    items.clear();
                    List<LeiTaiTpLb> data = bean.getResultList();
                    if (data != null) {
                        items = data;
                    }
                    // The server result is recorded in LoadMore, and onLoadmore reads it back
                    // later through isLoad.
                    loadMore.isComplete(bean.getResult());
                    adapter.setNewData(items);
                    finishRefreshing();
                    updateEmptyState();
                }

                @Override
                public void onFailure(String error) {
                    if (getActivity() == null) {
                        return;
                    }
                    updateEmptyState();
                    finishRefreshing();
                    ToastUtil.showToast(getString(R.string.MSG_NET_ERROR));
                }
            });
        }
    }


    private void loadMoreVotes() {
        String url = ApiUrls.PK_VOTE_LIST;
        JSONObject paramMap = new JSONObject();
        if (topic != null) {
            paramMap.put("pkId", topic.getId());
            if ("1".equals(topic.getPkType())) {
                paramMap.put("dUserid", topic.getRedUserId());
            } else {
                paramMap.put("departmentId", topic.getRedDepartmentId());
            }
            paramMap.put("pageNo", loadMore.getPageNo());
            paramMap.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, paramMap, false, new HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    if (getActivity() == null) {
                        return;
                    }
                    ResultArray bean = JSON.parseObject(json, new com.google.gson.reflect.TypeToken<ResultArray<LeiTaiTpLb>>() {
                    }.getType());
                    List<LeiTaiTpLb> data = bean.getResultList();
                    if (data != null) {
                        // New rows are appended through the adapter, and the empty state is not
                        // recomputed here.
                        adapter.addData(data);
                    }
                    loadMore.isComplete(bean.getResult());
                    resetLoadMore();
                }

                @Override
                public void onFailure(String error) {
                    if (getActivity() == null) {
                        return;
                    }
                    // A failed page shows no toast; it only re-enables requests and stops the
                    // load-more spinner.
                    resetLoadMore();
                }
            });
        }

    }

    private void updateEmptyState() {
        // Passes the current vote count and background view so the helper can toggle the empty
        // image with the "投票" label.
        Utils.listBackgroundVisible(items.size(), findView(R.id.ll_rlv_background), "投票");
    }

    public void setTopic(LeiTiBean topic) {
        // Only stored; the next loadVotes or loadMoreVotes call uses it to build its request.
        this.topic = topic;
    }


}
