/*
 * Combines pull-to-refresh with BaseQuickAdapter's load-more paging over the RecyclerView found
 * among the inflated children, and forwards both kinds of request to a RefreshLoadMoreListener.
 * isLoading blocks a new request of either kind while one runs, and loadingMore marks that the
 * running one is a load-more. The caller ends each request with finishRefresh or finishLoadMore,
 * which can be called from any thread. handleResult passes each result page to LoadMore and marks
 * the list finished when no more pages remain. setAdapter needs onFinishInflate to have run first.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ResultList;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.Utils;

import java.util.Collection;
import java.util.List;

public class PullRefreshSwipeRefreshLayout extends SwipeRefreshLayout implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RefreshLoadMoreListener refreshListener;
    /**
     * Set when a refresh or load-more is sent out, and cleared by the matching finish call or by a
     * cancelled refresh.
     */
    private boolean isLoading = false;
    /**
     * Set only for a load-more and cleared only by finishLoadMore; onRefresh reads it to tell
     * which kind is running.
     */
    private boolean loadingMore = false;
    private LoadMore loadMore;

    public PullRefreshSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
        // Paging state; a refresh calls inItData on it before asking the listener, and
        // handleResult feeds it each result.
        loadMore = new LoadMore(context);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // With no listener, a load-more request returns without touching the adapter.
        if (refreshListener == null) {
            return;
        }
        // When LoadMore reports no further loading, loadMoreEnd shows the adapter's end state
        // instead of requesting.
        if (loadMore.isLoad()) {//刷新模式
            //网络请求
            if (!isLoading && Utils.isNetworkAvailable()) {
                isLoading = true;
                loadingMore = true;
                refreshListener.onLoadMore(this);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            //不进行刷新之间返回
            adapter.loadMoreEnd();
        }
    }

    public void autoRefresh() {
        // Posted so it runs on the UI thread after the current message. setRefreshing(true) does
        // not invoke the refresh listener, so onRefresh is called by hand.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    public void finishLoadMore() {
        // Off the main thread, the call re-posts itself to the UI thread, so the flags and the
        // adapter are only changed there.
        if (MainTaskExecutor.isMainThread()) {
            isLoading = false;
            loadingMore = false;
            adapter.loadMoreComplete();
        } else {
            MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            });
        }
    }

    public void finishRefresh() {

        // Clears isLoading but not loadingMore; loadingMore is reset only by finishLoadMore.
        if (MainTaskExecutor.isMainThread()) {
            isLoading = false;
            setRefreshing(false);
        } else {
            MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            });
        }
    }

    public List getData() {
        // Null until setAdapter has been called.
        return adapter == null ? null : adapter.getData();
    }

    /**
     * 获取当前页数
     *
     * @return 当前页
     */
    public Integer getPageNo() {
        return loadMore.getPageNo();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain this child; setAdapter, setLayoutManager and setOnScrollListener
        // all use the reference found here.
        recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    public void onRefresh() {
        //请求刷新
        if (refreshListener != null) {
            // A refresh starts only when nothing is running and the network is up. If a load-more
            // is running, only the spinner is hidden. Otherwise, when the network is down or a
            // refresh is running, isLoading is cleared, the spinner hidden and the load-more
            // footer completed.
            if (!isLoading && Utils.isNetworkAvailable()) {
                isLoading = true;
                loadMore.inItData();
                refreshListener.onRefreshRequest(this);
            } else if (isLoading && loadingMore) {
                // A load-more request is running; only hide the spinner and leave its state alone.
                setRefreshing(false);
            } else {
                //取消刷新
                isLoading = false;
                setRefreshing(false);
                adapter.loadMoreComplete();
            }
        }
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The adapter gets the custom footer and is bound to this layout as its load-more
        // listener, with the RecyclerView passed to the library.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        adapter.setEnableLoadMore(enable);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setNewData(@Nullable List data) {
        adapter.setNewData(data);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.setOnScrollListener(listener);
    }

    /**
     * 对请求结果集逻辑处理
     *
     * @param result 请求结果集
     */
    public void handleResult(final ResultList result) {
        if (MainTaskExecutor.isMainThread()) {
            // LoadMore records the page; once it reports no more pages, loadMoreEnd stops further
            // load-more requests.
            loadMore.isComplete(result);
            if (!loadMore.hasMore()) {
                //设置全部加载完毕
                adapter.loadMoreEnd();
            }
        } else {
            MainTaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleResult(result);
                }
            });
        }
    }


    /**
     * 开始刷新
     */
    public interface RefreshLoadMoreListener {
        void onRefreshRequest(SwipeRefreshLayout mRefreshLayout);

        void onLoadMore(SwipeRefreshLayout mRefreshLayout);
    }


    public void addData(@Nullable List data) {
        // The raw list is cast to Collection to fit BaseQuickAdapter's addData overload.
        adapter.addData((Collection) data);
    }
}
