/*
 * Loads a paged list from ApiUrls.PK_RING_LIST into a SmartRefreshLayout and opens
 * PkRingDetailsActivity for a tapped entry when a permission check passes. onRefresh and
 * onLoadmore start requestFirstPage and requestNextPage, and LoadMore supplies the page number
 * and, through isLoad, whether another page is requested. The canLoad flag lets only one request
 * run at a time: the callback that starts a request clears it, and onRefreshFinished or
 * onLoadMoreFinished sets it again on both success and failure. initData must run before any
 * refresh, because it creates loadMore and the adapter that the requests use.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.LeiTiSelectListener;
import com.ralnedor.pms.api.ApiUrls;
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
 * 擂台列表
 */
public class RecyclerListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<LeiTiBean> leiTiList=new ArrayList<>();
    private LoadMore loadMore;
    /**
     * True when no request is running. It is cleared just before a request starts and set back
     * only by onRefreshFinished and onLoadMoreFinished.
     */
    private boolean canLoad=true;
    private ArenaAdapter leiTiAdapter;

    //请求第一页数据
    public void requestFirstPage() {
        // Resets loadMore before its page number is read, so a refresh asks for the page inItData
        // sets up instead of continuing from earlier load-more calls.
        loadMore.inItData();
        String url=ApiUrls.PK_RING_LIST;
        JSONObject params=new JSONObject();
        params.put("pageSize",10);
        params.put("pageNo",loadMore.getPageNo());
        params.put("isStop",2);
        params.put("pkType",1);
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if(getActivity()==null) {
                    return;
                }
                // On failure the old rows stay, and the placeholder reflects how many there are.
                showEmptyState();
                onRefreshFinished();
            }

            @Override
            public void onSuccess(String result) {
                if(getActivity()==null) {
                    return;
                }
                ResultArray<LeiTiBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                // The old list is cleared before it is replaced, so a null result list leaves an
                // empty list and the placeholder appears.
                leiTiList.clear();
                List<LeiTiBean> list = resultArray.getResultList();
                if (list != null) {
                    leiTiList = list;
                }
                leiTiAdapter.setNewData(leiTiList);
                // The response result goes to loadMore, which onLoadmore later checks through
                // isLoad to choose between another request and onLoadMoreNoMore.
                loadMore.isComplete(resultArray.getResult());
                showEmptyState();
                onRefreshFinished();
            }
        });
    }
    //出现缺省页
    private void showEmptyState() {
        // Placeholder visibility follows the size of leiTiList, and its text is reset each time to
        // the no_individual_or_team_pk string.
        Utils.listBackgroundVisible(leiTiList.size(),findView(R.id.ll_rlv_background),"");
        findTextView(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
    }
    //请求下一页
    public void requestNextPage() {
        String url=ApiUrls.PK_RING_LIST;
        JSONObject params=new JSONObject();
        params.put("pageSize",10);
        // Uses the current loadMore page number without resetting it, unlike requestFirstPage.
        params.put("pageNo",loadMore.getPageNo());
        params.put("isStop",2);
        params.put("pkType",1);
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if(getActivity()==null) {
                    return;
                }
                onLoadMoreFinished();
            }

            @Override
            public void onSuccess(String result) {
                if(getActivity()==null) {
                    return;
                }
                ResultArray<LeiTiBean> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<LeiTiBean>>() {
                }.getType());
                List<LeiTiBean> list = resultArray.getResultList();
                if (list != null) {
                    // Rows are appended through the adapter, so the new page follows the ones
                    // already shown.
                    leiTiAdapter.addData(list);
                }
                loadMore.isComplete(resultArray.getResult());
                onLoadMoreFinished();

            }
        });
    }

    //加载完成回调
    private void onLoadMoreFinished() {
        canLoad=true;
        refreshLayout.finishLoadmore();
    }
    //刷新完成回调
    public void onRefreshFinished() {
        canLoad=true;
        refreshLayout.finishRefresh();
        // Clears the layout's finished load-more state so that pulling up works again after a
        // fresh first page.
        refreshLayout.setLoadmoreFinished(false);
    }
    //刷新数据
    public void autoRefresh() {
        if(refreshLayout!=null) {
            refreshLayout.autoRefresh();
        }
    }
    //没有更多
    public void onLoadMoreNoMore() {
        // Called when loadMore reports no further pages: the adapter shows its end state and the
        // layout stops its load-more animation without sending a request.
        leiTiAdapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    /****子类实现方法*****/
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void initData() {
        // On this screen the placeholder has no retry button and uses white text and a white
        // image.
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
        findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);

        showEmptyState();
        // loadMore is created here, so requestFirstPage and requestNextPage would fail if a
        // refresh started before initData.
        loadMore=new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The selection callback is empty; taps are handled through setOnItemClickListener
        // instead.
        leiTiAdapter=new ArenaAdapter(context, R.layout.vote_item, leiTiList, new LeiTiSelectListener() {
            @Override
            public void onLeiTiSelected(LeiTiBean leiTiBean, int position) {

            }
        });
        recyclerView.setAdapter(leiTiAdapter);
        leiTiAdapter.setOnItemClickListener(this);
        //设置下拉刷新，上拉加载更多
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void initRootView() {

    }

    @Override
    protected void initView() {
        recyclerView=findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LeiTiBean bean= (LeiTiBean) adapter.getData().get(position);
        //点击查询详情
        if(Utils.havePermissions(true, "fq_pz_ltgl_ckxq")) {
            Intent intent=new Intent(getActivity(), PkRingDetailsActivity.class);
            intent.putExtra("leitaibean",bean);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // A load-more pull with no network, or with a request already running, only stops the
            // animation.
            if (canLoad && Utils.isNetworkAvailable()) {
                canLoad = false;
                requestNextPage();
            } else {
                refreshLayout.finishLoadmore();
            }
        }else {
            onLoadMoreNoMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Example: a pull during a next-page request finds canLoad false and just ends the
        // refresh, so two responses never overlap.
        if (Utils.isNetworkAvailable()&&canLoad) {
            canLoad=false;
            requestFirstPage();
        } else {
            refreshLayout.finishRefresh();
        }

    }

    /**
     * Loads only when nothing is shown yet, so calling it repeatedly does not reload a filled
     * list.
     */
    public void refreshIfEmpty() {
        if(leiTiList==null||leiTiList.size()==0) {
            autoRefresh();
        }
    }

}
