/*
 * Lets the user search a paged list from ApiUrls.OWNER_LIST_URL and pick one row to return to the
 * caller. The search popup opens once the window is ready; submitting it stores the text in
 * keyword and calls reload, whose autoRefresh comes back through onRefreshRequest to
 * loadFirstPage. Scrolling to the end goes through onLoadMore to loadNextPage, which appends rows.
 * Each YeZhu is expanded into one SimpleYezhuData per HouseBean, and these rows live in the owners
 * list that the adapter shows. Tapping a row finishes the screen with result code 5 and that row
 * under "staffInfo".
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
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.SimpleYezhuData;
import com.ralnedor.pms.bean.YeZhu;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.SimpleYezhuAdapter;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SelectOwnerGlobalActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

   /**
    * The same list object is given to the adapter and to setNewData. loadFirstPage clears and
    * refills it in place, so the adapter and updateEmptyState always count the same rows.
    */
   private List<SimpleYezhuData> owners = new ArrayList<>();
    /**
     * Sent as likeName on the first page and on every later page, so appended pages match the
     * current search. It stays empty until the popup submits text.
     */
    private String keyword = "";

    /**
     * Kept apart from the activity's onClick, which only handles the retry and back views.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            showSearchDialog();
        }

    };

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private ImageView searchButton;

    /**
     * Retry goes through reload instead of calling loadFirstPage directly, so the request runs
     * with the refresh spinner shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again:
                reload();
                return;
            case R.id.iv_tfour_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void initData() {
        // Runs before any request, while owners is still empty, so the empty background shows from
        // the start.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        SimpleYezhuAdapter adapter = new SimpleYezhuAdapter(context, R.layout.item_select_owner_global, owners);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Deferred with post so the popup is shown after the view hierarchy is attached, because
        // the popup is anchored to views inside it. Nothing loads on open until a search is
        // submitted or the user pulls to refresh.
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
        // backButton is a BaseActivity field. Its clicks reach the iv_tfour_back case of onClick.
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(searchClickListener);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("选择业主");
    }

    @Override
    protected void initView(Bundle bundle) {
        // initData and initOnClickListener use refreshLayout and searchButton, so both must be
        // assigned here before those methods run.
        addViewToParentLayout(View.inflate(this, R.layout.pull_refresh_load_more_recycle_view, null));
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
        // Reads the row from the adapter's own data, so the position also matches rows appended by
        // loadNextPage.
        SimpleYezhuData yezhuInfo = (SimpleYezhuData) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("staffInfo", yezhuInfo);
        // The caller must check for result code 5 to read the chosen row from the "staffInfo"
        // extra.
        setResult(5, intent);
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
     * Always asks for page 1 with 20 rows. The try block only covers building the parameters, and
     * the request is sent even if one of them fails.
     */
    private void loadFirstPage() {
        String url = ApiUrls.OWNER_LIST_URL;
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", "1");
            param.put("pageSize", "20");
           param.put("likeName", keyword);
           LogUtil.e("TAG------", "获取员工列表URL：" + url);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, false,
                new HttpCallback() {

                    @Override
                    public void onFailure(String errorMsg) {
                        // The response can arrive after the user has left the screen. Returning
                        // early keeps the callback from touching the views of a finishing
                        // activity.
                        if (isFinishing()) {
                            return;
                         }
                        // On failure the previous rows stay in place. Only the spinner stops and
                        // the empty state is checked again.
                        refreshLayout.finishRefresh();
                        updateEmptyState();
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (isFinishing()) {
                            return;
                        }
                        // fastjson is given the Type from a Gson TypeToken, so the generic
                        // ResultArray elements are parsed as YeZhu.
                        ResultArray<YeZhu> yezhu = JSON.parseObject(content,
                                new TypeToken<ResultArray<YeZhu>>() {
                                }.getType());

                       List<YeZhu> yezhuList = yezhu.getResultList();
                        // Cleared even when the response has no list, so a search with no list
                        // shows the empty background.
                        owners.clear();
                        if (yezhuList != null) {
                            // Example: a YeZhu with houses A and B becomes two rows with the same
                            // id, name and phone. A YeZhu whose house list is null adds no row.
                            for (YeZhu owner : yezhuList) {
                                if (owner.getHouse() != null) {
                                    for (HouseBean house : owner.getHouse()) {
                                        SimpleYezhuData simpleYezhuData = new SimpleYezhuData();
                                        simpleYezhuData.setId(owner.getId());
                                        simpleYezhuData.setFangZhuName(owner.getFangZhuName());
                                        simpleYezhuData.setFangZhuPhone(owner.getFangZhuPhone());
                                        simpleYezhuData.setHouse(house);
                                        owners.add(simpleYezhuData);

                                    }

                                }

                            }
                        }
                        refreshLayout.setNewData(owners);
                        refreshLayout.finishRefresh();
                        refreshLayout.handleResult(yezhu.getResult());
                        updateEmptyState();
                    }

                });
    }

    private void loadNextPage() {
        String url = ApiUrls.OWNER_LIST_URL;
        JSONObject param = new JSONObject();
        try {
            // The page number comes from the refresh layout and is not counted here.
            param.put("pageNo", String.valueOf(refreshLayout.getPageNo()));
            param.put("pageSize", "20");
            param.put("likeName", keyword);
       } catch (Exception e) {
            e.printStackTrace();
        }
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
                        ResultArray<YeZhu> yeZhu = JSON.parseObject(content,
                                new TypeToken<ResultArray<YeZhu>>() {
                                }.getType());
                        List<YeZhu> yezhuList = yeZhu.getResultList();
                        if (yezhuList != null) {
                            // The new rows are collected in their own list so the rows already
                            // shown are kept and only these are added.
                            List<SimpleYezhuData> rows = new ArrayList<>();
                            for (YeZhu owner : yezhuList) {
                                if (owner.getHouse() != null) {
                                    for (HouseBean house : owner.getHouse()) {
                                        SimpleYezhuData simpleYezhuData = new SimpleYezhuData();
                                        simpleYezhuData.setId(owner.getId());
                                        simpleYezhuData.setFangZhuName(owner.getFangZhuName());
                                        simpleYezhuData.setFangZhuPhone(owner.getFangZhuPhone());
                                        simpleYezhuData.setHouse(house);
                                        rows.add(simpleYezhuData);

                                    }

                                }

                            }
                            // Skips addData when the page is empty or none of its entries has a
                            // house list.
                            if (rows.size() > 0)
                                refreshLayout.addData(rows);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.handleResult(yeZhu.getResult());
                    }

                });
    }

    private void showSearchDialog() {
        // A new popup is built each time and prefilled with the current keyword. Dismissing it
        // without submitting leaves the list and keyword unchanged.
        final SearchPopupWindow popupWindow = new SearchPopupWindow(this);
        popupWindow.setInitialText(keyword);
        popupWindow.setHint("请输入姓名或手机号!");
        popupWindow.setListener(new PairDismissListener() {
            @Override
            public void onInputSubmitted(String first, String second) {
                // Only the first submitted string is used as the search text. The second is
                // ignored.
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
        // Passes the current row count with the background view and label, so the empty state
        // follows owners after each load.
        Utils.listBackgroundVisible(owners.size(), findView(R.id.ll_rlv_background), "人员");
    }

    public void reload() {
        // refreshLayout is set in initView. Before that, this does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

}
