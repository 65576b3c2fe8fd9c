/*
 * Shows the push reminders in a pull-to-refresh list that is paged ten items at a time. A refresh,
 * either started automatically by initData or pulled by the user, runs refreshReminds to replace
 * the list with the first page. A pull from the bottom runs loadMoreReminds to append the next
 * page. A LoadMore object tracks the page number and whether more pages remain. The refreshable
 * flag keeps a second refresh from starting while one is in flight, and the empty-state background
 * is updated from the list size after each refresh.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PushRemind;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.adapter.PushRemindAdapter;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** 推送列表 */
public class PushRemindListActivity extends BaseActivity implements OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private LinearLayout backgroundLayout;
    private RecyclerView recyclerView;
    private PushRemindAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Set to false while a refresh request is in flight and set back on success or failure, so
     * overlapping pulls do not start a second request.
     */
    private boolean refreshable = true;
    /**
     * Supplies the page number sent with each request, and its isLoad result decides whether a
     * bottom pull fetches another page.
     */
    private LoadMore loadMore;
    private List<PushRemind> remindList = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_push_remind_list, null));
        refreshLayout = findViewById(R.id.srl_rlv_refresh);
        recyclerView = findViewById(R.id.rv_rlv_recycler);
        backgroundLayout = findViewById(R.id.ll_rlv_background);
        findViewById(R.id.tv_rlv_tishi);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("推送");
    }

    @Override
    protected void initOnClickListener() {
        findViewById(R.id.iv_tfour_back).setOnClickListener(this);
        findViewById(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.tv_rlv_again:
                // The retry button re-runs initData, which builds a new LoadMore and adapter over
                // remindList and starts a refresh.
                initData();
                break;
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(context);
        adapter = new PushRemindAdapter(context, R.layout.item_push_remind_list, remindList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline or while a refresh is still running, the spinner is simply stopped.
        if (Utils.isNetworkAvailable() && refreshable) refreshReminds();
        else finishRefreshing();
    }

    private void refreshReminds() {
        refreshable = false;
        loadMore.inItData();
        String url = ApiUrls.PUSH_REMIND_LIST;
        JSONObject object = new JSONObject();
        object.put("pageNo", loadMore.getPageNo());
        object.put("pageSize", "10");
        AbHttpManager.getInstance().post(this, url, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                try {
                    ResultArray<PushRemind> result = JSON.parseObject(content,
                            new TypeToken<ResultArray<PushRemind>>() {}.getType());
                    // Runs only after the response parses. If resultList is missing, the list
                    // stays empty.
                    remindList.clear();
                    adapter.notifyDataSetChanged();
                    List<PushRemind> beanList = result.getResultList();
                    if (beanList != null) {
                        // The field now refers to the same list given to setNewData, so the size
                        // check in finally counts what the adapter shows.
                        remindList = beanList;
                        adapter.setNewData(remindList);
                    }
                    loadMore.isComplete(result.getResult());
                } catch (Exception e) {
                    showToast("JOSN转换异常");
                } finally {
                    // Runs on a parse failure too, so the empty-state background is updated and
                    // refreshing is re-enabled before the spinner stops.
                    Utils.listBackgroundVisible(remindList.size(), backgroundLayout, "推送");
                    refreshable = true;
                }
                finishRefreshing();
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) return;
                refreshable = true;
                finishRefreshing();
                Utils.listBackgroundVisible(remindList.size(), backgroundLayout, "推送");
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Offline stops the load spinner, isLoad true fetches the next page, and otherwise the
        // list is marked as having no more data.
        if (!Utils.isNetworkAvailable()) refreshLayout.finishLoadmore();
        else if (loadMore.isLoad()) loadMoreReminds();
        else showNoMoreData();
    }

    private void loadMoreReminds() {
        String url = ApiUrls.PUSH_REMIND_LIST;
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                try {
                    ResultArray<PushRemind> result = JSON.parseObject(content,
                            new TypeToken<ResultArray<PushRemind>>() {}.getType());
                    List<PushRemind> reminds = result.getResultList();
                    // Items are appended to the current list; a null list adds nothing, but
                    // isComplete still updates the paging state.
                    if (reminds != null) adapter.addData(reminds);
                    loadMore.isComplete(result.getResult());
                } catch (Exception e) {
                    showToast("JOSN转换异常");
                }
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) return;
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    /**
     * Ends loading both on the adapter and on the refresh layout, so further bottom pulls stop
     * until finishRefreshing turns loading back on.
     */
    public void showNoMoreData() {
        adapter.loadMoreEnd();
        refreshLayout.setLoadmoreFinished(true);
    }

    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        // Turns loading back on after each refresh, since showNoMoreData may have turned it off
        // for the previous list.
        refreshLayout.setLoadmoreFinished(false);
    }
}
