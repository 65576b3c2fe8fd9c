/*
 * Lists the income and expense items of one contract, whose id and details arrive in the launching
 * Intent, and passes the items the user selects to OfflineIncomeSubmitActivity.
 * PullRefreshSwipeRefreshLayout drives loading: its refresh callback calls loadIncomeList for page
 * one, and its load-more callback calls loadMoreIncome with the page number it reports. Both
 * callbacks fill the shared incomeList, which sortIncomeList reorders so that type "2" items come
 * last. IncomeExpenseAdapter reports selection changes to onSelectionChanged, which updates the
 * count and sum text and enables the next button. When the submit screen returns RESULT_OK, this
 * screen passes RESULT_OK on to its own caller and closes.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.IncomeExpenseAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下收款 - 收支列表页面,供选中收支项
 */
public class OfflineIncomeListActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, IncomeExpenseAdapter.SelectionListener {

    /**
     * Replaced in initData by the "pactId" extra, which is null when the extra is absent, and sent
     * to the server as indentChengzuId.
     */
    private String pactId = "";
    private PactInfo pactInfo;

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private IncomeExpenseAdapter adapter;
    private List<ShouZhi> incomeList = new ArrayList<>();
    /**
     * selectSumView shows the selected count and sum through a string resource rendered by
     * Html.fromHtml.
     */
    private TextView selectSumView, nextButton;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_offline_income_list, null));
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
        selectSumView = findTextView(R.id.offline_income_select_tv);
        nextButton = findTextView(R.id.offline_income_next_tv);
        // Starts at zero items and 0.00, the same text onSelectionChanged restores when nothing is
        // selected.
        String selectString = context.getResources().getString(R.string.offline_income_select_sum, "0", "0.00");
        selectSumView.setText(Html.fromHtml(selectString));
    }

    @Override
    protected void onViewInitialized() {
        //沉浸状态栏
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("线下收款");
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        pactId = it.getStringExtra("pactId");
        pactInfo = it.getParcelableExtra("pactInfo");
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IncomeExpenseAdapter(context, R.layout.item_offline_income_select, incomeList, this);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        //初始加载数据
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initOnClickListener() {
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
       finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.offline_income_next_tv://下一步
                // 将所选收支项与合同信息传入下一步
                Bundle bundle = new Bundle();
                bundle.putString("pactId", pactId);
                bundle.putParcelable("pactInfo", pactInfo);
                bundle.putParcelableArrayList("shouZhiList", adapter.getSelectedItems());
                Intent intent = new Intent(OfflineIncomeListActivity.this, OfflineIncomeSubmitActivity.class).putExtras(bundle);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful submit closes this screen, and it also reports RESULT_OK to its
        // caller; any other result keeps the list and the selection.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout swipeRefreshLayout) {
        loadIncomeList();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        loadMoreIncome();
    }

    /**
     * 获取收支列表
     */
    private void loadIncomeList() {
        String url = ApiUrls.INCOME_EXPENSE_LIST_URL;
        JSONObject json = new JSONObject();
        try {
            json.put("indentChengzuId", pactId);
            // A refresh always asks for page "1" with size "10"; later page numbers come from
            // refreshLayout.getPageNo.
            json.put("pageNo", "1");
            json.put("pageSize", "10");
            LogUtil.e("TAG------", "获取收支列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, json, false, new HttpCallback() {
            @Override
            public void onFailure(String strMsg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                // On failure incomeList is left unchanged, so the empty view reflects the previous
                // data.
                refreshLayout.finishRefresh();
                updateEmptyView();
            }

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取收支列表返回：" + content);
                ResultArray<ShouZhi> result = JSON.parseObject(content, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                List<ShouZhi> list = result.getResultList();
                // Cleared and refilled in place rather than replaced, so the adapter built on
                // incomeList keeps working on the same list object.
                incomeList.clear();
                if (list != null) {
                    incomeList.addAll(list);
                }
                // The list is sorted before setNewData, so type "2" items are already last when
                // they are first shown.
                sortIncomeList();
                refreshLayout.setNewData(incomeList);
                refreshLayout.finishRefresh();
                // handleResult receives the response's result value after the spinner stops; the
                // layout's later paging depends on it.
                refreshLayout.handleResult(result.getResult());
                updateEmptyView();
            }
        });
    }

    /**
     * 加载更多收支信息
     */
    private void loadMoreIncome() {
        String url = ApiUrls.INCOME_EXPENSE_LIST_URL;
        JSONObject json = new JSONObject();
        try {
            json.put("indentChengzuId", pactId);
            json.put("pageNo", refreshLayout.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, json, false, new HttpCallback() {
            @Override
            public void onFailure(String strMsg) {
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<ShouZhi> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<ShouZhi>>() {
                }.getType());
                List<ShouZhi> list = resultArray.getResultList();
                if (list != null) {
                    // The new page is appended and the whole list is sorted again, so type "2"
                    // items from earlier pages move below the new page's other items: page one [A,
                    // B(type 2)] plus page two [C] gives [A, C, B].
                    incomeList.addAll(list);
                    sortIncomeList();
                    // The whole list is redrawn because the sort can shift the positions of items
                    // that were already shown.
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }
        });
    }

    /**
     * 更新空列表视图
     */
    private void updateEmptyView() {
        Utils.listBackgroundVisible(incomeList.size(), findView(R.id.ll_rlv_background), "收支");
    }

    /**
     * 将类型为2的收支项移到列表末尾
     */
    private void sortIncomeList() {
        // Removing at index i shifts later items down by one, so i-- makes the loop check the same
        // index again. Both groups keep their order: [a, b(2), c(2), d] ends as [a, d, b, c].
        List<ShouZhi> typeTwoItems = new ArrayList<>();
        int i = 0;
        for (; i < incomeList.size(); i++) {
            ShouZhi item = incomeList.get(i);
            if ("2".equals(item.getType())) {
                typeTwoItems.add(item);
                incomeList.remove(i);
                i--;
            }
        }
        incomeList.addAll(typeTwoItems);
    }

    /**
     * 选中收支项变化时的回调
     *
     * @param selectList 选中的item的集合
     */
    @Override
    public void onSelectionChanged(List<ShouZhi> selectList) {
        // The unpaid amounts are added as floats and formatted once after the loop, so 10.5 plus
        // 20 gives 30.5 before StringUtil.formatMoneyString runs.
        if (selectList.size() > 0) {
            //选中了收支项
            float sum = 0f;
            for (ShouZhi item : selectList) {
                sum = sum + item.getUnpaidMoneyFloat();
            }
            String moneySum = StringUtil.formatMoneyString(sum);
            String selectString = context.getResources().getString(R.string.offline_income_select_sum, String.valueOf(selectList.size()), moneySum);
            selectSumView.setText(Html.fromHtml(selectString));
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.click_background_green);
        } else {
            //未选中
            String selectString = context.getResources().getString(R.string.offline_income_select_sum, "0", "0.00");
            selectSumView.setText(Html.fromHtml(selectString));
            nextButton.setEnabled(false);
            nextButton.setBackgroundColor(getResources().getColor(R.color.hui_dbdcdd));
        }
    }


}
