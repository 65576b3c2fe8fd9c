/*
 * Lists arena PK entries in a SmartRefreshLayout, ten per request, and lets the user vote for
 * either side of an entry. Refresh and load-more share the canLoadMore flag, which is cleared
 * before a list request and set again when it ends, so they do not overlap. A LoadMore helper
 * keeps the page number and, from each response's result, whether another page may be loaded. A
 * vote goes through VoteDialog, both of whose actions call submitVote, and the server's updated
 * entry then replaces the row at the stored position field. A row click opens a details screen
 * with request code 200, and returning from it triggers a fresh refresh.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.DualActionListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.LeiTiSelectListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.PkRingDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ArenaAdapter;
import com.ralnedor.pms.dialog.VoteDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class LeiTaiVoteFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener
{
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LoadMore loadMore;
    /**
     * Replaced by the parsed list on refresh; after a vote, the row at position is removed and
     * re-added here by index.
     */
    private List<LeiTiBean> items = new ArrayList<>();
    private ArenaAdapter adapter;
    /**
     * Cleared before each list request and set again in onRefreshDone or onLoadMoreDone; while it
     * is false, refresh and load-more only end their indicators.
     */
    private boolean canLoadMore = true;
    private String lanfangGrId;
    private String lanfangBmId;
    private String hongfangGrId;
    private String hongfangBmId;
    private String pkId;
    private String pkType;
    /**
     * Index of the row that a vote result replaces; it is set by a vote selection, a row click, or
     * the handler messages.
     */
    private int position;
    
    public LeiTaiVoteFragment()
    {
        new Handler()
        {
            public void handleMessage(Message msg)
            {
                if (getActivity() == null)
                {
                    return;
                }
                switch (msg.what)
                {
                    // Case 2 reads the lanfang_* keys and case 3 reads the hongfang_* keys from
                    // the message bundle; each stores the ids and the position in fields before
                    // submitting the vote.
                    case 2:
                        Bundle lanfangData = msg.getData();
                        pkType = lanfangData.getString("leixing_id");
                        lanfangGrId = lanfangData.getString("lanfang_gr_id");
                        lanfangBmId = lanfangData.getString("lanfang_bm_id");
                        pkId = lanfangData.getString("id");
                        position = lanfangData.getInt("position");
                        submitVote(pkType, lanfangGrId, lanfangBmId, pkId);
                        break;
                    case 3:
                        Bundle hongfangData = msg.getData();
                        pkType = hongfangData.getString("leixing_id");
                        hongfangGrId = hongfangData.getString("hongfang_gr_id");
                        hongfangBmId = hongfangData.getString("hongfang_bm_id");
                        position = hongfangData.getInt("position");
                        pkId = hongfangData.getString("id");
                        submitVote(pkType, hongfangGrId, hongfangBmId, pkId);
                        break;
                    
                    default:
                        break;
                }
            }
        };
    }
    
    @Override
    protected void initRootView()
    {
        
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.recycle_list_view;
    }
    
    @Override
    protected void initData()
    {
        // The shared empty-state layout is adjusted for this screen: the retry button is hidden
        // and the hint and image are shown in white.
        findView(R.id.tv_rlv_again).setVisibility(View.GONE);
        findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
        findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reports the row's bean and whichSelected, and whichSelected is stored as the
        // position that submitVote's result will replace.
        adapter = new ArenaAdapter(context, R.layout.vote_item, items, new LeiTiSelectListener()
        {
            
            @Override
            public void onLeiTiSelected(LeiTiBean beans, int whichSelected)
            {
                position = whichSelected;
                showVoteDialog(beans, whichSelected);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Starts the first load; the layout's refresh callback leads to loadFirstPage.
        autoRefresh();
    }
    
    @Override
    protected void initOnClickListener()
    {
        
    }
    
    @Override
    protected void initView()
    {
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the details screen opened from onItemClick; returning from it
        // reloads from page 1 whatever the result code.
        if (requestCode == 200)
        {
            autoRefresh();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
        }
    }
    
    @Override
    public void onLoadmore(RefreshLayout layout)
    {
        // isLoad reflects what the last response told the helper; when it is false, the adapter is
        // marked as ended instead of requesting another page.
        if (loadMore.isLoad())
        {
            // If a request is already running or there is no network, the indicator is ended
            // without loading anything.
            if (!canLoadMore || !Utils.isNetworkAvailable())
            {
                refreshLayout.finishLoadmore();
                return;
            }
            canLoadMore = false;
            loadNextPage();
        }
        else
        {
            onNoMoreData();
        }
    }
    
    @Override
    public void onRefresh(RefreshLayout layout)
    {
        // Same gate as load-more: with no network, or while a request is running, the pull is only
        // acknowledged.
        if (!Utils.isNetworkAvailable() || !canLoadMore)
        {
            refreshLayout.finishRefresh();
            return;
        }
        canLoadMore = false;
        loadFirstPage();
        
    }
    
    private void onLoadMoreDone()
    {
        canLoadMore = true;
        refreshLayout.finishLoadmore();
    }
    
    /**
     * Called without touching canLoadMore, because no request was started.
     */
    public void onNoMoreData()
    {
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }
    
    /**
     * Besides releasing the flag, clears the layout's load-more-finished state so paging can
     * resume after a refresh.
     */
    public void onRefreshDone()
    {
        canLoadMore = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }
    
    public void loadFirstPage()
    {
        // Resets the helper's paging before its page number is read, so the first request asks for
        // its starting page.
        loadMore.inItData();
        
        String url = ApiUrls.PK_RING_LIST;
        JSONObject params = new JSONObject();
        params.put("pageSize", 10);
        params.put("pageNo", loadMore.getPageNo());
        params.put("isStop", 1);
        params.put("pkType", 1);
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback()
        {
            
            @Override
            public void onFailure(String error)
            {
                if (getActivity() == null)
                {
                    return;
                }
                updateEmptyView();
                onRefreshDone();
            }
            
            @Override
            public void onSuccess(String response)
            {
                if (getActivity() == null)
                {
                    return;
                }
                ResultArray<LeiTiBean> resultArray = (ResultArray<LeiTiBean>) JSON.parseObject(response,
                        new TypeToken<ResultArray<LeiTiBean>>()
                        {
                            
                        }.getType());
                // Clearing first empties the shown list when the response has no result list;
                // otherwise items is pointed at the new list.
                items.clear();
                List<LeiTiBean> list = resultArray.getResultList();
                if (list != null)
                {
                    items = list;
                }
                adapter.setNewData(items);
                // The response's result goes to the paging helper, and the next onLoadmore's
                // isLoad check depends on it.
                loadMore.isComplete(resultArray.getResult());
                updateEmptyView();
                onRefreshDone();
                
            }
        });
        
    }
    
    /**
     * Uses the page number the helper holds after the last response, with the same fixed filters
     * as loadFirstPage.
     */
    public void loadNextPage()
    {
        String url = ApiUrls.PK_RING_LIST;
        JSONObject params = new JSONObject();
        try
        {
            params.put("pageSize", 10);
            params.put("pageNo", loadMore.getPageNo());
            params.put("isStop", 1);
            params.put("pkType", 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback()
        {
            
            @Override
            public void onFailure(String error)
            {
                if (getActivity() == null)
                {
                    return;
                }
                // A failed page only releases the flag and ends the indicator, so the same page
                // can be requested again.
                onLoadMoreDone();
            }
            
            @Override
            public void onSuccess(String response)
            {
                if (getActivity() == null)
                {
                    return;
                }
                ResultArray<LeiTiBean> resultArray = (ResultArray<LeiTiBean>) JSON.parseObject(response,
                        new TypeToken<ResultArray<LeiTiBean>>()
                        {
                            
                        }.getType());
                List<LeiTiBean> list = resultArray.getResultList();
                if (list != null)
                {
                    // appends the page instead of replacing the data
                    adapter.addData(list);
                }
                // The result updates the helper whether or not a list came back, and canLoadMore
                // is released afterwards.
                loadMore.isComplete(resultArray.getResult());
                onLoadMoreDone();
                
            }
        });
    }
    
    /**
     * Reloads only when no rows are listed, so callers can use it without wiping a populated list.
     */
    public void refreshIfEmpty()
    {
        if (items == null || items.size() == 0)
        {
            autoRefresh();
        }
        
    }
    
    public void autoRefresh()
    {
        if (refreshLayout != null)
        {
            refreshLayout.autoRefresh();
        }
    }
    
    private void updateEmptyView()
    {
        // The shared visibility toggle runs first, and then the hint text is overwritten with this
        // screen's message.
        Utils.listBackgroundVisible(items.size(), findView(R.id.ll_rlv_background), "");
        findTextView(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
        
    }
    
    /**
     * Both dialog actions submit a vote with the ids the dialog passes back, so which side is
     * voted for is decided inside the dialog.
     */
    private void showVoteDialog(final LeiTiBean bean, int whichSelected)
    {
        new VoteDialog(bean, getActivity(), whichSelected, new DualActionListener()
        {
            
            @Override
            public void onPrimaryAction(String pkType, String grId, String bmId, String pkId)
            {
                submitVote(pkType, grId, bmId, pkId);
                
            }
            
            @Override
            public void onSecondaryAction(String pkType, String grId, String bmId, String pkId)
            {
                submitVote(pkType, grId, bmId, pkId);
                
            }
        });
    }
    
    /**
     * Each id is added only when not empty, so a side without a department or user id is sent
     * without that key.
     */
    private void submitVote(String pk_type, String gr_id, String bm_id, String pk_id)
    {
        String url = ApiUrls.PK_VOTE;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(bm_id))
        {
            params.put("departmentId", bm_id);
        }
        if (StringUtil.isNotEmpty(gr_id))
        {
            params.put("userId", gr_id);
        }
        if (StringUtil.isNotEmpty(pk_type))
        {
            params.put("pkType", pk_type);
        }
        if (StringUtil.isNotEmpty(pk_id))
        {
            params.put("pkId", pk_id);
        }
        
        // Any exception while adding these fields is swallowed, so the vote is still posted.
        try
        {
            params.put("accountName", URLDecoder.decode("", "UTF-8"));
            params.put("appNo", Utils.getDeviceId(getActivity()));
        }
        catch (Exception e)
        {
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new HttpCallback()
        {
            
            @Override
            public void onFailure(String error)
            {
                
            }
            
            @Override
            public void onSuccess(String response)
            {
                if (getActivity() == null)
                {
                    return;
                }
                ResultObj<LeiTiBean> resultObj = (ResultObj<LeiTiBean>) JSON.parseObject(response,
                        new TypeToken<ResultObj<LeiTiBean>>()
                        {
                            
                        }.getType());
                // The success toast is shown before the row swap, for any response that parses.
                ToastUtil.showToast("投票成功了!");
                // The returned bean replaces the row at the field position, the index last stored
                // by a vote button, a row click or the handler.
                LeiTiBean resBean = resultObj.getResult();
                items.remove(position);
                items.add(position, resBean);
                adapter.notifyDataSetChanged();
            }
        });
        
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The bean is read before the permission check; without the permission nothing else
        // happens.
        final LeiTiBean bean = (LeiTiBean) adapter.getData().get(position);
        if (Utils.havePermissions(true, "fq_pz_ltgl_ckxq"))
        {
            this.position = position;
            Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
            intent.putExtra("leitaibean", bean);
            // Marks the clicked row as selected and keeps its index in position, so a later vote
            // result lands on this row.
            this.adapter.onItemSelected(position);
            this.adapter.notifyDataSetChanged();
            startActivityForResult(intent, 200);
        }
        
    }
}
