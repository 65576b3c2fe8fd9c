/*
 * Shows the paged vote list of one arena in a pull-to-refresh list. setBean supplies the arena,
 * and initView builds the adapter and triggers an automatic refresh. onRefresh calls
 * loadRefreshData, which replaces the list with the first page; onLoadmore calls loadMoreData,
 * which appends the next page. The idle flag lets only one request run at a time and is set back
 * to true by finishRefreshing or resetLoadMore. paging supplies the page number and, through
 * isLoad, whether more pages may be requested.
 */
package com.ralnedor.pms.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LeiTaiTpLb;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ArenaVoteAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 擂台投票详情
 */
public class VoteDetailFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ArenaVoteAdapter adapter;

    /**
     * Current vote entries, reassigned to the list from each successful refresh; its size drives
     * the empty view and getListSize.
     */
    private List<LeiTaiTpLb> items = new ArrayList<>();//投票列表
    private LoadMore paging;
    /**
     * True when no refresh or load-more request is in flight.
     */
    private boolean idle = true;
    //擂台信息
    private LeiTiBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initView() {
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);//刷新
        findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        // Runs while items is still empty, so the empty background is set up before any data
        // arrives.
        updateEmptyView();
        // paging is created before the refresh below, since onRefresh and loadRefreshData read it.
        paging = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
        adapter = new ArenaVoteAdapter(getActivity(), R.layout.vote_details_item, items);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // The listener is registered before refreshOnStart so that the automatic refresh reaches
        // onRefresh.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshOnStart();
    }

    @Override
    protected void initRootView() {
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initOnClickListener() {

    }

    /**
     * 手动调用下拉刷新
     */
    public void refreshOnStart() {
        // May be called from outside before initRootView has run, while the layout is still null.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 停止加载
     */
    private void endLoadMore() {
        // Tells the adapter that no more pages exist and closes the load-more indicator.
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    /**
     * 重置加载效果
     */
    private void resetLoadMore() {
        idle = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * 刷新完成
     */
    private void finishRefreshing() {
        idle = true;
        refreshLayout.finishRefresh();
        // Re-enables load more after a first page, in case an earlier load had marked it finished.
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * 加载赛事投票数据
     */
    private void loadRefreshData() {
        // inItData is called before getPageNo is read, so the refresh request uses the paging
        // state it sets.
        paging.inItData();
        String url = ApiUrls.ARENA_VOTE_LIST;//获取投票信息
        JSONObject params = new JSONObject();
        // With no bean, no request is sent.
        if (bean != null) {
            params.put("pkId", bean.getId());
            // "1".equals keeps a null pkType from throwing; a null type takes the departmentId
            // branch.
            if ("1".equals(bean.getPkType())) {
                params.put("dUserid", bean.getBlueUserId());

            } else {
                params.put("departmentId", bean.getBlueDepartmentId());

            }
            params.put("pageNo", paging.getPageNo());
            // Both loads request 10 entries per page.
            params.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
                @Override
                public void onFailure(String msg) {
                    // A failed refresh keeps the previous entries, stops the refresh indicator and
                    // shows the network error toast.
                    if (getActivity() == null) {
                        return;
                    }
                    updateEmptyView();
                    finishRefreshing();
                    ToastUtil.showToast(getString(R.string.MSG_NET_ERROR));
                }

                @Override
                public void onSuccess(String content) {
                    if (getActivity() == null) {
                        return;
                    }
                    ResultArray<LeiTaiTpLb> object = JSON.parseObject(content, new TypeToken<ResultArray<LeiTaiTpLb>>() {
                    }.getType());
                    // Clearing first means a null result list leaves items empty rather than
                    // stale; otherwise items is swapped for the new list.
                    items.clear();
                    List<LeiTaiTpLb> list = object.getResultList();
                    if (list != null) {
                        items = list;
                    }
                    // The response result goes to paging, whose isLoad later decides whether
                    // onLoadmore may request more.
                    paging.isComplete(object.getResult());

                    // setNewData hands the adapter the list that items now references.
                    adapter.setNewData(items);
                    finishRefreshing();
                    updateEmptyView();
                }
            });

        }
    }

    /**
     * 加载赛事投票分页数据
     */
    private void loadMoreData() {
        String url = ApiUrls.ARENA_VOTE_LIST;//获取投票信息
        JSONObject params = new JSONObject();
        if (bean != null) {
            params.put("pkId", bean.getId());
            if ("1".equals(bean.getPkType())) {
                params.put("dUserid", bean.getBlueUserId());

            } else {
                params.put("departmentId", bean.getBlueDepartmentId());

            }
            params.put("pageNo", paging.getPageNo());
            params.put("pageSize", 10);
            AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
                @Override
                public void onSuccess(String content) {
                    if (getActivity() == null) {
                        return;
                    }
                    ResultArray<LeiTaiTpLb> object = JSON.parseObject(content, new TypeToken<ResultArray<LeiTaiTpLb>>() {
                    }.getType());

                    // Appends to the adapter's data; a null list adds nothing.
                    List<LeiTaiTpLb> list = object.getResultList();
                    if (list != null) {
                        adapter.addData(list);
                    }
                    paging.isComplete(object.getResult());
                    resetLoadMore();
                }

                @Override
                public void onFailure(String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    // A failed page only releases idle and closes the indicator; the shown entries
                    // stay.
                    resetLoadMore();
                }
            });
        }
    }


    public void setBean(LeiTiBean bean) {
        this.bean = bean;
    }

    private void updateEmptyView() {
        Utils.listBackgroundVisible(items.size(), findView(R.id.ll_rlv_background), "投票");
    }

    public int getListSize() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh that cannot start still closes the pull indicator.
        if (Utils.isNetworkAvailable() && idle) {
            idle = false;
            loadRefreshData();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When paging reports no more pages, endLoadMore marks the end instead of sending a
        // request; a busy or offline state only closes the indicator.
        if (paging.isLoad()) {
            if (idle && Utils.isNetworkAvailable()) {
                idle = false;
                loadMoreData();
            } else {
                this.refreshLayout.finishLoadmore();
            }
        } else {
            endLoadMore();
        }
    }
}
