/*
 * Shows the approval records of one tenant or owner contract: a header row filled from the
 * contract passed in the intent, above a paged list fetched from the server. initView finds the
 * list and refresh views, and initData uses them to build the adapter, bind the header, pick the
 * list URL from the intent's "type" and start the first refresh. A pull to refresh runs
 * refreshRecords, which replaces the list, and a pull up runs loadMoreRecords, which passes a
 * further page to the adapter. The canRequest flag allows one request at a time; finishRefreshing
 * and resetLoadState set it back once a request ends.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.a.a.a_2;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.RecordBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.config.Urls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.adapter.RecordAdapter;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TenantOwnerContractApprovalActvity extends BaseActivity implements a_2.f_2, OnRefreshLoadmoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecordAdapter recordAdapter;
    /**
     * The same list instance is handed to the adapter in initData; refreshRecords reassigns it to
     * each newly parsed page, while loadMoreRecords never reassigns it, so updateEmptyView counts
     * only what the last refresh kept.
     */
    private List<RecordBean> records = new ArrayList<>();
    private LoadMore loadMore;

    private TextView addressView;
    private TextView nameView;
    private TextView phoneView;
    private TextView timeView;
    private TextView priceView;
    private TextView payTypeView;
    private TextView flagView;
    private TextView stateView;
    private ImageView iconView;
    /**
     * Sent as bizId; set by bindOwnerPact for owner contracts and in initData for tenant ones, and
     * left empty for any other type.
     */
    private String pactId = "";
    private String pactType = "";
    /**
     * Cleared just before a request starts in onRefresh or onLoadmore, so a second pull while one
     * is running only stops the spinner.
     */
    private boolean canRequest = true;
    /**
     * Chosen in initData from the type extra; stays empty unless the type is "tenant" or "owner".
     */
    private String listUrl = "";

    /**
     * Ends a load-more request: runs on failure and, through the finally block, on every success
     * path of loadMoreRecords.
     */
    private void resetLoadState() {
        canRequest = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * 结束当前界面,关闭界面
     */
    private void closePage() {
        finish();
    }

    private void refreshRecords() {
        // LoadMore is reinitialised before its page number is read, so a refresh asks for the page
        // LoadMore reports after that reset rather than the page a load-more reached.
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", pactId);
            jsonObject.put("pageNo", loadMore.getPageNo());
            // pageSize is sent as the string "10", while pageNo comes from LoadMore.
            jsonObject.put("pageSize", "10");
            Log.e("TAG------", "获取审批记录URL：" + listUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, listUrl, jsonObject, true,
                new HttpCallback() {
                    @Override
                    public void onFailure(String result) {
                        // The activity may be closing when the response arrives; returning early
                        // keeps the callback from touching its views.
                        if (isFinishing())
                            return;
                        // Stops the spinner and restores canRequest first, then refreshes the
                        // empty view using the records still held.
                        finishRefreshing();
                        updateEmptyView();
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing())
                            return;
                        try {
                            // Only a response that Utils.getResultCode accepts is parsed;
                            // otherwise the finally block still runs.
                            if (Utils.getResultCode(mContext, result)) {
                                ResultArray resultArray = JSON.parseObject(result,
                                        new TypeToken<ResultArray<RecordBean>>() {
                                        }.getType());
                                List<RecordBean> recordBeanList = resultArray.getResultList();
                                if (recordBeanList != null) {
                                    // A null result list keeps the previous records; otherwise the
                                    // new list replaces them and is handed to the adapter.
                                    records = recordBeanList;
                                    recordAdapter.a(records);
                                }
                                // LoadMore is told the result so that onLoadmore can later ask it
                                // through isLoad whether another page is available.
                                loadMore.isComplete(resultArray.getResult());
                            }
                        } catch (Exception e) {

                        }finally {
                            updateEmptyView();
                            finishRefreshing();
                        }

                    }
                });
    }

    private void loadMoreRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", pactId);
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike refreshRecords, LoadMore is not reinitialised here, so the request uses whatever
        // page number LoadMore currently holds.
        AbHttpManager.getInstance().post(this, listUrl, jsonObject, false,
                new HttpCallback() {

                    @Override
                    public void onFailure(String result) {
                        if (isFinishing())
                            return;
                        // Load-more failures leave the list unchanged and only re-enable requests
                        // and show a network toast.
                        resetLoadState();
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing())
                            return;
                        try {
                            if (Utils.getResultCode(mContext, result)) {
                                ResultArray resultArray = JSON.parseObject(result,
                                        new TypeToken<ResultArray<RecordBean>>() {
                                        }.getType());
                                List<RecordBean> recordBeanList = resultArray.getResultList();
                                if (recordBeanList != null) {
                                    // Only the new page goes to the adapter; records is not
                                    // reassigned, so the empty-view count is unaffected.
                                    recordAdapter.a((Collection<RecordBean>) recordBeanList);
                                }
                                loadMore.isComplete(resultArray.getResult());
                            }
                        } catch (Exception e) {

                        } finally {
                            resetLoadState();
                        }
                    }
                });
    }

    private void updateEmptyView() {
        // Shows or hides the empty background with the "审批记录" label, depending on the size of
        // records.
        Utils.listBackgroundVisible(getRecords().size(), findView(R.id.ll_rlv_background),
                (TextView) findView(R.id.tv_rlv_tishi), "审批记录");

    }

    public List getRecords() {
        return records;
    }

    @Override
    public void a(a_2 adapter, View view, int position) {
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the page; the retry text on the empty view starts a refresh again.
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                closePage();
                break;
            case R.id.tv_rlv_again:
                triggerRefresh();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore still allows loading, a request starts only if none is running and the
        // network is up, otherwise the spinner is simply stopped; when it does not, the footer is
        // switched to the no-more state.
        if (loadMore.isLoad()) {
            if (canRequest && Utils.isNetworkAvailable(mContext)) {
                canRequest = false;
                loadMoreRecords();
            } else {
                this.refreshLayout.finishLoadmore();
            }
        } else {
            showNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The same single-request rule as onLoadmore: with no network, or with a request already
        // running, the pull only stops the spinner.
        if (Utils.isNetworkAvailable(mContext) && canRequest) {
            canRequest = false;
            refreshRecords();
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     * Reads the header's views from the inflated head view, so it must run before bindPactInfo or
     * bindOwnerPact writes into them.
     */
    private void initViews(View view) {
        addressView = view.findViewById(R.id.tv_ipa_address);
        nameView = view.findViewById(R.id.tv_ipa_name);
        phoneView = view.findViewById(R.id.tv_ipa_phone);
        timeView = view.findViewById(R.id.tv_ipa_time);
        priceView = view.findViewById(R.id.tv_ipa_price);
        payTypeView = view.findViewById(R.id.tv_ipa_payType);
        flagView = view.findViewById(R.id.tv_ipa_flag);
        stateView = view.findViewById(R.id.tv_ipa_stateLabel);
        iconView = view.findViewById(R.id.iv_ipa_icon);
    }

    @Override
    protected void initTitle() {
        setStatusBar(findViewById(R.id.v_tfour_status_bar));
        titleView.setText("审批记录");
    }

    /**
     * autoRefresh makes SmartRefreshLayout start a refresh, which reaches onRefresh through the
     * listener registered in initData; before initView has run, nothing happens.
     */
    public void triggerRefresh() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    public void showNoMoreData() {
        recordAdapter.n();
        refreshLayout.finishLoadmore();
    }

    /**
     * Called on both outcomes of refreshRecords. Clearing the load-more finished flag lets a new
     * pull-up work after the footer was put into its finished state.
     */
    public void finishRefreshing() {
        canRequest = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(this, R.layout.recycle_list_view, null));
        recyclerView = (RecyclerView) findView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        pactType = getIntent().getStringExtra("type");
        // Runs before any data arrives, so with an empty records list the empty background shows
        // until the first response.
        updateEmptyView();
        loadMore = new LoadMore(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the records instance itself, so later reassignment of records does not
        // change what the adapter holds.
        recordAdapter = new RecordAdapter(mContext, R.layout.item_accraditation_record, records);
        recyclerView.setAdapter(recordAdapter);
        // The contract header is inflated separately and added to the adapter before initViews
        // looks up its child views.
        View headView = View.inflate(this, R.layout.item_contractapproval, null);
        recordAdapter.a(headView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        recordAdapter.a(this);
        initViews(headView);
        // The type extra picks which parcelable to read and which URL to use. For "tenant" a
        // PactInfo is read, and for "owner" an OwnerPact. Any other value leaves pactId and
        // listUrl empty and the header unbound.
        if ("tenant".equals(pactType)) {
            PactInfo pactInfo = getIntent().getParcelableExtra("PactInfo");
            bindPactInfo(pactInfo);
            // Taken from PactInfo after binding, because bindPactInfo does not set pactId, unlike
            // bindOwnerPact.
            pactId = pactInfo.getId();
            listUrl = Urls.TENANT_PACT_APPROVAL_RECORDS;
        } else if ("owner".equals(pactType)) {
            OwnerPact ownerPact = getIntent().getParcelableExtra("OwnerPact");
            bindOwnerPact(ownerPact);
            listUrl = Urls.OWNER_PACT_APPROVAL_RECORDS;
        }
        // Starts the first load through the refresh path, so the spinner and the canRequest guard
        // also apply to it.
        triggerRefresh();
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void onBackKey(int keyCode, KeyEvent event) {
        // The hardware back key closes the page the same way the back icon does.
        closePage();
    }

    /**
     * Sets pactId and fills the header from the owner contract. The icon changes only when the
     * FangZhu key matches one of the two known labels, otherwise the layout default stays. Name
     * and phone are written only when non-empty, and the price gets the per-month suffix.
     */
    private void bindOwnerPact(OwnerPact ownerPact) {
        pactId = ownerPact.getId();
        addressView.setText(PactUtils.splicAddress(ownerPact.getHouseId()));
        if (ownerPact.getFangZhu() != null && StringUtil.isNotEmpty(ownerPact.getFangZhu().getKey())) {
            if ("新签".equals(ownerPact.getFangZhu().getKey())) {
                iconView.setImageResource(R.drawable.new_qian);
            } else if ("续签".equals(ownerPact.getFangZhu().getKey())) {
                iconView.setImageResource(R.drawable.new_xuqian_pic);
            }
        }
        PactUtils.setAuditStatus(mContext, stateView, ownerPact.getContractAuditStatus(), ownerPact.getIsWorkflowOpened());
        if (StringUtil.isNotEmpty(ownerPact.getFangZhuName())) {
            nameView.setText(ownerPact.getFangZhuName());
        }
        if (StringUtil.isNotEmpty(ownerPact.getFangZhuPhone())) {
            phoneView.setText(ownerPact.getFangZhuPhone());
        }
        PactUtils.setInRentStatus(mContext, flagView, ownerPact.getStatus());
        timeView.setText(PactUtils.splicTime(ownerPact.getQizuTime(), ownerPact.getDaoQiTime(), "/"));
        if (StringUtil.isNotEmpty(String.valueOf(ownerPact.getZuJin())))
            priceView.setText(ownerPact.getZuJin() + "元/月");
        if (ownerPact.getZhifuType() != null && StringUtil.isNotEmpty(ownerPact.getZhifuType().getKey()))
            payTypeView.setText(ownerPact.getZhifuType().getKey());
    }

    /**
     * Fills the header from a tenant contract with the same layout rules as bindOwnerPact, using
     * the ChengjiaoType key for the icon and the tenant's name, phone, dates and price. It does
     * not set pactId.
     */
    private void bindPactInfo(PactInfo pactInfo) {
        addressView.setText(PactUtils.splicAddress(pactInfo.getHouse()));
        if (pactInfo.getChengjiaoType() != null && StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getKey())) {
            if ("新签".equals(pactInfo.getChengjiaoType().getKey())) {
                iconView.setImageResource(R.drawable.new_qian);
            } else if ("续签".equals(pactInfo.getChengjiaoType().getKey())) {
                iconView.setImageResource(R.drawable.new_xuqian_pic);
            }
        }
        PactUtils.setAuditStatus(mContext, stateView, pactInfo.getContractAuditStatus(), pactInfo.getIsWorkflowOpened());
        if (StringUtil.isNotEmpty(pactInfo.getZukeName())) {
            nameView.setText(pactInfo.getZukeName());
        }
        if (StringUtil.isNotEmpty(pactInfo.getZukePhone())) {
            phoneView.setText(pactInfo.getZukePhone());
        }
        PactUtils.setInRentStatus(mContext, flagView, pactInfo.getStatus());
        timeView.setText(PactUtils.splicTime(pactInfo.getStartTime(), pactInfo.getEndTime(), "/"));
        if (StringUtil.isNotEmpty(pactInfo.getJiage()))
            priceView.setText(pactInfo.getJiage() + "元/月");
        if (pactInfo.getZhifuType() != null && StringUtil.isNotEmpty(pactInfo.getZhifuType().getKey()))
            payTypeView.setText(pactInfo.getZhifuType().getKey());
    }
}
