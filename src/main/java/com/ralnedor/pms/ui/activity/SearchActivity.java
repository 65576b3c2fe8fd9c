/*
 * Searches houses by keyword with paged results and returns the chosen house to the calling
 * screen. Each edit of the search box stores the keyword and starts a pull-to-refresh, whose
 * onRefresh loads page one; scrolling to the bottom calls onLoadmore for the next page. The idle,
 * pendingRefresh, page and hasMore fields are shared by both loaders: only one request runs at a
 * time, and a refresh asked for during a request is replayed when it finishes. The "isType" extra
 * read in initData decides which filters are sent and which house statuses an item click accepts.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.HouseSearchAdapter;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一 搜索房屋
 */
public class SearchActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private HouseSearchAdapter adapter;
    /**
     * Given to the adapter in initData; searchFirstPage reassigns it to the newly fetched list and
     * hands that list to the adapter.
     */
    private List<HouseBean> houseList = new ArrayList<>();

    /**
     * Read from the "isType" extra and may become null when that key is missing, which is why
     * every check uses StringUtil.isNotEmpty or "1".equals(type).
     */
    private String type = ""; //判断从哪些页面进入搜索
    private HouseBean selectedHouse;

    /**
     * Taken from the "chooseMap" extra and passed back as the result code in returnHouse.
     */
    private int requestCode;


    // 有更多的数据
    private boolean hasMore = true;

    // 是否空闲 false表示正在加载
    private boolean idle = true;
    // 下一页的页码
    private int page = 0;
    // 搜索关键字
    private String keyword = "";
    // 正在加载时有新的搜索请求
    private boolean pendingRefresh = false;

    // 下拉刷新
    private void refreshData(){
        // autoRefresh shows the refresh header and reaches onRefresh through the listener set in
        // initData, so typing goes through the same idle check as a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Every finished loadNextPage request ends here, closing the spinner and then either replaying
     * a queued refresh or marking the activity idle.
     */
    private void finishLoadmore() {
        refreshLayout.finishLoadmore();
        runPendingRefresh();
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        // Load-more is reopened on the layout so a new result set can page again.
        refreshLayout.setLoadmoreFinished(false);
        runPendingRefresh();
    }

    /**
     * idle stays false while a queued search is replayed, so no other request can start between
     * the two; with nothing queued or no network, the queue is dropped and idle returns to true.
     * Example: typing "a" then "ab" quickly, "ab" arrives while "a" loads, sets pendingRefresh,
     * and once "a" finishes searchFirstPage runs with keyword "ab".
     */
    private void runPendingRefresh() {
        if (pendingRefresh && Utils.isNetworkAvailable()) {
            pendingRefresh = false;
            searchFirstPage();
        } else {
            pendingRefresh = false;
            idle = true;
        }
    }

    /**
     * 关闭搜索页面
     */
    private void close() {
        // Hides the soft keyboard tied to the search box, then finishes without setting a result.
        Utils.closeInPut(context, findEditText(R.id.et_asp_srkuang));
        finish();
    }

    /**
     * 第一页数据
     */
    private void searchFirstPage() {
        // page holds the next page to request; it starts at 1 and advances only when a full page
        // arrives.
        page = 1;

        JSONObject params = new JSONObject();
        params.put("likeName", keyword);
        // Types 1, 3, 6, 7, 8 and 9 add searchStatus 1; type 1 additionally asks only for houses
        // that can be reserved.
        if (StringUtil.isNotEmpty(type)&&(type.equals("1")||type.equals("6")||type.equals("7")||type.equals("3")||type.equals("8")||type.equals("9"))) {
            params.put("searchStatus", 1);
        }
        if ("1".equals(type)){
            params.put("isYuDing", "1");  //查询可以预定的房源
        }
        params.put("nextPage", page);

        AbHttpManager.getInstance().post(this, ApiUrls.searchHouse, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // Callbacks arriving after the screen started finishing are ignored so no views of
                // a closing activity are updated.
                if (isFinishing()) return;
                // The old results are cleared before parsing, so a keyword with no matches does
                // not keep showing the previous list.
                houseList.clear();

                ResultArray<HouseBean> array = JSON.parseObject(responseInfo, new TypeToken<ResultArray<HouseBean>>() {}.getType());
                List<HouseBean> data = array.getResultList();
                if (data != null && data.size() > 0) {
                    houseList = data;
                    adapter.setNewData(houseList);
                }
                // Fewer than 9 rows ends paging, 9 or more advances page. Example: 10 rows on page
                // 1 set page to 2 and hasMore to true; 4 rows keep page at 1 and set hasMore to
                // false.
                if (houseList.size() < 9) {
                    hasMore = false;
                } else {
                    page++;
                    hasMore = true;
                }
                    // With no results a single placeholder row reading 无对应房源! is shown;
                    // onItemClick recognizes that text and only shows it as a toast.
                    if (houseList==null||houseList.size()==0){
                        HouseBean houseBean=new HouseBean();
                        houseBean.setFangjianName("无对应房源!");
                        houseList.add(houseBean);
                        adapter.setNewData(houseList);
                    }
                // Both outcomes call finishRefresh so idle is restored or a queued refresh runs;
                // without it idle would stay false and block every later search.
                finishRefresh();
            }
            @Override
            public void onFailure(String info) {
                if (isFinishing()) return;
                finishRefresh();
            }
        });
    }

    /**
     * Requests the page stored in page with the same filters as searchFirstPage and appends the
     * rows; onLoadmore sets idle to false before starting it.
     */
    private void loadNextPage() {
        //加载更多
        JSONObject params = new JSONObject();
        params.put("likeName", keyword);
        if (StringUtil.isNotEmpty(type)&&(type.equals("1")||type.equals("6")||type.equals("7")||type.equals("3")||type.equals("8")||type.equals("9"))) {
            params.put("searchStatus", 1);
        }
        if ("1".equals(type)){
            params.put("isYuDing", "1");  //查询可以预定的房源
        }
        params.put("nextPage", page);
        AbHttpManager.getInstance().post(this, ApiUrls.searchHouse, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                if (isFinishing()) return;
                ResultArray<HouseBean> array = JSON.parseObject(responseInfo, new TypeToken<ResultArray<HouseBean>>() {}.getType());
                List<HouseBean> data = array.getResultList();
                // A null list leaves page and hasMore unchanged, so the same page is asked for on
                // the next scroll; otherwise the same 9-row threshold decides whether more pages
                // follow.
                if (data != null) {
                    adapter.addData(data);
                    if (data.size() < 9) {
                        hasMore = false;
                    } else {
                        page++;
                        hasMore = true;
                    }
                }
                finishLoadmore();
            }
            @Override
            public void onFailure(String info) {
                if (isFinishing()) return;
                finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The delete icon only clears the box; the text watcher then stores the empty keyword and
        // starts a refresh with an empty likeName.
        switch (view.getId()) {
            case R.id.iv_asp_back:
                close();
                break;
            case R.id.iv_asp_delete:
                findEditText(R.id.et_asp_srkuang).setText("");
                findEditText(R.id.et_asp_srkuang).setHint("搜索房源编号、小区名称、房间号、租客姓名");
                break;
        }
    }

    /**
     * When busy or offline only the spinner is closed, calling the layout directly rather than
     * finishLoadmore so idle and the queued refresh stay untouched while another request runs.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //加载更多
        if (hasMore) {
            if (!idle||!Utils.isNetworkAvailable()) {
                this.refreshLayout.finishLoadmore();
            } else {
                idle = false;
                loadNextPage();
            }
        } else {
            showNoMore();
        }
    }

    /**
     * A refresh asked for while a request runs is queued instead of dropped, so the latest keyword
     * is searched once the current request ends, if the network is available then.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!idle) {
            pendingRefresh = true;
        // 如果没有网络 直接结束刷新
        } else if (!Utils.isNetworkAvailable()) {
            finishRefresh();
        } else {
            idle = false;
            searchFirstPage();
        }
    }

    @Override
    protected void initData() {
        findView(R.id.iv_asp_delete).setVisibility(View.GONE);

        //获取从哪个页面进来的
        try {
            // Without extras bundle is null and the exception is swallowed, so requestCode stays 0
            // and type stays empty.
            Bundle bundle = getIntent().getExtras();
            requestCode = bundle.getInt("chooseMap");
            String isAdd = bundle.getString("isAdd");
            type = bundle.getString("isType");
        } catch (Exception e) {
        }

        //默认隐藏空列表背景
        findView(R.id.ll_rlv_background).setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty list; nothing loads until the search box changes or
        // the user pulls to refresh.
        adapter = new HouseSearchAdapter(houseList);
        recyclerView.setAdapter(adapter);

        //添加下拉,加载更多
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.iv_asp_back).setOnClickListener(this);
        findView(R.id.iv_asp_delete).setOnClickListener(this);
        // Every character change starts a search with no delay; overlapping searches are
        // serialized by idle and pendingRefresh.
        findEditText(R.id.et_asp_srkuang).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //刷新列表
                keyword = getTextString(R.id.et_asp_srkuang);
                refreshData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
    }


    /**
     * 没有更多数据, 回调
     */
    public void showNoMore() {
        // Reached from onLoadmore when hasMore is false; after the toast it marks the adapter's
        // load-more as ended and closes the spinner.
        showToast("没有更多了");
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeTitleBar();
        inflateContent(R.layout.activity_search);

        // initData and the loaders dereference these two fields, so they depend on this lookup
        // having happened first.
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key passed here by the base class closes the screen the same way as the back icon.
        close();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Utils.closeInPut(this.context, findEditText(R.id.et_asp_srkuang));
        // The clicked row comes from the adapter's data and may be the placeholder row.
        selectedHouse = (HouseBean) adapter.getData().get(position);
        if ("无对应房源!".equals(selectedHouse.getFangjianName())) {
            showToast(selectedHouse.getFangjianName());
            return;
        }

        String status = selectedHouse.getStatus();
        // An empty type or status falls through to the 未获取到房源状态! toast, and no house is returned.
        if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(status)) {
            // Type 1 accepts status 20, 10 or 11, or 40 when isBack is "1"; type 6 also accepts
            // 30; types 7, 8 and 9 accept only 20; types 2 to 5 and any other non-empty type
            // return the house without checks.
            if ("1".equals(type)) {  //01.预订房源
                if (status.equals("20") || status.equals("10") || status.equals("11") || (status.equals("40") && "1".equals(selectedHouse.getIsBack()))) {
                    returnHouse(selectedHouse);
                } else {
                    showToast("空置和配置房源才可以预定");
                    return;
                }
            } else if ("2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)) {
                returnHouse(selectedHouse);
            } else if ("6".equals(type)) {  //签约
                if (status.equals("20") || status.equals("10") || status.equals("11") || status.equals("30") || (status.equals("40") && "1".equals(selectedHouse.getIsBack()))) {
                    returnHouse(selectedHouse);
                } else {
                    showToast("空置、配置、预定的房源才可以签约");
                    return;
                }
            } else if ("7".equals(type) || "8".equals(type) || "9".equals(type)) { //添加业主合同
                if (status.equals("20")) {
                    returnHouse(selectedHouse);
                } else {
                    showToast("不可添加业主合同");
                }
            } else if ("11".equals(type)) { //房源详情
                // Type 11 opens the detail screen instead of returning a result, keeps this screen
                // open, and also stores the id in AppConfig.houseId.
                if (StringUtil.isNotEmpty(selectedHouse.getId())) {
                    AppConfig.houseId = selectedHouse.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedHouse.getId());
                    context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtras(bundle));
                }
            } else {
                returnHouse(selectedHouse);
            }
        } else {
            showToast("未获取到房源状态!");
        }
    }


    /**
     * 返回到上一个页面
     */
    private void returnHouse(HouseBean houseBean) {
        Intent intent=new Intent();
        // hetongNum is always put, as an empty string when absent, while the id and tenant extras
        // are only added when non-empty.
        if (StringUtil.isNotEmpty(houseBean.getId())) {
            intent.putExtra("houseId",houseBean.getId());
        }
        if (StringUtil.isNotEmpty(houseBean.getParentId())) {
            intent.putExtra("parentHouseId",houseBean.getParentId());
        }

        if (houseBean.getHetongNo()!=null) {
            intent.putExtra("hetongNum",houseBean.getHetongNo());
        } else {
            intent.putExtra("hetongNum","");
        }

        if (StringUtil.isNotEmpty(houseBean.getZukeName())) {
            intent.putExtra("zukeName",houseBean.getZukeName());
        }
        if (StringUtil.isNotEmpty(houseBean.getZukePhone())) {
            intent.putExtra("zukePhone",houseBean.getZukePhone());
        }
        String quyuCName =StringUtil.isNotEmpty(houseBean.getQuyuCName())?houseBean.getQuyuCName():""; //区域名称
        String louNo = StringUtil.isNotEmpty(houseBean.getLouNo())?houseBean.getLouNo():""; //楼号
        String menHuo = StringUtil.isNotEmpty(houseBean.getMen())?houseBean.getMen():""; //单元
        String fangNo = StringUtil.isNotEmpty(houseBean.getFangNo())?houseBean.getFangNo():""; //房号
        String fangjianName = StringUtil.isNotEmpty(houseBean.getFangjianName())?houseBean.getFangjianName():""; //房间名称
        // Missing parts become empty strings but the separators stay. Example: quyuCName A, louNo
        // 3, men 2, fangNo 501, fangjianName B give A3栋2单元501-B; with only fangNo 501 the result
        // is 栋单元501-.
        String houseAddress = quyuCName+louNo+"栋"+menHuo+"单元"+fangNo+"-"+fangjianName;
        intent.putExtra("houseAddress",houseAddress);
        setResult(requestCode,intent);
        finish();
    }
}
