/*
 * Shows a paged list of payment-reminder records filtered by thinkType, identityType, a
 * department, jjrUserId and a name search, and keeps the total amount from each response for a
 * parent PaymentRemindFragment. PullRefreshSwipeRefreshLayout holds the list and the page number.
 * A refresh replaces collectionList and calls the parent's updateTotalText. A load-more appends
 * the new rows and posts the total as a CommonEvent. The fragment registers with EventBus in
 * onCreateView, unregisters in onDestroyView, and reloads when a "ruijiaoguangbo" event arrives.
 * filterCollections changes the filters and reloads only when a filter differs or the list is
 * empty.
 */
package com.ralnedor.pms.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.CollectionBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.PaymentReminderAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindPaymentFragment extends BaseFragment2 implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;

    /**
     * Replaced by the server's list on each successful refresh; getCollectionCount and the
     * background read its size.
     */
    private List<CollectionBean> collectionList = new ArrayList<>();

    private String likeName = "";

    /**
     * Sent as "1", "2" or "3" when it holds one of those values and as "0" when it is empty. Any
     * other non-empty value leaves thinkType out of the request. It is also passed to the adapter.
     */
    private String thinkType = "";

    private String identityType = "";

    private String departmentId = "";

    private String jjrUserId = "";

    /**
     * Read only in initViews. It must be set before the view is bound for the list to load itself
     * on creation.
     */
    private boolean shouldRefresh = false;

    /**
     * Told through updateTotalText after each refresh that returns a list. It is null when the
     * no-argument constructor is used, and then no notice is sent.
     */
    private PaymentRemindFragment listener;

    /**
     * 催缴总金额
     */
    private String totalMoney;

    /**
     * Leaves every filter empty and listener null.
     */
    public RemindPaymentFragment() {
    }

    /**
     * Keeps the parent and the two fixed filters in fields, not in the arguments bundle.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public RemindPaymentFragment(PaymentRemindFragment listener, String thinkType, String identityType) {
        super();
        this.listener = listener;
        this.thinkType = thinkType;
        this.identityType = identityType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initData() {
    }

    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    public int getCollectionCount() {
        return collectionList.size();
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rlv_again) {
            // Calls the layout directly rather than refresh(); the view is only clickable once
            // refreshLayout exists.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Delivered on the main thread. Only the "ruijiaoguangbo" key reloads the list; other
     * CommonEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent content) {

        // Events can arrive while the fragment is detached; in that case nothing is reloaded.
        if (getActivity() == null) {
            return;
        }

        //收到催缴广播后刷新列表
        if (content.getFirst().equals("ruijiaoguangbo")) {
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        // This fragment does all its setup here, because its initData is empty.
        updateBackground();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        PaymentReminderAdapter collectionAdapter = new PaymentReminderAdapter(getActivity(), R.layout.item_remind_payment, collectionList, thinkType);
        refreshLayout.setAdapter(collectionAdapter);
        // Loads on its own only if setShouldRefresh(true) was called before this point. Otherwise
        // the list waits for refresh, filterCollections or a "ruijiaoguangbo" event.
        if (shouldRefresh) {
            refreshLayout.autoRefresh();
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }


    public void filterCollections(String departmentId, String jjrUserId, String likeName) {
        // Example: with 5 rows loaded, departmentId "d1", jjrUserId "u1" and likeName "a", a call
        // with ("d1","u1","a") does not reload. A call with likeName "b", or any call while the
        // list is empty, does reload. A null argument never counts as a change, but it still
        // overwrites the stored value.
        boolean success = getCollectionCount() == 0 || (likeName != null && !likeName.equals(this.likeName)) ||
                (departmentId != null && !departmentId.equals(this.departmentId)) ||
                (jjrUserId != null && !jjrUserId.equals(this.jjrUserId));
        // The new values are stored before refresh, so the request built next uses them.
        this.departmentId = departmentId;
        this.jjrUserId = jjrUserId;
        this.likeName = likeName;
        if (success) {
            refresh();
        }
    }

    /**
     * 更新列表背景
     */
    private void updateBackground() {
        Utils.listBackgroundVisible(collectionList.size(), findView(R.id.ll_rlv_background), "催缴");
    }

    /**
     * 载入催缴第一页数据
     */
    public void loadFirstPage() {

        String url = ApiUrls.REMIND_PAYMENT_LIST;
        JSONObject params = new JSONObject();
        // Example: thinkType "2" sends "2", "" sends "0", and "5" sends no thinkType at all.
        if (StringUtil.isNotEmpty(thinkType)) {
            if ("1".equals(thinkType)) {
                params.put("thinkType", "1");
            } else if ("2".equals(thinkType)) {
                params.put("thinkType", "2");
            } else if ("3".equals(thinkType)) {
                params.put("thinkType", "3");
            }
        } else {
            params.put("thinkType", "0");
        }
        params.put("likeName", likeName);
        params.put("houseDepartmentId", departmentId);
        params.put("houseJJRUserId", jjrUserId);
        params.put("identityType", identityType);
        // The page is fixed at "1" here; loadNextPage takes the number from the layout.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        LogUtil.v("tag", "催缴接口1:" + params.toString() + " ");
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {

            @Override
            public void onFailure(String msg) {

                if (getActivity() == null) {
                    return;
                }

                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                updateBackground();
            }

            @Override
            public void onSuccess(String json) {

                if (getActivity() == null) {
                    return;
                }
                ResultArray<CollectionBean> resultArray = JSON.parseObject(json, new TypeToken<ResultArray<CollectionBean>>() {
                }.getType());
                // The list is cleared and then replaced. When the server list is null, the list
                // stays empty, totalMoney keeps its old value and the parent is not told.
                collectionList.clear();
                List<CollectionBean> results = resultArray.getResultList();
                if (results != null) {
                    collectionList = results;
                    // The raw JSON is parsed a second time because the total sits in the "result"
                    // object, apart from the typed list.
                    JSONObject jsonObject = JSON.parseObject(json).getJSONObject("result");
                    if (jsonObject != null && StringUtil.isNotEmpty(jsonObject.getString("totalMoney"))) {
                        totalMoney = jsonObject.getString("totalMoney");
                    } else {
                        totalMoney = "";
                    }
                    //刷新数据时，更新总金额文字
                    if (listener != null) {
                        // The parent reads the new total through getTotalMoney.
                        listener.updateTotalText();
                    }
                }

                refreshLayout.setNewData(collectionList);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateBackground();
            }
        });

    }

    /**
     * 载入催缴的下一页数据
     */
    private void loadNextPage() {

        String url = ApiUrls.REMIND_PAYMENT_LIST;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(thinkType)) {
            if ("1".equals(thinkType)) {
                params.put("thinkType", "1");
            } else if ("2".equals(thinkType)) {
                params.put("thinkType", "2");
            } else if ("3".equals(thinkType)) {
                params.put("thinkType", "3");
            }
        } else {
            params.put("thinkType", "0");
        }
        params.put("houseDepartmentId", departmentId);
        params.put("houseJJRUserId", jjrUserId);
        params.put("likeName", likeName);
        params.put("identityType", identityType);
        // getPageNo() must not be null, because toString is called on it.
        params.put("pageNo", refreshLayout.getPageNo().toString());
        params.put("pageSize", "10");
        LogUtil.v("tag", "催缴接口2:" + params.toString() + " ");
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new HttpCallback() {

            @Override
            public void onFailure(String msg) {

                if (getActivity() == null) {
                    return;
                }

                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String json) {

                if (getActivity() == null) {
                    return;
                }

                ResultArray<CollectionBean> resultArray = JSON.parseObject(json, new TypeToken<ResultArray<CollectionBean>>() {
                }.getType());
                List<CollectionBean> results = resultArray.getResultList();
                if (results != null) {

                    // Reads the total the same way loadFirstPage does, from the "result" object of
                    // the raw JSON.
                    JSONObject jsonObject = JSON.parseObject(json).getJSONObject("result");
                    // Load-more reports the total through an EventBus event keyed
                    // "ruijiaobumensaixuan", with the amount as the second value.
                    CommonEvent commonEvent = new CommonEvent("ruijiaobumensaixuan");
                    if (jsonObject != null && StringUtil.isNotEmpty(jsonObject.getString("totalMoney"))) {
                        totalMoney = jsonObject.getString("totalMoney");
                    } else {
                        totalMoney = "";
                    }
                    commonEvent.setSecond(totalMoney);
                    // Subscribers get the total from this response; listener.updateTotalText is
                    // not called on this path.
                    EventBus.getDefault().post(commonEvent);
                    refreshLayout.addData(results);
                    refreshLayout.finishLoadMore();
                    refreshLayout.handleResult(resultArray.getResult());
                } else {
                    // With no list, only the footer stops: no event is posted and handleResult is
                    // skipped.
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshView) {
        // Every pull, and every autoRefresh, reloads from the first page with the current filters.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshView) {
        // Appends the next page, using the page number the layout tracks.
        loadNextPage();
    }
}
