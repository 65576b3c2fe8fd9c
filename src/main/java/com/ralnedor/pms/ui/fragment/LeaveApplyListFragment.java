/*
 * Shows a pull-to-refresh list of leave applications, loaded in pages for the logged-in user and
 * filtered by the "status" argument, and opens a detail screen when a row is tapped. A refresh
 * resets the LoadMore pager and posts the first page, which replaces the adapter data. A load-more
 * posts the pager's current page and appends the rows it gets back. The canLoadMore flag is shared
 * by both paths so that only one request runs at a time: the path that starts clears it, and
 * finishRefresh or onLoadMoreComplete sets it again. initData reads the views that initViews
 * assigns and then starts the first refresh.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.Apply;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.ApplyLeaveStateDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.LeaveApplyAdapter2;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LeaveApplyListFragment extends BaseFragment2 implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * This list is handed to the adapter. loadFirstPage replaces it with the server's list, so
     * after a refresh the field and the adapter data may be the same object.
     */
    private List<Apply> leaveList = new ArrayList<>();

    private LoadMore loadMore;

    private LeaveApplyAdapter2 adapter;

    /**
     * Read from the "status" argument in initData and sent as the "status" parameter on every page
     * request.
     */
    private String status = "";

    /**
     * True when no request is running. It is cleared before a request starts and set again by
     * finishRefresh or onLoadMoreComplete, so a pull made while a load is pending ends at once
     * without a second request.
     */
    private boolean canLoadMore = true;

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void bindListeners() {
        // The "again" view in the shared list layout starts a new refresh.
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        // getArguments() must not be null. If there is no "status" entry, status becomes null and
        // null is sent as the filter.
        status = (String) getArguments().get("status");
        updateBackground();
        // Holds the pager state that onLoadmore checks with isLoad and that both load methods read
        // with getPageNo.
        loadMore = new LoadMore(context);

        //普通列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LeaveApplyAdapter2(R.layout.apply_leave_approval_item, leaveList);
        recyclerView.setAdapter(adapter);

        //设置上下拉刷新/加载功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
        // The first load goes through the refresh animation, so the request itself is made in
        // onRefresh.
        refresh();
    }

    public void refresh() {
        // Guards calls made before initViews has assigned the layout; such a call does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void finishLoadMore() {
        // Used when the pager reports no further pages: the adapter shows its end state and the
        // footer animation stops.
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }


    public void finishRefresh() {
        // Setting the flag again here is what allows a later pull or load-more to start a request.
        canLoadMore = true;
        refreshLayout.finishRefresh();
        //重置没有更多数据的状态
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rlv_again) {
            refresh();
        }
    }

    /**
     * 更新列表背景
     */
    private void updateBackground() {
        Utils.listBackgroundVisible(leaveList.size(), findView(R.id.ll_rlv_background), "请假申请");
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // There are three cases. If the pager has no more pages, finishLoadMore shows the end. If
        // a request is already running, only the footer stops. Otherwise the flag is cleared and
        // the next page is fetched.
        if (loadMore.isLoad()) {
            if (canLoadMore) {
                //设置标志为不能滑动
                canLoadMore = false;
                loadNextPage();
            } else {
                refreshLayout.finishLoadmore();
            }

        } else {
            finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Without a network connection, or while another request is running, the header closes at
        // once and nothing is loaded.
        if (Utils.isNetworkAvailable() && canLoadMore) {
            //设置标志为不能滑动
            canLoadMore = false;
            loadFirstPage();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 载入请假申请列表的第一页数据
     */
    private void loadFirstPage() {
        // Called before getPageNo below, so the page number sent reflects the pager after its
        // reset.
        loadMore.inItData();
        String url = ApiUrls.LEAVE_APPLY_LIST;

        JSONObject params = new JSONObject();
        try {
            User user = BaseApplication.getCurrentUser();
            // applyUserId is left out of the request when nobody is logged in or the user has no
            // id.
            if (user != null && StringUtil.isNotEmpty(user.getId())) {
                params.put("applyUserId", user.getId());
            }
            params.put("status", status);
            params.put("pageNo", loadMore.getPageNo());
            // Each request asks for ten items, with the page size sent as a string.
            params.put("pageSize", "10");
            LogUtil.e("TAG------", "获取请假申请列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback can arrive after the fragment has left its activity. Touching views
                // at that point would fail, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取请假申请列表返回：" + result);
                ResultArray<Apply> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Apply>>() {
                }.getType());

                // If the server sends no list, the cleared list stays and the empty background
                // shows; otherwise the server's list replaces the field.
                leaveList.clear();
                List<Apply> leaves = resultArray.getResultList();
                if (leaves != null) {
                    leaveList = leaves;
                }

                //先调用此方法再刷新数据,判断是否加载完成
                loadMore.isComplete(resultArray.getResult());
                adapter.setNewData(leaveList);
                updateBackground();
                // Runs last: it sets canLoadMore again and clears any "no more data" state left
                // from the previous list.
                finishRefresh();
            }

            @Override
            public void onFailure(String result) {
                if (getActivity() == null) {
                    return;
                }
                // The flag must be set again on failure too, or every later pull would be refused.
                finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                updateBackground();
            }

        });
    }

    /**
     * 载入请假申请列表的下一页数据
     */
    private void loadNextPage() {
        // Builds the same request as loadFirstPage but does not reset the pager, so pageNo is
        // whatever LoadMore holds at that moment.
        String url = ApiUrls.LEAVE_APPLY_LIST;
        JSONObject params = new JSONObject();
        try {
            User user = BaseApplication.getCurrentUser();
            if (user != null && StringUtil.isNotEmpty(user.getId())) {
                params.put("applyUserId", user.getId());
            }
            params.put("status", status);
            params.put("pageNo", loadMore.getPageNo());
            params.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                if (getActivity() == null) {
                    return;
                }

                ResultArray<Apply> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<Apply>>() {
                }.getType());
                List<Apply> leaves = resultArray.getResultList();
                // A null list appends nothing and skips the pager update, but the flag is still
                // set again below.
                if (leaves != null) {
                    adapter.addData(leaves);
                    //先调用此方法再刷新数据,判断是否加载完成
                    loadMore.isComplete(resultArray.getResult());
                }
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String result) {
                if (getActivity() == null) {
                    return;
                }

                onLoadMoreComplete();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

        });
    }

    /**
     * 表示加载完成，并重置变量
     */
    private void onLoadMoreComplete() {
        // Both callbacks of loadNextPage call this, so the flag is set again whether the request
        // succeeds or fails.
        canLoadMore = true;
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes from the adapter's current data, which holds every page loaded so far.
        Apply leave = (Apply) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("code", "2");
        bundle.putString("id", leave.getId());
        // getParentFragment() must not be null, so this fragment has to sit inside another
        // fragment. The result, with request code 10, goes to that parent fragment rather than to
        // this one.
        getParentFragment().startActivityForResult(new Intent(context, ApplyLeaveStateDetailsActivity.class).putExtras(bundle), 10);
    }
}
