/*
 * Shows a paged, searchable list of configuration templates and returns the one the user taps to
 * the calling screen. initData sets up the adapter and triggers an automatic refresh. The refresh
 * and load-more callbacks each check network availability and the shared canRequest flag, then
 * call loadFirstPage or loadNextPage. Both post a JSON query built from the page number, the
 * search keyword and the current user's city. A response either replaces or extends the adapter
 * data, updates LoadMore's paging state, and reopens canRequest through finishRefreshing or
 * finishLoadMore. Submitting the search box reruns the first-page load with the new keyword.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.DoorModelAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.DoorModle;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配置模板
 */
public class ChoiceConfigTemplateActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    // 标志是否可以发起请求
    private boolean canRequest = true;
    /**
     * Holds the paging state: loadFirstPage resets it, its page number goes into every request, it
     * is fed each parsed response, and its isLoad answer decides whether onLoadmore fetches again.
     */
    private LoadMore loadMore;
    private DoorModelAdapter adapter;
    /**
     * Replaced by each successful first-page response and handed to the adapter; updateEmptyView
     * reads its size.
     */
    private List<DoorModle> modelList = new ArrayList<>();
    private EditText searchEdit;
    /**
     * Overwritten in initData by the intent extra, which is null when the caller did not supply
     * it, and then passed to the adapter.
     */
    private String beforeId = "";
    /**
     * Sent as roomTypeName in both page requests; it stays empty until the user submits a search.
     */
    private String searchKeyword = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_choice_config_template, null));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
        searchEdit = (EditText) findViewById(R.id.et_acc_search);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the keyboard's search action or a hardware Enter key; keyEvent
                // can be null for IME actions, hence the null check. Returning true consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        searchKeyword = textView.getText().toString().trim();
                        // Goes through onRefresh, so the search does nothing beyond stopping the
                        // spinner if a request is already running or the network is down.
                        onRefresh(refreshLayout);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText(R.string.TemplateList);
    }

    @Override
    protected void initData() {
        beforeId = getIntent().getStringExtra("beforeId");
        loadMore = new LoadMore(context);
        adapter = new DoorModelAdapter(context, R.layout.adapter_item_choice_configtemplate, modelList, beforeId);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent keyEvent) {
        finish();
    }

    /**
     * 完成刷新
     */
    public void finishRefreshing() {
        // Reopens requests and clears the no-more-data state, so load-more works again after a
        // fresh first page.
        canRequest = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * 加载完成
     */
    private void finishLoadMore() {
        canRequest = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * 加载完成,显示无数据
     */
    public void finishLoadMoreNoData() {
        // Leaves canRequest untouched because this path starts no request.
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When no request may start, the refresh spinner is stopped at once so the refresh UI does
        // not hang.
        if (Utils.isNetworkAvailable() && canRequest) {
            canRequest = false;
            loadFirstPage();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // If LoadMore reports no further pages, the adapter shows its end state instead of issuing
        // a request.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable() && canRequest) {
                canRequest = false;
                loadNextPage();
            } else {
                refreshlayout.finishLoadmore();
            }
        } else {
            finishLoadMoreNoData();
        }
    }

    private void loadFirstPage() {
        // Resets paging before pageNo is read below, so a refresh or a new search always starts
        // from the first page.
        loadMore.inItData();
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", loadMore.getPageNo());
            // pageSize is sent as the string 20 and houseItemId is fixed at 0. cityId is added
            // only when a user is logged in and has a non-empty company city.
            object.put("pageSize", "20");
            object.put("houseItemId", "0");
            object.put("roomTypeName", searchKeyword);
            User user = BaseApplication.getCurrentUser();
            if (user != null && StringUtil.isNotEmpty(user.getCompanyCityId())) {
                object.put("cityId", user.getCompanyCityId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, ApiUrls.CONFIG_TEMPLATE_LIST, object, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Callbacks return early once the activity is finishing, so no views are touched
                // after it closes.
                if (isFinishing()) {
                    return;
                }
                try {
                    ResultObj<DoorModle> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<DoorModle>>() {
                    }.getType());
                    // If the result or its list is missing, the previous modelList is kept and
                    // shown again.
                    if (resultObj.getResult() != null && resultObj.getResult().getList() != null) {
                        modelList = resultObj.getResult().getList();
                    }
                    adapter.setNewData(modelList);
                    loadMore.isComplete(resultObj);
                } catch (Exception ignored) {
                }
                // Parse errors are swallowed above, so these two calls still run and canRequest is
                // reopened either way.
                updateEmptyView();
                finishRefreshing();
            }


            @Override
            public void onFailure(String content) {
                if (isFinishing()) {
                    return;
                }
                updateEmptyView();
                finishRefreshing();
            }
        });
    }

    private void loadNextPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "20");
            object.put("houseItemId", "0");
            object.put("roomTypeName", searchKeyword);
            User user = BaseApplication.getCurrentUser();
            if (user != null && StringUtil.isNotEmpty(user.getCompanyCityId())) {
                object.put("cityId", user.getCompanyCityId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the separate more-list endpoint with true as the fourth argument, where the first
        // page uses CONFIG_TEMPLATE_LIST with false.
        AbHttpManager.getInstance().post(this, ApiUrls.CONFIG_TEMPLATE_LIST_MORE, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                try {
                    ResultObj<DoorModle> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<DoorModle>>() {
                    }.getType());
                    if (resultObj.getResult() != null && resultObj.getResult().getList() != null) {
                        // 追加到已有数据之后
                        adapter.addData(resultObj.getResult().getList());
                    }
                    // Only reached when parsing succeeded; an empty result still updates the
                    // paging state.
                    loadMore.isComplete(resultObj);
                } catch (Exception ignored) {
                }
                // Runs after both parse success and parse failure; the failure callback below does
                // the same, so canRequest never stays false.
                finishLoadMore();
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing()) {
                    return;
                }
                finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    /**
     * 模板列表空布局
     */
    private void updateEmptyView() {
        // Passes the size of modelList, which only first-page loads replace, to the shared helper
        // together with the background view and the list label.
        Utils.listBackgroundVisible(modelList.size(), findView(R.id.ll_rlv_background), "模板列表");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data so that items from appended pages resolve
        // correctly. The caller receives the id and room type name under the keys cofigId and
        // cofigName, with result code 101.
        DoorModle modle = (DoorModle) adapter.getData().get(position);
        Intent data = new Intent();
        data.putExtra("cofigId", modle.getId());
        data.putExtra("cofigName", modle.getRoomTypeName());
        setResult(101, data);
        finish();
    }
}
