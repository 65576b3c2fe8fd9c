/*
 * Shows a pull-to-refresh, paged list of appointments. The list is filtered by a process state
 * taken from the fragment arguments, by keywords when they are set, and by the current user's id
 * when there is one. initViews finds the refresh layout, and initData wires the adapter and
 * listeners and then starts a refresh. From then on the layout calls onRefreshRequest, which
 * replaces the list with page 1, or onLoadMore, which appends the page the layout tracks. Each
 * response is parsed into a ResultArray whose result goes to the layout's handleResult. Tapping a
 * row opens a detail screen, but only for users holding the matching permission.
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
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.AppointmentDetailBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.ReserveFollowUpDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.AppointmentDetailAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/***
 * 预约列表Fragment
 */
public class AppointmentListFragment extends BaseFragment2 implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener
{
    /**
     * Read from the fragment arguments in initData and sent with every list request, including
     * when it is null.
     */
    private String processState;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Sent only when not empty; setKeyWords changes it without reloading, so the new value takes
     * effect on the next refresh or load-more.
     */
    private String keyWords = "";
    /**
     * The adapter is created over this list, and a successful refresh points the field at the
     * parsed page instead; its size drives updateEmptyView.
     */
    private List<AppointmentDetailBean> appointments = new ArrayList<AppointmentDetailBean>();
    

    @Override
    protected int getLayoutId()
    {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    /**
     * Always asks for page 1 with a page size of 10, so a refresh replaces the list no matter how
     * many pages were loaded before.
     */
    private void loadData()
    {
        String url = ApiUrls.APPOINTMENT_LIST;
        JSONObject params = new JSONObject();
        params.put("processState", processState);
        if (StringUtil.isNotEmpty(keyWords))
            params.put("keyWords", keyWords);
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        // The follow-person filter is added only for a logged-in user with a non-empty id;
        // otherwise the request goes out without it.
        User user = BaseApplication.getCurrentUser();
        if (user != null && StringUtil.isNotEmpty(user.getId()))
            params.put("followPersonId", user.getId());
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback()
        {

            @Override
            public void onFailure(String error)
            {
                // The callback can arrive after the fragment has left its activity; returning
                // early avoids touching views or context that are gone.
                if (getActivity() == null)
                {
                    return;
                }
                // On failure the current list is kept, so the empty view reflects whatever was
                // already shown.
                updateEmptyView();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response)
            {
                if (getActivity() == null)
                {
                    return;
                }
                ResultArray<AppointmentDetailBean> resultArray = (ResultArray<AppointmentDetailBean>) JSON.parseObject(response, new TypeToken<ResultArray<AppointmentDetailBean>>() {}.getType());
                // Clearing first means a response without a result list leaves an empty list
                // rather than stale rows; when a list is present, the field is pointed at it
                // instead.
                appointments.clear();
                List<AppointmentDetailBean> list = resultArray.getResultList();
                if (list != null)
                {
                    appointments = list;
                }
                refreshLayout.setNewData(appointments);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyView();
            }
        });
    }
    
    /**
     * Same filters as loadData, but the page number comes from the layout, and the rows are
     * appended through the layout rather than replacing the list.
     */
    private void loadMore()
    {
        String url = ApiUrls.APPOINTMENT_LIST;
        JSONObject params = new JSONObject();
        params.put("processState", processState);
        if (StringUtil.isNotEmpty(keyWords))
            params.put("keyWords", keyWords);
        params.put("pageNo", refreshLayout.getPageNo());
        params.put("pageSize", "10");
        User user = BaseApplication.getCurrentUser();
        if (user != null && StringUtil.isNotEmpty(user.getId()))
            params.put("followPersonId", user.getId());
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback()
        {
            
            @Override
            public void onFailure(String error)
            {
                if (getActivity() == null)
                {
                    return;
                }
                // Only ends the loading indicator; the shown rows and the empty view stay as they
                // were.
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
            
            @Override
            public void onSuccess(String response)
            {
                if (getActivity() == null)
                {
                    return;
                }
                ResultArray<AppointmentDetailBean> resultArray = (ResultArray<AppointmentDetailBean>) JSON.parseObject(response, new TypeToken<ResultArray<AppointmentDetailBean>>() {}.getType());
                List<AppointmentDetailBean> list = resultArray.getResultList();
                if (list != null)
                {
                    refreshLayout.addData(list);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }
    
    /**
     * Toggles the list background by the appointments count. It is called at init, while the list
     * is still empty, and after each refresh, but not after load-more.
     */
    private void updateEmptyView()
    {
        Utils.listBackgroundVisible(appointments.size(), findView(R.id.ll_rlv_background), "预约");
        
    }
    
    @Override
    protected void initViews()
    {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }
    
    @Override
    protected void initData()
    {
        // Arguments must be supplied when the fragment is created, because getArguments returning
        // null would throw here.
        processState = getArguments().getString("processState");
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        AppointmentDetailAdapter adapter = new AppointmentDetailAdapter(getActivity(), "", R.layout.item_reserve_tenant, appointments);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Starts the first load through a refresh; it is null-guarded so it is also safe to call
        // before initViews.
        stopRefresh();
    }
    
    @Override
    protected void onVisible()
    {
    }
    
    @Override
    protected void onInvisible()
    {
    }
    
    public void stopRefresh()
    {
        if (refreshLayout != null)
        {
            refreshLayout.autoRefresh();
        }
    }
    
    /**
     * Only the retry button in the empty view is handled; it restarts a refresh, which reloads
     * page 1.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_rlv_again:
                // 重新加载
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void bindListeners()
    {
        findView(R.id.tv_rlv_again).setOnClickListener(AppointmentListFragment.this);
    }
    
    @Override
    protected void onFirstVisible()
    {
    }
    
    /**
     * 获取设置关键字
     */
    public String getKeyWords()
    {
        return keyWords;
    }
    
    public void setKeyWords(String keyWords)
    {
        this.keyWords = keyWords;
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position)
    {
        // Taps are ignored unless the user holds this permission.
        boolean havePermissions = Utils.havePermissions(true, "fq_zyc_zk_yy_gj");
        if (havePermissions)
        {
            // The row is read from the adapter's data rather than the appointments field, so the
            // position matches the rows shown after load-more appends.
            AppointmentDetailBean bean = (AppointmentDetailBean) baseAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AppointmentDetailBean", bean);
            Intent detailIntent = new Intent(context, ReserveFollowUpDetailsActivity.class).putExtras(bundle);
            startActivityForResult(detailIntent, 100);
        }
    }
    
    /**
     * Both layout callbacks only forward to the matching request method; the layout owns the
     * indicator and paging state.
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeLayout)
    {
        loadData();
    }
    
    @Override
    public void onLoadMore(SwipeRefreshLayout swipeLayout)
    {
        loadMore();

    }
}
