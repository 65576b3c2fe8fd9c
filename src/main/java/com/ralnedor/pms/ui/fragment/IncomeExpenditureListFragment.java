/*
 * Shows the income and expenditure rows of one lease contract in a paged, pull-to-refresh list,
 * and sends row taps and the offline income entry to other screens. initData reads the contract
 * id, wires the adapter and listeners to refreshLayout, and starts a refresh. The layout's refresh
 * and load-more callbacks post to the same list endpoint, for page one or for the page number the
 * layout reports. Every response lands in the shared items list, which filterItems reorders before
 * the adapter redraws. Screens opened for a result either reload page one or patch items in place.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.adapter.ContractShouZhiAdapter;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureModifyActivity;
import com.ralnedor.pms.ui.activity.IncomeExpenditureBillDetailActivity;
import com.ralnedor.pms.ui.activity.OfflineIncomeListActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ActivityLauncher;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the layout's refresh and load-more listener and as the adapter's row-click listener;
 * clicks on views registered in bindListeners arrive in onClick.
 */
public class IncomeExpenditureListFragment extends BaseFragment2 implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private LinearLayout incomeLayout;
    private ContractShouZhiAdapter adapter;
    private TextView offlineIncomeText;

    /**
     * When true, filterItems drops rows whose bizPaymentType is "1" or "2"; at its default of
     * false, every row is kept.
     */
    private boolean excludeBizPayments = false;
    /**
     * Backing list used by both loaders, filterItems, the row-click result handler and the adapter
     * built in initData; it is reordered and edited in place rather than replaced.
     */
    private List<ShouZhi> items = new ArrayList<>();
    private String pactId = "";
    /**
     * Index of the row last opened for editing, saved so the later result callback knows which
     * entry to replace or remove; -1 until such a row is tapped.
     */
    private int clickedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_expenditure_show;
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        offlineIncomeText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        incomeLayout = findLinearLayout(R.id.offline_income_ll);
        offlineIncomeText = findTextView(R.id.offline_income_tv);
    }

    @Override
    protected void onFirstVisible() { }

    @Override
    protected void initData() {
        // Requires arguments holding a "pactId" string, which every list request sends as
        // indentChengzuId.
        pactId = getArguments().getString("pactId");
        // Runs before any load, so the empty background reflects the still-empty list.
        updateEmptyState();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ContractShouZhiAdapter(context, R.layout.item_income_and_expenditure_infos, items);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        startRefresh();
    }

    @Override
    protected void onVisible() {}

    @Override
    protected void onInvisible() {}


    /**
     * 加载下一页收支列表
     */
    private void loadMoreIncome() {
        String url = ApiUrls.INCOME_EXPENDITURE_LIST;
        JSONObject json = new JSONObject();
        try {
            json.put("indentChengzuId", pactId);
            // The page number comes from the layout's own paging counter, not from a counter kept
            // here.
            json.put("pageNo", refreshLayout.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // The response can arrive after the fragment has left its activity; returning
                // early avoids touching views that are no longer attached.
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;

                // Parses with a Gson TypeToken type handed to fastjson, so the generic element
                // type ShouZhi is kept.
                ResultArray<ShouZhi> array = (ResultArray<ShouZhi>) JSON.parseObject(result, new TypeToken<ResultArray<ShouZhi>>() {}.getType());
                List<ShouZhi> list = array.getResultList();
                if (list != null) {
                    // Appends the new page, then filterItems re-scans the whole list, not only the
                    // new rows, so type "2" rows from earlier pages also move behind the new rows.
                    items.addAll(list);
                    filterItems();
                    adapter.notifyDataSetChanged();
                }

                refreshLayout.finishLoadMore();
                // Passes the response's result value to the layout after loading ends.
                refreshLayout.handleResult(array.getResult());
            }
        });
    }

    /**
     * 更新列表背景空布局
     */
    private void updateEmptyState() {
        Utils.listBackgroundVisible(items.size(), findView(R.id.ll_rlv_background), "收支");
    }

    /**
     * 根据过滤条件设置过滤结果
     */
    private void filterItems() {
        // Collects type "2" rows in their current order so they can be re-appended after all other
        // rows; for example, [A type 1, B type 2, C type 1] becomes [A, C, B].
        List<ShouZhi> lastItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShouZhi item = items.get(i);
            if (excludeBizPayments && ("1".equals(item.getBizPaymentType()) || "2".equals(item.getBizPaymentType()))) {
                // Decrementing i after a removal makes the next pass read the row that shifted
                // into slot i, so no row is skipped.
                items.remove(i--);
            } else if ("2".equals(item.getType())) {
                lastItems.add(item);
                items.remove(i--);
            }
        }

        items.addAll(lastItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again: // 网络异常点击重试
                startRefresh();
                break;
            case R.id.offline_income_tv:
                // The host activity must be TenantContractDetailsActivity; any other host makes
                // this cast throw ClassCastException.
                PactInfo pactInfo = ((TenantContractDetailsActivity) getActivity()).getPactInfo();
                // An electronic contract (isElectron "1") whose signingStatus is "1" is stopped
                // with a toast; a null pactInfo skips this check and goes on to the permission
                // check.
                if (pactInfo != null && "1".equals(pactInfo.getSigningStatus()) && "1".equals(pactInfo.getIsElectron())) {
                    ToastUtil.showToast("电子合同尚未签约，暂不可收款");
                    return;
                }
                // The offline income screen opens only when the user holds the named permission;
                // the boolean is passed to the check as is.
                if (Utils.havePermissions(true, "fq_cw_fwsz_sk")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pactId", pactId);
                    bundle.putParcelable("pactInfo", pactInfo);
                    Intent intent = new Intent(getActivity(), OfflineIncomeListActivity.class).putExtras(bundle);

                    // A result with request code 100 and RESULT_OK starts a refresh of the list.
                    new ActivityLauncher(context).startForResult(intent, 100, new ActivityLauncher.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                                startRefresh();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 开始刷新收支列表
     */
    private void startRefresh() {
        // Before initViews has set refreshLayout, this does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 加载收支列表第一页
     */
    private void loadIncomeFirstPage() {
        String url = ApiUrls.INCOME_EXPENDITURE_LIST;
        JSONObject json = new JSONObject();
        try {
            json.put("indentChengzuId", pactId);
            // Always requests page "1"; only loadMoreIncome reads the layout's page counter.
            json.put("pageNo", "1");
            json.put("pageSize", "10");
            LogUtil.e("TAG------", "获取收支列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                if (getActivity() == null) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                // On failure the previous items stay in place; only the refresh indicator and the
                // empty background are updated.
                refreshLayout.finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "获取收支列表返回：" + result);

                Type type = new TypeToken<ResultArray<ShouZhi>>() {}.getType();
                ResultArray<ShouZhi> resultArray = JSON.parseObject(result, type);
                List<ShouZhi> dataList = resultArray.getResultList();
                // The list is cleared before adding, so a null resultList leaves it empty rather
                // than holding stale rows.
                items.clear();
                if (dataList != null) {
                    items.addAll(dataList);
                }
                filterItems();

                refreshLayout.setNewData(items);
                // The offline income entry is shown only when at least one row remains after
                // filtering.
                incomeLayout.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(resultArray.getResult());

                updateEmptyState();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's data at the tapped position, so positions follow the
        // filtered order.
        ShouZhi item = (ShouZhi) adapter.getData().get(position);

        // Type "1" rows whose indent type is not "1" open a read-only detail screen by id; rows
        // with indent type "1" open the edit screen; any other row ignores the tap.
        if ("1".equals(item.getType()) && !"1".equals(item.getIndentType())) {
            Intent intent = new Intent(getActivity(), IncomeExpenditureBillDetailActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("from", "IncomeAndExpenditureInfoShowFragment");
            startActivity(intent);
        } else if ("1".equals(item.getIndentType())) {
            clickedPosition = position;
            Intent intent = new Intent(context, AddIncomeAndExpenditureModifyActivity.class);
            intent.putExtra("item_shouzhi", item);
            // The edit screen's result is handled only for request code 100 and RESULT_OK, and
            // only when resultType is "add", "update" or "delete".
            new ActivityLauncher(context).startForResult(intent, 100, new ActivityLauncher.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                        String type = data.getStringExtra("resultType");
                        if ("add".equals(type)) {
                            items.add((ShouZhi) data.getParcelableExtra("add"));
                        } else if ("update".equals(type)) {
                            boolean isSplit = data.getBooleanExtra("isSplit", false);
                            // A split result reloads the whole first page, and the return skips
                            // the in-place patch and the redraw below.
                            if (isSplit) {
                                loadIncomeFirstPage();
                                return;
                            }
                            // Replaces the entry at the position saved when the row was tapped;
                            // the redraw below then shows it.
                            items.remove(clickedPosition);
                            items.add(clickedPosition, (ShouZhi) data.getParcelableExtra("update"));
                        } else if ("delete".equals(type)) {
                            items.remove(clickedPosition);
                        }
                        IncomeExpenditureListFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout layout) {
        // Each pull-to-refresh request reloads from page one, and the response replaces every row
        // loaded before.
        loadIncomeFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout layout) {
        // Each load-more request fetches the next page and appends it to items.
        loadMoreIncome();
    }
}
