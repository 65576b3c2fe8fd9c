/*
 * Shows a paged list of houses for lock management, driven by a SmartRefreshLayout:
 * pull-to-refresh reloads page one, and load-more appends the next page. Both requests post
 * likeName (the search keyword), pageNo from LoadMore, and a page size of 10 to the same endpoint.
 * The canRequest flag keeps these requests from running at the same time, and the finish methods
 * clear it again. A new keyword from the search popup triggers a fresh refresh. Tapping a house
 * with a parent id opens SmartDoorLockActivity for that parent house.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.HouseLockAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

//渲染列表
public class SmartDoorLockHousingListActivity extends BaseActivity implements
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private HouseLockAdapter adapter;
    private ImageView searchButton;
    private SmartRefreshLayout refreshLayout;
    private LoadMore loadMore;
    /**
     * Handed to the adapter; loadFirstPage replaces this reference with the response list, and
     * updateEmptyView reads its size.
     */
    private List<LockZuHouse> houseList = new ArrayList<>();
    /**
     * Sent as likeName; it starts empty and is replaced by the first value submitted in the search
     * popup.
     */
    private String keyword = "";
    /**
     * Cleared just before a refresh or load-more request starts and set again in finishRefreshing
     * or finishLoading, so an overlapping trigger only stops its indicator.
     */
    private boolean canRequest = true;

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("门锁管理");
        // The title bar's right-hand image is reused as the search button with a padded search
        // icon.
        searchButton = (ImageView) findViewById(R.id.iv_tfour_pad11);
        int padding = getDimensionPx(R.dimen.px_26);
        searchButton.setPadding(padding, padding, padding, padding);
        searchButton.setImageResource(R.drawable.search_white);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.recycle_list_view, null);
        addViewToParentLayout(contentView);
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // Runs before any data arrives, so the empty-state background is first laid out for a size
        // of 0.
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HouseLockAdapter(context, R.layout.smart_door_lock_housing_list_item, houseList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
        // autoRefresh fires onRefresh, which performs the first page load.
        startRefresh();
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Re-enabling load-more undoes a previous showNoMoreData, so a refreshed list can page again.
     */
    public void finishRefreshing() {
        canRequest = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    private void finishLoading() {
        canRequest = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * Leaves canRequest unchanged because no request was started on this path.
     */
    public void showNoMoreData() {
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closeActivity();
                break;
            case R.id.iv_tfour_pad11:
                SearchPopupWindow popup = new SearchPopupWindow(this);
                popup.setInitialText(keyword);
                popup.setHint("请输入小区名、房源编号!");
                popup.setListener(new PairDismissListener() {
                    @Override
                    public void onInputSubmitted(String first, String second) {
                        // second is ignored; a new keyword reloads from the first page.
                        keyword = first;
                        startRefresh();
                    }

                    @Override
                    public void onDismiss() {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(
                                getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
                popup.show(findView(R.id.rl_tfour_background), findView(R.id.v_rlv_translucent));
                break;
            case R.id.tv_rlv_again:
                startRefresh();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            if (canRequest) {
                canRequest = false;
                loadNextPage();
            } else {
                this.refreshLayout.finishLoadmore();
            }
        } else {
            showNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (canRequest) {
            canRequest = false;
            loadFirstPage();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    private void closeActivity() {
        finish();
    }

    private void loadFirstPage() {
        // Runs before the page number is read, so the first-page request uses the number LoadMore
        // holds after it.
        loadMore.inItData();
        JSONObject object = new JSONObject();
        try {
            object.put("likeName", keyword);
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.lockHouseList, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // Gson's TypeToken supplies the generic ResultArray<LockZuHouse> type that
                // fastjson parses into.
                ResultArray<LockZuHouse> resultArray = JSON.parseObject(result,
                        new TypeToken<ResultArray<LockZuHouse>>() {
                        }.getType());
                houseList.clear();
                List<LockZuHouse> resultList = resultArray.getResultList();
                if (resultList != null) {
                    // If the response has no list, houseList stays cleared and the adapter shows
                    // an empty list.
                    houseList = resultList;
                }
                adapter.setNewData(houseList);
                // The response result is handed to LoadMore, whose isLoad decides in onLoadmore
                // whether another page is requested.
                loadMore.isComplete(resultArray.getResult());
                updateEmptyView();
                finishRefreshing();
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) {
                    return;
                }
                // On failure the previous rows stay in place; only the gate and the indicator are
                // reset.
                finishRefreshing();
                updateEmptyView();
            }
        });
    }

    private void loadNextPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("likeName", keyword);
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.lockHouseList, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<LockZuHouse> resultArray = JSON.parseObject(result,
                        new TypeToken<ResultArray<LockZuHouse>>() {
                        }.getType());
                // A null list adds nothing, but LoadMore is still updated and the gate reopened.
                List<LockZuHouse> resultList = resultArray.getResultList();
                if (resultList != null) {
                    // appends the page instead of replacing the data
                    adapter.addData(resultList);
                }
                loadMore.isComplete(resultArray.getResult());
                finishLoading();
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) {
                    return;
                }
                finishLoading();
            }
        });
    }

    private void updateEmptyView() {
        // Passes the current list size so the empty-state background follows the data.
        Utils.listBackgroundVisible(houseList.size(), findView(R.id.ll_rlv_background), "门锁");
    }

    public void startRefresh() {
        // A no-op until initView has set refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Reads from the adapter's own data, which includes pages appended by loadNextPage.
        LockZuHouse houseInfoBean = (LockZuHouse) baseQuickAdapter.getData().get(position);
        // Only an item with a non-empty parent id opens the lock screen; any other item shows a
        // toast.
        if (houseInfoBean != null && StringUtil.isNotEmpty(houseInfoBean.getParentId())) {
            // 点击查看　绑定设备的主房源信息
            Intent intent = new Intent();
            intent.putExtra("parentHouseId", houseInfoBean.getParentId());
            intent.setClass(context, SmartDoorLockActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast("没有获取到主房源标识!");
        }


    }
}
