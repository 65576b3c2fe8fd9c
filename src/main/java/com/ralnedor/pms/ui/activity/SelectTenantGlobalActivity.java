/*
 * Lets the user search a paged list from ApiUrls.TENANT_LIST_URL and pick one row to return to the
 * caller. The search popup opens once the window is ready; submitting it sets keyword and calls
 * reload, whose autoRefresh reaches loadFirstPage through onRefreshRequest. Load-more goes through
 * onLoadMore to loadNextPage, which appends rows. Each ZuKe that has a house becomes exactly one
 * SimpleZukeData row in tenants, which the adapter shows. Choosing a row finishes with RESULT_OK
 * and that row under "staffInfo".
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SimpleZukeData;
import com.ralnedor.pms.bean.ZuKe;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.SimpleZukeAdapter;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SelectTenantGlobalActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The same list object is given to the adapter and to setNewData. loadFirstPage clears and
     * refills it in place.
     */
    private List<SimpleZukeData> tenants = new ArrayList<>();
    /**
     * Sent as likeName on every page request. It stays empty until the popup submits text.
     */
    private String keyword = "";

    /**
     * Opens the search popup from the title icon. It is kept apart from onClick, which only
     * handles the retry view.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            showSearchDialog();
        }

    };

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private ImageView searchButton;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                // Retry calls loadFirstPage directly without the refresh spinner, and only when
                // isNetworkAvailable returns true. Otherwise the click does nothing.
                if (isNetworkAvailable())
                    loadFirstPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Runs before any request, while tenants is empty, so the empty background shows first.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        SimpleZukeAdapter adapter = new SimpleZukeAdapter(context, R.layout.item_select_owner_global, tenants);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Deferred with post so the popup is shown after the view hierarchy is attached, because
        // it is anchored to views inside it. Nothing loads until a search is submitted or the user
        // pulls to refresh.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showSearchDialog();
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        searchButton.setOnClickListener(searchClickListener);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("选择租客");
    }

    @Override
    protected void initView(Bundle bundle) {
        // refreshLayout and searchButton are used by initData and initOnClickListener, so they
        // must be set here first.
        inflateContent(R.layout.pull_refresh_load_more_recycle_view);
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        searchButton = addTitleIcon(R.drawable.search_white);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key routed here by BaseActivity closes the screen without setting a result.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Reads the row from the adapter's data, so positions also cover appended pages.
        SimpleZukeData zukeInfo = (SimpleZukeData) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("staffInfo", zukeInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        loadNextPage();
    }

    /**
     * Always asks for page 1 with 20 rows and the current keyword.
     */
    private void loadFirstPage() {
        String url = ApiUrls.TENANT_LIST_URL;
        JSONObject param = new JSONObject();
        param.put("pageNo", "1");
        param.put("pageSize", "20");
        param.put("likeName", keyword);
        AbHttpManager.getInstance().post(this, url, param, false,
                new HttpCallback() {

                    @Override
                    public void onFailure(String errorMsg) {
                        // Skips the UI work if the response arrives after the user has left the
                        // screen.
                        if (isFinishing()) {
                            return;
                         }
                        // On failure the previous rows stay. Only the spinner stops and the empty
                        // state is checked again.
                        refreshLayout.finishRefresh();
                        updateEmptyState();
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (isFinishing()) {
                            return;
                        }
                        ResultArray<ZuKe> zuke = JSON.parseObject(content,
                                new TypeToken<ResultArray<ZuKe>>() {
                                }.getType());

                        List<ZuKe> zukeList = zuke.getResultList();
                        // Cleared even when the response has no list, so the screen then shows the
                        // empty background.
                        tenants.clear();
                        if (zukeList != null) {
                            for (ZuKe tenant : zukeList) {
                                // One row per tenant. Example: three ZuKe, one of them with a null
                                // house, give two rows.
                                if (tenant.getHouse() != null) {
                                    SimpleZukeData simpleZukeData = new SimpleZukeData();
                                    simpleZukeData.setId(tenant.getId());
                                    simpleZukeData.setZukeName(tenant.getZukeName());
                                    simpleZukeData.setZukePhone(tenant.getZukePhone());
                                    simpleZukeData.setHouse(tenant.getHouse());
                                    tenants.add(simpleZukeData);
                                }
                            }
                        }
                        refreshLayout.setNewData(tenants);
                        refreshLayout.finishRefresh();
                        refreshLayout.handleResult(zuke.getResult());
                        updateEmptyState();
                    }

                });
    }

    private void loadNextPage() {
        String url = ApiUrls.TENANT_LIST_URL;
        JSONObject param = new JSONObject();
        param.put("pageNo", refreshLayout.getPageNo());
        param.put("pageSize", "20");
        param.put("likeName", keyword);
        AbHttpManager.getInstance().post(this, url, param, false,
                new HttpCallback() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure nothing is appended, and only the load-more indicator stops.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (isFinishing()) {
                            return;
                        }
                        ResultArray<ZuKe> zuKe = JSON.parseObject(content,
                                new TypeToken<ResultArray<ZuKe>>() {
                                }.getType());
                        List<ZuKe> zukeList = zuKe.getResultList();
                        if (zukeList != null) {
                            // The new rows are collected separately, so the rows already shown are
                            // kept and only these are added.
                            List<SimpleZukeData> rows = new ArrayList<>();
                            for (ZuKe tenant : zukeList) {
                                if (tenant.getHouse() != null) {
                                    SimpleZukeData simpleZukeData = new SimpleZukeData();
                                    simpleZukeData.setId(tenant.getId());
                                    simpleZukeData.setZukeName(tenant.getZukeName());
                                    simpleZukeData.setZukePhone(tenant.getZukePhone());
                                    simpleZukeData.setHouse(tenant.getHouse());
                                    rows.add(simpleZukeData);
                                }

                            }
                            // Skips addData when the page is empty or no entry in it has a house.
                            if (rows.size() > 0)
                                refreshLayout.addData(rows);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.handleResult(zuKe.getResult());
                    }

                });
    }

    private void showSearchDialog() {
        // A new popup is built each time, prefilled with the current keyword. Dismissing it
        // changes nothing.
        final SearchPopupWindow popupWindow = new SearchPopupWindow(this);
        popupWindow.setInitialText(keyword);
        popupWindow.setHint("请输入姓名或手机号!");
        popupWindow.setListener(new PairDismissListener() {
            @Override
            public void onInputSubmitted(String first, String second) {
                // Only the first submitted string becomes the search text, and reload then runs
                // the first-page request with the spinner shown.
                keyword = first;
                reload();
            }

            @Override
            public void onDismiss() {

            }

        });
        popupWindow.show(findView(R.id.rl_tfour_background), findView(R.id.v_rlv_translucent));
    }

    private void updateEmptyState() {
        // Passes the tenant row count, so the background shows whenever tenants is empty after a
        // first-page load or a failure.
        Utils.listBackgroundVisible(tenants.size(), findView(R.id.ll_rlv_background), "人员");
    }

    public void reload() {
        // Does nothing until initView has set refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

}
