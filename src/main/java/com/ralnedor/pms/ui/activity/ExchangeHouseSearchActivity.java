/*
 * Searches rooms by keyword against a paged server list and hands the chosen room back to the
 * calling page as an activity result. Each keystroke asks the refresh layout to refresh, which
 * reaches onRefresh through the listener registered in initData. onRefresh and onLoadmore share
 * the idle and refreshPending flags so only one request runs at a time. requestFirstPage replaces
 * the list and requestNextPage appends to it, and each finishes through stopRefresh or
 * stopLoadMore, which clear the busy state and send any refresh held meanwhile. A tap on a row is
 * checked against houseType and the room's status, then either returns the room through
 * returnHouse or, for type "11", opens the room details page.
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
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.HouseSearchAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHouseSearchActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private HouseSearchAdapter adapter; //列表适配器
    private HouseBean selectedHouse;    //用户所选取的项目

    private List<HouseBean> houseList = new ArrayList<>(); //用来存放获取到的房源并显示进主界面的房源列表
    private String houseType = "";   // 搜索类型
    private String searchKeyword = ""; //房源搜索关键词
    /**
     * Read from the "chooseMap" extra and passed to setResult as the result code in returnHouse;
     * it stays 0 when the extras can't be read.
     */
    private int requestCode;

    /**
     * Set to false before every request and back to true only in stopRefresh or stopLoadMore, so a
     * pull or keystroke during a request is held until it ends instead of sending a second one.
     */
    private boolean idle = true; //用来记录当前列表是否处于刷新中，防止连续访问多次服务器   -->true：列表不处于刷新中，可以访问服务器刷新列表
    /**
     * Holds at most one refresh, however many were asked for during a request; the held refresh
     * reads searchKeyword only when it is sent, so it searches the latest text.
     */
    private boolean refreshPending = false; //请求进行中时收到的刷新，待请求结束后再发送
    /**
     * Set to 1 by requestFirstPage and sent as "nextPage"; it goes up by one only when a page
     * brings back 9 or more rooms, so the next load-more asks for the following page.
     */
    private int pageIndex = 0;    //用来记录加载联想记录的页码
    /**
     * Cleared when a page brings back fewer than 9 rooms; after that onLoadmore shows the no-more
     * toast instead of calling the server.
     */
    private boolean hasMore = true; //用来记录当前是否还有更多数据，默认是true，有更多数据

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.removeTitleBar();
        inflateContent(R.layout.activity_exchange_search);

        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    /**
     * 设置各控件的监听
     */
    @Override
    protected void initOnClickListener() {
        findView(R.id.iv_asp_back).setOnClickListener(this);    //设置返回按钮监听
        findView(R.id.iv_asp_delete).setOnClickListener(this);    //设置删除按钮监听
        findEditText(R.id.et_asp_srkuang).addTextChangedListener(new TextWatcher() {            //设置搜索框输入文本监听
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke takes the current text and starts a refresh, so the list always
                // follows the latest keyword. Keystrokes made while a request is running are
                // sent once that request ends.
                searchKeyword = getTextString(R.id.et_asp_srkuang);
                // The refresh layout is asked to refresh rather than calling requestFirstPage
                // directly, so the pull indicator shows and the idle check in onRefresh still
                // applies.
                autoRefreshList();
            }
        });
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key passed here closes the page, whatever keyCode is.
        closeSearchPage();
    }

    /**
     * 设置状态栏占位
     */
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
    }

    /***************************************** 以下是数据的获取和处理 *******************************************/

    /**
     * 解析传递过来的数据，并初始化房源列表
     */
    @Override
    protected void initData() {
        findView(R.id.iv_asp_delete).setVisibility(View.GONE);
        // If the page was started without extras, getInt throws and the catch leaves requestCode
        // at 0 and houseType at "". With an empty houseType, every tap on a real row shows the
        // "未获取到房源状态!" toast.
        try {
            Bundle extras = getIntent().getExtras();
            requestCode = extras.getInt("chooseMap");
            extras.getString("isAdd");
            houseType = extras.getString("isType");
        } catch (Exception e) {
        }

        findView(R.id.ll_rlv_background).setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));// 布局管理器

        adapter = new HouseSearchAdapter(houseList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);   //注册刷新和加载更多监听器
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_asp_back:
                closeSearchPage();
                break;
            case R.id.iv_asp_delete:
                // setText("") fires onTextChanged in the watcher above, so clearing the box also
                // starts a new search with an empty keyword.
                findEditText(R.id.et_asp_srkuang).setText("");
                findEditText(R.id.et_asp_srkuang).setHint("搜索房源编号、小区名称、房间号、租客姓名");
                break;
            default:
                break;
        }
    }

    /**
     * 上拉加载更多时执行
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // There are three outcomes. With no more data the no-more toast shows. While busy or
        // offline the indicator is closed, and unlike onRefresh nothing is held for later.
        // Otherwise the page is marked busy and the next page is requested.
        if (this.hasMore) {
            if (this.idle && Utils.isNetworkAvailable()) {
                this.idle = false;
                this.requestNextPage();
            } else {
                refreshLayout.finishLoadmore();
            }
        } else {
            showNoMore();
        }
    }

    /**
     * 下拉刷新时执行
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without network, or while another request is running, the refresh indicator is closed at
        // once. A refresh asked for during a request is sent when that request ends.
        if (!Utils.isNetworkAvailable() || !this.idle) {
            if (!this.idle) {
                this.refreshPending = true;
            }
            // The indicator is closed even when the refresh is held. The held refresh is later
            // sent straight to requestFirstPage, so it runs without showing the indicator.
            this.refreshLayout.finishRefresh();
        } else {
            this.idle = false;
            this.requestFirstPage();
        }
    }

    private void autoRefreshList() {
        refreshLayout.autoRefresh();
    }

    //结束加载更多
    private void stopLoadMore() {
        // idle is reset before sendPendingRefresh, which may at once mark the page busy again for
        // the held refresh.
        this.idle = true;
        this.refreshLayout.finishLoadmore();
        sendPendingRefresh();
    }

    //发送请求进行中时被搁置的刷新
    private void sendPendingRefresh() {
        // The held request goes straight to requestFirstPage and not back through onRefresh, so
        // the idle check is not repeated. idle is set to false here by hand.
        if (this.refreshPending) {
            this.refreshPending = false;
            this.idle = false;
            this.requestFirstPage();
        }
    }

    //结束刷新并重置加载更多状态
    private void stopRefresh() {
        this.idle = true;
        this.refreshLayout.finishRefresh();
        // Load-more is turned back on after every first-page result, because a new keyword starts
        // a new list that may have more pages.
        this.refreshLayout.setLoadmoreFinished(false);
        sendPendingRefresh();
    }

    //关闭输入法并退出页面
    private void closeSearchPage() {
        Utils.closeInPut(this.context, findEditText(R.id.et_asp_srkuang));
        finish();
    }

    /**
     * 页码重置为1，并请求第一页数据
     */
    private void requestFirstPage() {
        // Every first-page request resets paging, so the load-more requests that follow continue
        // from this keyword's results.
        this.pageIndex = 1;

        JSONObject object = new JSONObject();
        object.put("likeName", this.searchKeyword);
        // Request filters depend on houseType. Types "1", "3", "6", "7", "8" and "9" add
        // searchStatus 1, and only "1" also adds isYuDing. For example, "1" sends both keys, "6"
        // sends only searchStatus, and "2" or "" sends neither.
        if (StringUtil.isNotEmpty(houseType)) {
            if (houseType.equals("1") || houseType.equals("6") || houseType.equals
                    ("7") || houseType.equals("3") || houseType.equals("8") || houseType.equals("9")) {
                object.put("searchStatus", 1);
            }
        }
        if ("1".equals(this.houseType)) {
            object.put("isYuDing", "1");
        }
        object.put("nextPage", this.pageIndex);
        /**房间搜索*/
        AbHttpManager.getInstance().post(this, ApiUrls.HOUSE_SEARCH, object,
                false, new HttpCallback() {
                    @Override
                    public void onSuccess(String content) {
                        // A reply that arrives while the page is closing changes nothing. In that
                        // case idle is not reset, and it doesn't matter because the page is going
                        // away.
                        if (ExchangeHouseSearchActivity.this.isFinishing()) {
                            return;
                        }

                        // The old rows are cleared first. When the server returns rows, houseList
                        // is replaced by that list. When it returns none, houseList stays the
                        // cleared list and gets the placeholder row below.
                        houseList.clear();
                        ResultArray<HouseBean> resultArray = JSON.parseObject(content, new
                                TypeToken<ResultArray<HouseBean>>() {
                                }.getType());
                        List<HouseBean> data = resultArray.getResultList();
                        if (data != null && data.size() > 0) {
                            houseList = data;
                            adapter.setNewData(houseList);
                        }
                        // A first page with fewer than 9 rows, including an empty one, ends
                        // paging. For example, 12 rows keep hasMore true and move pageIndex from 1
                        // to 2, while 5 rows set hasMore to false.
                        if (houseList.size() < 9) {
                            hasMore = false;
                        } else {
                            pageIndex++;
                            hasMore = true;
                        }
                        // The placeholder row carries only the "无对应房源!" name. onItemClick
                        // recognises it by that name and shows it as a toast instead of returning
                        // it.
                        if ((houseList == null) || (houseList.size() == 0)) {
                            HouseBean housing = new HouseBean();
                            housing.setFangjianName("无对应房源!");
                            houseList.add(housing);
                            adapter.setNewData(houseList);
                        }

                        stopRefresh();
                    }

                    @Override
                    public void onFailure(String content) {
                        if (ExchangeHouseSearchActivity.this.isFinishing()) {
                            return;
                        }
                        // On failure the list keeps whatever it showed before. Only the busy state
                        // and the indicator are reset.
                        stopRefresh();
                    }
                });
    }

    /**
     * 根据房屋状态等信息，获取对应下一页数据 --服务器返回数据填充到界面
     */
    private void requestNextPage() {
        JSONObject object = new JSONObject();
        object.put("likeName", this.searchKeyword);
        if (StringUtil.isNotEmpty(houseType)) {
            if (houseType.equals("1") || houseType.equals("6") || houseType.equals
                    ("7") || houseType.equals("3") || houseType.equals("8") || houseType.equals("9")) {
                object.put("searchStatus", 1);
            }
        }
        if ("1".equals(this.houseType)) {
            object.put("isYuDing", "1");
        }
        // Uses the pageIndex left by the last successful page, which is not changed when a request
        // fails, so a failed load-more asks for the same page again next time.
        object.put("nextPage", this.pageIndex);
        AbHttpManager.getInstance().post(this, ApiUrls.HOUSE_SEARCH, object,
                false, new HttpCallback() {
                    @Override
                    public void onSuccess(String content) {
                        if (ExchangeHouseSearchActivity.this.isFinishing()) {
                            return;
                        }
                        ResultArray<HouseBean> resultArray = JSON.parseObject(content, new
                                TypeToken<ResultArray<HouseBean>>() {
                                }.getType());
                        // This local list hides the field of the same name. The appended rows go
                        // only into the adapter and the field is not touched.
                        List<HouseBean> houseList = resultArray.getResultList();
                        // A null result leaves hasMore and pageIndex as they were, so another
                        // pull-up sends the same page again.
                        if (houseList != null) {
                            adapter.addData(houseList);
                            if (houseList.size() < 9) {
                                hasMore = false;
                            } else {
                                pageIndex++;
                                hasMore = true;
                            }
                        }
                        stopLoadMore();
                    }

                    @Override
                    public void onFailure(String content) {
                        if (ExchangeHouseSearchActivity.this.isFinishing()) {
                            return;
                        }
                        stopLoadMore();
                    }
                });
    }

    /**
     * 点击列表项，根据搜索类型和房源状态处理所选房源
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        Utils.closeInPut(this.context, findEditText(R.id.et_asp_srkuang));

        selectedHouse = (HouseBean) adapter.getData().get(position);
        // The placeholder row is matched by its text, so it is never returned as a room.
        if ("无对应房源!".equals(selectedHouse.getFangjianName())) {
            showToast(selectedHouse.getFangjianName());
        } else {
            String houseStatus = selectedHouse.getStatus();
            // Both houseType and the room status must be present before any rule below is checked.
            if (StringUtil.isNotEmpty(houseType) && StringUtil.isNotEmpty(houseStatus)) {
                if ("1".equals(houseType)) {/*预订*/
                    /**
                     * 空置、配置的房源才可以预定
                     */
                    if (houseStatus.equals("20") || houseStatus.equals("10") || houseStatus
                            .equals("11") || (houseStatus.equals("40") && "1".equals
                            (selectedHouse.getIsBack()))) {
                        this.returnHouse(selectedHouse);
                    } else {
                        showToast("空置和配置房源才可以预定");
                    }
                } else if ("2".equals(houseType) || "3".equals(houseType) || "4".equals
                        (houseType) || "5".equals(houseType)) {
                    this.returnHouse(selectedHouse);
                } else if ("6".equals(houseType)) {/*签约*/
                    /**
                     * 空置、配置、预定的房源
                     */
                    if (houseStatus.equals("20") || houseStatus.equals("10") || houseStatus.equals
                            ("11") || houseStatus.equals("30") || (houseStatus.equals("40") && "1"
                            .equals(selectedHouse.getIsBack()))) {
                        this.returnHouse(selectedHouse);
                    } else {
                        showToast("空置、配置、预定的房源才可以签约");
                    }
                } else if ("7".equals(houseType) || "8".equals(houseType) || "9".equals
                        (houseType)) {
                    // Types "7", "8" and "9" accept only status "20".
                    if (houseStatus.equals("20")) {
                        this.returnHouse(selectedHouse);
                    } else {
                        showToast("不可添加业主合同");
                    }
                } else if ("11".equals(houseType)) {/*点击房源详情*/
                    // Unlike the other branches, this opens the details page and keeps the search
                    // page open. It sets AppConfig.houseId as well as passing "id" in the extras.
                    if (StringUtil.isNotEmpty(selectedHouse.getId())) {
                        AppConfig.houseId = selectedHouse.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", selectedHouse.getId());
                        context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtras
                                (bundle));
                    }
                } else {
                    this.returnHouse(selectedHouse);
                }
            } else {
                showToast("未获取到房源状态!");
            }
        }
    }

    private void returnHouse(HouseBean house) {
        Intent intent = new Intent();
        if (StringUtil.isNotEmpty(house.getId())) {
            intent.putExtra("houseId", house.getId());//房间id
        }
        if (StringUtil.isNotEmpty(house.getParentId())) {
            intent.putExtra("parentHouseId", house.getParentId());//父房间id
        }
        // "hetongNum" is always put in the result, as "" when the room has no contract number. The
        // other keys are added only when they are non-empty.
        if (house.getHetongNo() != null) {
            intent.putExtra("hetongNum", house.getHetongNo());
        } else {
            intent.putExtra("hetongNum", "");
        }
        if (StringUtil.isNotEmpty(house.getZukeName())) {
            intent.putExtra("zukeName", house.getZukeName());
        }
        if (StringUtil.isNotEmpty(house.getZukePhone())) {
            intent.putExtra("zukePhone", house.getZukePhone());
        }
        // Missing parts become "" but the literal separators stay. For example, area A, building
        // 3, unit 2, room 501 and name B give "A3栋2单元501-B", and a room with none of them gives
        // "栋单元-".
        String houseAddress = (StringUtil.isNotEmpty(house.getQuyuCName()) ? house.getQuyuCName() :
                "") + (StringUtil.isNotEmpty(house.getLouNo()) ? house.getLouNo() : "") + "栋" + (StringUtil.isNotEmpty(house.getMen()) ? house.getMen() : "") + "单元" + (StringUtil.isNotEmpty(house.getFangNo()) ? house.getFangNo() : "") + "-" + (StringUtil.isNotEmpty(house.getFangjianName()) ? house.getFangjianName() : "");
        intent.putExtra("houseAddress", houseAddress);//选择的楼栋房间地址
        // The value read from "chooseMap" is used as the result code, so the calling page tells
        // which search this reply belongs to by that code.
        setResult(this.requestCode, intent);
        finish();
    }

    public void showNoMore() {
        showToast("没有更多了");
        // Both the adapter's load-more footer and the refresh layout's indicator are ended, so the
        // pull-up stops waiting.
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

}
