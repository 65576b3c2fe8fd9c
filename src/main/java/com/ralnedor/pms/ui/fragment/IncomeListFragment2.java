/*
 * Shows a paged income and expenditure list and opens a detail or edit screen for a tapped item.
 * The refresh layout's callbacks drive paging: onRefreshRequest runs requestFirstPage, which
 * replaces itemList with page 1, and onLoadMore runs requestNextPage, which appends the page the
 * layout reports. Both requests send the same filters: the parent house id from the static
 * IncomeAndExpenditureActivity.instance, and identityType when it is set. onItemClick records
 * editIndex before starting the edit screen with request code 100, and onActivityResult uses that
 * index to patch the list in place instead of reloading it, except for split updates.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureModifyActivity;
import com.ralnedor.pms.ui.activity.IncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.IncomeExpenditureBillDetailActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ShouZhiAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/*
 * 收支列表
 */
public class IncomeListFragment2 extends BaseFragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    //收支列表
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Built in initData with the identityType current at that moment; a later setIdentityType
     * changes the request filter but not the value the adapter was given.
     */
    private ShouZhiAdapter incomeAdapter;
    /**
     * Current rows. requestFirstPage swaps in the returned list, and onActivityResult edits this
     * list and then notifies incomeAdapter directly.
     */
    private List<ShouZhi> itemList = new ArrayList<>();
    /**
     * When empty, no identityType filter is sent and initData starts loading by itself; a
     * non-empty value suppresses that first automatic refresh.
     */
    private String identityType = "";
    /**
     * Position of the item last opened for editing, set in onItemClick. onActivityResult removes
     * or replaces the item at this index, so it must still point at the same row when the edit
     * screen returns.
     */
    private int editIndex = -1;

    //请求第一次数据
    private void requestFirstPage() {
        String url = ApiUrls.SHOU_ZHI_LIST;
        JSONObject params = new JSONObject();
        try {
            // The parent house id is sent only when the host activity instance exists and has a
            // non-empty id; otherwise the list is requested without that filter.
            if (IncomeAndExpenditureActivity.instance != null && StringUtil.isNotEmpty(IncomeAndExpenditureActivity.instance.getParentHouseId())) {
                params.put("parenthouseId",IncomeAndExpenditureActivity.instance.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(identityType)) {
                params.put("identityType",identityType);
            }
            // This method always asks for page 1 with size 10, whatever the layout's page counter
            // says; only requestNextPage reads that counter.
            params.put("bigType",2);
            params.put("pageNo","1");
            params.put("pageSize","10");
            LogUtil.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the fragment has been detached; without this check
                // the view updates below would run with no activity.
                if(getActivity()==null) {
                    return;
                }
                LogUtil.e("TAG------","获取合同列表返回：" + result);
                ResultArray<ShouZhi> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                List<ShouZhi> list = resultArray.getResultList();
                // When the server returns no list, the previous rows stay on screen, but the
                // spinner and the empty placeholder are still updated.
                if (list != null) {
                    itemList = list;
                    refreshLayout.setNewData(itemList);
                }
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyState();
            }

            @Override
            public void onFailure(String error) {
                if(getActivity()==null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyState();
            }
        });
    }

    //请求下一页数据
    private void requestNextPage() {
        String url = ApiUrls.SHOU_ZHI_LIST;
        JSONObject params = new JSONObject();
        try {
            if (IncomeAndExpenditureActivity.instance != null && StringUtil.isNotEmpty(IncomeAndExpenditureActivity.instance.getParentHouseId())) {
                params.put("parenthouseId",IncomeAndExpenditureActivity.instance.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(identityType)) {
                params.put("identityType",identityType);
            }
            params.put("bigType",2);
            // The page number comes from refreshLayout, so this relies on the layout advancing its
            // counter between load-more calls.
            params.put("pageNo", refreshLayout.getPageNo());
            params.put("pageSize","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(getActivity()==null) {
                    return;
                }
                ResultArray<ShouZhi> resultArray = JSON.parseObject(result, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                List<ShouZhi> list = resultArray.getResultList();
                // Rows are appended to those already shown. A null list adds nothing, but the
                // load-more state is still finished so the footer does not stay busy.
                if (list != null) {
                    refreshLayout.addData(list);
                }
                refreshLayout.handleResult(resultArray.getResult());
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                if(getActivity()==null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    //列表缺省页处理
    private void updateEmptyState() {
        // Passes the current row count and the placeholder view to Utils.listBackgroundVisible. It
        // runs after every first-page success or failure, but not after a next page.
        Utils.listBackgroundVisible(getItemList().size(), findView(R.id.ll_rlv_background), "收支");
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public List getItemList() {
        return itemList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used in onItemClick, so only returns from the edit
        // screen are handled; any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            String resultType = data.getStringExtra("resultType");
            if ("add".equals(resultType)) {
                // A new item goes to the end of the list; for example, with 5 rows the new one is
                // inserted at position 5.
                itemList.add(data.getParcelableExtra("add"));
                incomeAdapter.notifyItemInserted(itemList.size() - 1);
            } else if ("update".equals(resultType)) {
                boolean isSplit = data.getBooleanExtra("isSplit", false);
                // A split update may change more than one row, so the first page is reloaded
                // instead of patching the row at editIndex.
                if (isSplit) {
                    requestFirstPage();
                } else {
                    // Example: tapping position 3 set editIndex to 3, so the old row 3 is removed
                    // and the returned item is put back at 3, keeping the order.
                    itemList.remove(editIndex);
                    itemList.add(editIndex, data.getParcelableExtra("update"));
                    incomeAdapter.notifyDataSetChanged();
                }
            } else if ("delete".equals(resultType)) {
                itemList.remove(editIndex);
                incomeAdapter.notifyItemRemoved(editIndex);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again://缺省页重新请求
                // Retrying goes through autoRefresh, which does nothing until initView has bound
                // refreshLayout.
                autoRefresh();
                break;
        }
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        requestFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initRootView() {

    }

    @Override
    protected void initData() {
        // The placeholder is evaluated once before any data exists, so an empty list shows it
        // until the first response arrives.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        incomeAdapter = new ShouZhiAdapter(context, identityType, R.layout.item_income_and_expenditure, itemList);
        refreshLayout.setAdapter(incomeAdapter);
        //设置条目点击、下拉刷新、加载更多监听
        refreshLayout.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only the unfiltered list loads itself here; when an identityType is set, loading waits
        // for an autoRefresh call.
        if (identityType.equals("")) {
            autoRefresh();
        }
    }

    @Override
    protected void initOnClickListener() {
        //缺省页重新请求
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initView() {
    	refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /***********条目点击监听**************/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShouZhi item = (ShouZhi) adapter.getData().get(position);
        // There are three cases. Type "1" with an indentType other than "1" opens the bill detail
        // by id. Any other item whose indentType is not "1" ignores the tap. Only indentType "1"
        // reaches the edit screen.
        if ("1".equals(item.getType()) && !"1".equals(item.getIndentType())){
            Intent intent = new Intent(getActivity(), IncomeExpenditureBillDetailActivity.class);
            intent.putExtra("id",item.getId());
            startActivity(intent);
            return;
        }else if (!"1".equals(item.getIndentType())) {
            return;
        }

        // Recorded before launching so that onActivityResult knows which row the returned update
        // or delete applies to.
        editIndex = position;
        //查看详情
        Intent intent = new Intent(context, AddIncomeAndExpenditureModifyActivity.class);
        intent.putExtra("item_shouzhi", item);
        startActivityForResult(intent, 100);
    }

    /***********加载更多监听**************/
    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        requestNextPage();
    }

}
