/*
 * Shows the user's reservations as a paged list with pull-to-refresh and load-more. initView
 * inflates the refresh layout, and initData binds an AppointAdapter over reserveList and starts an
 * automatic refresh, which reaches loadReservations through onRefreshRequest; scrolling to the end
 * reaches loadMoreReservations through onLoadMore. Both post to the same RESERVE_LIST endpoint,
 * parse a ResultArray of AppointBean and pass the result code to the refresh layout, which tracks
 * the page number. Tapping a row opens HousingDetailsActivity for that row's house id.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.AppointAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AppointBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ***************我的预定 页面
 **********************************************************/
public class MyReserveActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private Context context;
    /**
     * Set in initView and cleared in finish, so other screens can reach refreshList only while
     * this page is open; it is null otherwise.
     */
    public static MyReserveActivity instance = null;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Backs the adapter when it is created; a first-page load may replace this reference with the
     * parsed list, so the empty-state check reads whichever list was last passed to setNewData.
     */
    private List<AppointBean> reserveList = new ArrayList<>();

    private void exitPage() {
        this.finish();
    }

    //首次加载列表
    private void loadReservations() {
        String url = ApiUrls.RESERVE_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", "10");
        jsonObject.put("pageNo", "1");

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // Responses can arrive after the user has left; skipping them keeps a finishing
                // page's views untouched.
                if (isFinishing()) return;
                reserveList.clear();
                ResultArray<AppointBean> array = JSON.parseObject(result, new TypeToken<ResultArray<AppointBean>>() {
                }.getType());
                List<AppointBean> resultList = array.getResultList();
                // When the server returns no list, the cleared list is kept, so the page shows as
                // empty instead of keeping stale rows.
                if (resultList != null) reserveList = resultList;
                refreshLayout.setNewData(reserveList);
                refreshLayout.finishRefresh();
                // The layout receives the result code and decides from it whether more pages may
                // be loaded.
                refreshLayout.handleResult(array.getResult());
                refreshEmptyState();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                refreshLayout.finishRefresh();
                // The rows are left as they were, so the empty background reflects whatever is
                // still shown.
                refreshEmptyState();
            }
        });
    }

    //加载更多
    private void loadMoreReservations() {
        String url = ApiUrls.RESERVE_LIST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", 10);
        // The page number comes from the refresh layout, which advances it between requests; here
        // the sizes are sent as numbers, while the first load sends them as strings.
        jsonObject.put("pageNo", refreshLayout.getPageNo());

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                ResultArray<AppointBean> array = JSON.parseObject(result, new TypeToken<ResultArray<AppointBean>>() {
                }.getType());
                List<AppointBean> resultList = array.getResultList();
                // Rows are appended to the adapter's data instead of replacing it; a null list
                // only ends the loading indicator.
                if (resultList != null) refreshLayout.addData(resultList);
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(array.getResult());
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) return;
                refreshLayout.finishLoadMore();
            }
        });
    }

    //刷新列表背景
    private void refreshEmptyState() {
        // Passes the row count so the shared helper can toggle the empty-list background with the
        // "预定" label; it runs once before the first request and after each first-page load or
        // failure.
        Utils.listBackgroundVisible(reserveList.size(), findView(R.id.ll_rlv_background), "预定");
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("我的预定");
    }

    //刷新列表
    public void refreshList() {
        // The null check covers calls through the static instance or the retry button before
        // initView has created the layout; autoRefresh leads back into loadReservations through
        // onRefreshRequest.
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    @Override
    public void finish() {
        instance = null;
        super.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppointBean reserveBean = (AppointBean) adapter.getData().get(position);
        // Rows without a house record or with an empty house id show a toast instead of opening a
        // details page with no id.
        if (reserveBean.getHouseShouding() == null || !StringUtil.isNotEmpty(reserveBean.getHouseShouding().getHouseId())) {
            showToast("没有获取到有效的预定标识!");
            return;
        }
        Intent intent = new Intent(context, HousingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The details screen reads the house id under the "id" key.
        bundle.putString("id", reserveBean.getHouseShouding().getHouseId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout v) {
        loadReservations();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout v) {
        loadMoreReservations();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                exitPage();
                break;
            case R.id.tv_rlv_again://列表背景
                refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        refreshEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        AppointAdapter adapter = new AppointAdapter(this, R.layout.my_reserve_item, reserveList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Starts the first load; the empty background was already set above, so an empty page
        // shows something before the request returns.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initOnClickListener() {
        //监听点击事件
        backButton.setOnClickListener(this);
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = this;
        // Published here so refreshList can be reached from other screens while this page exists.
        instance = this;
        //引入刷新布局view
        addViewToParentLayout(View.inflate(this, R.layout.pull_refresh_load_more_recycle_view, null));
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    //手机返回键监听
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exitPage();
    }
}
