/*
 * Lists arena entries from the server in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and load-more. onRefresh calls requestFirstPage and onLoadmore calls
 * requestNextPage; each starts only when the network is up and canRequest is true. canRequest is
 * cleared when a request starts and set back when it ends. The LoadMore helper supplies page
 * numbers and, through each response's result, decides whether more pages are requested. Tapping
 * an entry opens its details screen when the user holds the required permission.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.LeiTiSelectListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.PkRingDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ArenaAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷台列表
 *
 */
public class PkRingListFragment extends BaseFragment
        implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page state: reset by inItData on refresh, read through getPageNo, fed each page's result
     * through isComplete and asked through isLoad before paging.
     */
    private LoadMore loadMore;
    private ArenaAdapter adapter;
    /**
     * Rows shown; a refresh replaces this list with the server's, while next pages are appended
     * through the adapter.
     */
    private List<LeiTiBean> dataList = new ArrayList<>();

    /**
     * Blocks overlapping requests: false from the start of a refresh or page load until its
     * callback runs.
     */
    private boolean canRequest = true;

    /**
     * Ends a load-more attempt and allows the next request.
     */
    private void resetLoadMore() {
        canRequest = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * Passes the row count to Utils.listBackgroundVisible with an empty label, then sets the hint
     * to the no-PK text.
     */
    private void showEmptyState() {
        Utils.listBackgroundVisible(
                dataList.size(),
                findView(R.id.ll_rlv_background),
                "");
        findTextView(R.id.tv_rlv_tishi).setText(
                getString(R.string.no_individual_or_team_pk));
    }

    /**
     * refreshLayout is assigned in initRootView; before that, this call does nothing.
     */
    public void refreshData() {
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    public void loadMoreEnd() {
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    /**
     * Ends a refresh, allows the next request and clears the layout's load-more-finished flag so
     * paging can start again.
     */
    public void onRefreshFinished() {
        canRequest = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }


    public void requestFirstPage() {
        // Resets the page state before reading the page number for this request.
        loadMore.inItData();
        String url = ApiUrls.PK_RING_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("isStop", 2);
        jsonObject.put("pkType",2);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (getActivity() == null) return;
                showEmptyState();
                onRefreshFinished();
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                ResultArray<LeiTiBean> result = JSON.parseObject(response, new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                // The old list is cleared before the swap, so a null result list leaves the screen
                // empty instead of showing stale rows.
                dataList.clear();
                List<LeiTiBean> list = result.getResultList();
                if (list != null) dataList = list;
                adapter.setNewData(dataList);
                loadMore.isComplete(result.getResult());
                //以下是对空数据界面的处理
                showEmptyState();
                onRefreshFinished();
            }
        });
    }


    /**
     * 加载下一页并追加到列表
     */
    public void requestNextPage() {
        String url = ApiUrls.PK_RING_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("isStop", 2);
        jsonObject.put("pkType",2);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (getActivity() == null) return;
                // Only the load-more indicator and the request guard are reset; the rows stay as
                // they were.
                resetLoadMore();
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                ResultArray<LeiTiBean> nextResult = JSON.parseObject(response, new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                List<LeiTiBean> nextDataList = nextResult.getResultList();
                // New rows go through the adapter, which holds the list set on refresh.
                if (nextDataList != null) adapter.addData(nextDataList);
                loadMore.isComplete(nextResult.getResult());
                resetLoadMore();
            }
        });
    }

    public void refreshIfEmpty() {
        // Triggers a refresh only when no rows are loaded, so a filled list is kept.
        if (dataList == null || dataList.size() == 0) refreshData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    /**
     * Needs recyclerView and refreshLayout, which initRootView assigns.
     */
    @Override
    protected void initView() {
        // Retry is hidden; the empty view shows only a white hint and image.
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
        findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        showEmptyState();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The selection callback is empty; taps are handled by onItemClick.
        adapter = new ArenaAdapter(context, R.layout.vote_item,
                dataList, new LeiTiSelectListener() {
            @Override
            public void onLeiTiSelected(LeiTiBean bean, int position) {

            }

        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClickListener() {
    }

    @Override
    protected void initRootView() {
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When LoadMore reports no further pages, the adapter is told loading has ended; otherwise
        // a request starts only if none is running and the network is up, and the spinner just
        // stops if not.
        if (loadMore.isLoad()) {
            if (canRequest && Utils.isNetworkAvailable()) {
                canRequest = false;
                requestNextPage();
            } else {
                refreshLayout.finishLoadmore();
            }
        } else {
            loadMoreEnd();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh while a request is running, or while offline, only stops the spinner.
        if (Utils.isNetworkAvailable() && canRequest) {
            canRequest = false;
            requestFirstPage();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * 雷台点击进去的界面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the entry from the adapter's data, which also holds appended pages.
        final LeiTiBean bean = (LeiTiBean) adapter.getData().get(position);
        // Without the named permission the tap does nothing.
        if (Utils.havePermissions(true, "fq_pz_ltgl_ckxq")) {
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("leitaibean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
