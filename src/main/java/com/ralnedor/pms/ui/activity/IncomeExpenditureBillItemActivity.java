/*
 * Shows the bill entries for one day, taken from the DayBillBean and department id passed in the
 * Intent, with three drop-down filters for funding path, bill type and payment method. Each filter
 * TextView keeps its current choice as a ClickBean tag, and every request reads those tags.
 * loadSummary fetches the day's income and expense totals and, on success, calls autoRefresh on
 * the list, which reaches loadFirstPage. Scrolling to the end calls loadNextPage. A single loading
 * flag lets only one of these requests run at a time. Picking a new filter value starts the chain
 * again from loadSummary.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.BillSummaryAmountBean;
import com.ralnedor.pms.bean.BillSummaryItemBean;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.bean.DayBillBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupValueDismissListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.ZiDianRequest;
import com.ralnedor.pms.adapter.AbstractBindAdapter;
import com.ralnedor.pms.popup.DictionaryPopup;
import com.ralnedor.pms.popup.RecyclerPopupWindow;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收支流水-某一天账单列表
 *
 */
public class IncomeExpenditureBillItemActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout
        .RefreshLoadMoreListener {
    private TextView fundingPathView;
    private TextView billTypeView;
    private TextView payMethodView;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private TextView dateView;
    private TextView summaryView;
    /**
     * The chosen day; its payDate is sent as both the start and end time, so every request covers
     * just that day.
     */
    private DayBillBean billBean;
    /**
     * getStringExtra may replace the empty default with null, which the TextUtils.isEmpty checks
     * treat the same as empty, so no department id is sent.
     */
    private String departmentId = "";

    /**
     * Shared by loadSummary, loadFirstPage and loadNextPage. It is set before each post and
     * cleared in both callbacks, except when the activity is finishing.
     */
    private boolean loading = false;
    /**
     * Shared singleton that holds the dictionary lists for payment types and other charges.
     * initData asks it to fetch both, and onClick reads them.
     */
    private ZiDianRequest zidianRequest = ZiDianRequest.getInstance();

    /**
     * Fetches the totals for the day with the current filters, then starts a first-page reload of
     * the list. If a request is already running, it only shows a toast, so a filter change made
     * during a load does not reach the server.
     */
    private void loadSummary() {
        if (loading) {
            ToastUtil.showToast("加载中，请稍后重试！");
            return;
        }

        loading = true;

        JSONObject jo = new JSONObject();
        JSONArray dptmIds = new JSONArray();
        if (!TextUtils.isEmpty(departmentId)) {
            dptmIds.add(departmentId);
        }
        // An empty array means all departments. The same pattern repeats for every filter array
        // below.
        jo.put("dptmIds", dptmIds);
        jo.put("payStartTime", billBean.payDate);
        jo.put("payEndTime", billBean.payDate);
        JSONArray fundingPaths = new JSONArray();
        // The tag is set in initView and replaced only by a chosen ClickBean, so it is never
        // null once the views exist. This method relies on initView having run first. An
        // empty id means "all" and sends an empty array.
        ClickBean clickBean = (ClickBean) fundingPathView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            fundingPaths.add(clickBean.getId());
        }
        jo.put("fundingPaths", fundingPaths);

        JSONArray expenseTypeIds = new JSONArray();
        clickBean = (ClickBean) billTypeView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            expenseTypeIds.add(clickBean.getId());
        }
        jo.put("expenseTypeIds", expenseTypeIds);

        JSONArray payMethodIds = new JSONArray();
        clickBean = (ClickBean) payMethodView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            payMethodIds.add(clickBean.getId());
        }
        jo.put("payMethodIds", payMethodIds);

        AbHttpManager.getInstance().post(this, ApiUrls.BILL_ITEM_SUMMARY, jo, true, new HttpCallback() {

            @Override
            public void onFailure(String msg) {
                // Once the activity is finishing, the views are not touched and loading stays
                // true. Nothing else runs on this screen afterwards.
                if (isFinishing()) {
                    return;
                }
                // On failure only the flag is cleared. The summary text and the list stay as they
                // were, and no list refresh follows.
                loading = false;
            }

            @Override
            public void onSuccess(final String msg) {
                if (isFinishing()) {
                    return;
                }

                ResultObj<BillSummaryAmountBean> resultObj = JSON.parseObject(msg,
                        new TypeToken<ResultObj<BillSummaryAmountBean>>() {
                        }.getType());
                BillSummaryAmountBean summaryAmountBean = resultObj.getResult();
                if (summaryAmountBean != null) {
                    // The online and offline income values are added as BigDecimal, then turned
                    // into a float for formatting. For example, 12.5 and 7.5 become 20.0 before
                    // StringUtil.formatMoneyString runs. Expenditure uses only the offline figure.
                    BigDecimal offlineIncome = new BigDecimal(summaryAmountBean.offlineIncome);
                    BigDecimal onlineIncome = new BigDecimal(summaryAmountBean.onlineIncome);
                    String income = StringUtil.formatMoneyString(offlineIncome.add(onlineIncome).floatValue());
                    String expenditure = StringUtil.formatMoneyString(summaryAmountBean.offlineExpenditure);
                    summaryView.setText("收入" + income + " / 支出" + expenditure);
                }
                // loading must be cleared before autoRefresh. Otherwise the refresh that reaches
                // loadFirstPage would hit the guard and be turned away with a toast.
                loading = false;
                refreshLayout.autoRefresh();
            }

        });
    }

    /**
     * Replaces the list with page 1 for the current filters. On the busy path it still calls
     * finishRefresh, so the pull-to-refresh spinner does not stay visible.
     */
    private void loadFirstPage() {
        if (loading) {
            ToastUtil.showToast("加载中，请稍后重试！");
            refreshLayout.finishRefresh();
            return;
        }

        loading = true;

        JSONObject jo = new JSONObject();
        JSONArray dptmIds = new JSONArray();
        if (!TextUtils.isEmpty(departmentId)) {
            dptmIds.add(departmentId);
        }
        jo.put("dptmIds", dptmIds);

        jo.put("payStartTime", billBean.payDate);
        jo.put("payEndTime", billBean.payDate);

        JSONArray fundingPaths = new JSONArray();
        ClickBean clickBean = (ClickBean) fundingPathView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            fundingPaths.add(clickBean.getId());
        }
        jo.put("fundingPaths", fundingPaths);

        JSONArray expenseTypeIds = new JSONArray();
        clickBean = (ClickBean) billTypeView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            expenseTypeIds.add(clickBean.getId());
        }
        jo.put("expenseTypeIds", expenseTypeIds);

        JSONArray payMethodIds = new JSONArray();
        clickBean = (ClickBean) payMethodView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            payMethodIds.add(clickBean.getId());
        }
        jo.put("payMethodIds", payMethodIds);

        // Page size and page number go as strings. This request is always for page 1, with 10
        // rows.
        jo.put("pageSize", "10");
        jo.put("pageNo", "1");

        AbHttpManager.getInstance().post(this, ApiUrls.BILL_ITEM_LIST, jo, true, new HttpCallback() {

            @Override
            public void onFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                loading = false;
                refreshLayout.finishRefresh();
                updateEmptyView();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(final String msg) {
                if (isFinishing()) {
                    return;
                }

                ResultArray<BillSummaryItemBean> resultArray = JSON.parseObject
                        (msg, new TypeToken<ResultArray<BillSummaryItemBean>>() {
                        }.getType());
                List<BillSummaryItemBean> resultList = resultArray.getResultList();
                // A null result list leaves the current rows in place rather than clearing them.
                if (resultList != null) {
                    refreshLayout.setNewData(resultList);
                }
                loading = false;
                refreshLayout.handleResult(resultArray.getResult());
                refreshLayout.finishRefresh();
                // Runs after the data is set or after a failure, so the empty-state view matches
                // the rows actually shown.
                updateEmptyView();
            }

        });
    }

    /**
     * Counts the rows in a null-safe way. A missing list counts as 0, which makes the empty-state
     * view show.
     */
    private int getItemCount() {
        if (refreshLayout.getData() == null) {
            return 0;
        } else {
            return refreshLayout.getData().size();
        }
    }

    /**
     * Appends the next page for the same filters as loadFirstPage. The page number comes from
     * refreshLayout, which keeps track of paging. Unlike the first page, neither callback updates
     * the empty-state view.
     */
    private void loadNextPage() {
        if (loading) {
            ToastUtil.showToast("加载中，请稍后重试！");
            refreshLayout.finishLoadMore();
            return;
        }

        loading = true;

        JSONObject jo = new JSONObject();
        JSONArray dptmIds = new JSONArray();
        if (!TextUtils.isEmpty(departmentId)) {
            dptmIds.add(departmentId);
        }
        jo.put("dptmIds", dptmIds);
        jo.put("payStartTime", billBean.payDate);
        jo.put("payEndTime", billBean.payDate);
        JSONArray fundingPaths = new JSONArray();
        ClickBean clickBean = (ClickBean) fundingPathView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            fundingPaths.add(clickBean.getId());
        }
        jo.put("fundingPaths", fundingPaths);

        JSONArray expenseTypeIds = new JSONArray();
        clickBean = (ClickBean) billTypeView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            expenseTypeIds.add(clickBean.getId());
        }
        jo.put("expenseTypeIds", expenseTypeIds);

        JSONArray payMethodIds = new JSONArray();
        clickBean = (ClickBean) payMethodView.getTag();
        if (!TextUtils.isEmpty(clickBean.getId())) {
            payMethodIds.add(clickBean.getId());
        }
        jo.put("payMethodIds", payMethodIds);

        jo.put("pageSize", "10");
        // Only this value differs from the first-page request body, so the filter fields must stay
        // in step with loadFirstPage.
        jo.put("pageNo", refreshLayout.getPageNo());

        AbHttpManager.getInstance().post(this, ApiUrls.BILL_ITEM_LIST, jo, true, new HttpCallback() {

            @Override
            public void onFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                loading = false;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(final String msg) {
                if (isFinishing()) {
                    return;
                }

                ResultArray<BillSummaryItemBean> resultArray = JSON.parseObject
                        (msg, new TypeToken<ResultArray<BillSummaryItemBean>>() {
                        }.getType());
                List<BillSummaryItemBean> resultList = resultArray.getResultList();
                if (resultList != null) {
                    // addData appends to the list, while the first page uses setNewData to replace
                    // it.
                    refreshLayout.addData(resultList);
                }
                loading = false;
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }

        });
    }

    private void updateEmptyView() {
        // Shows or hides the background view inside ll_rlv_background based on the row count, with
        // the screen label passed as text.
        Utils.listBackgroundVisible(getItemCount(), findViewById(R.id.ll_rlv_background), "收支流水");
    }

    /**
     * Each header opens a popup of ClickBeans whose first entry has an empty id, meaning "all".
     * The popup reports the chosen position, and that position indexes into the list built here,
     * so the order of entries matters.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fhs_mode_of_payment:
                List<DictionaryBean> paymentTypeList = zidianRequest.getPaymentTypeList();
                // If the dictionary is not loaded yet, this asks for it and tells the user to tap
                // again. No popup opens on this tap.
                if (paymentTypeList.size() == 0) {
                    zidianRequest.getZiDian(this, "支付类型");
                    showToast("正在获取支付方式!");
                    return;
                }

                // Two fixed online entries, with ids 1 and 2, come before the dictionary's payment
                // types.
                List<ClickBean> clickBeanList = new ArrayList<>();
                clickBeanList.add(new ClickBean("", getString(R.string.all)));
                clickBeanList.add(new ClickBean("1", "线上支付宝"));
                clickBeanList.add(new ClickBean("2", "线上微信"));
                for (DictionaryBean dictionaryBean : paymentTypeList) {
                    clickBeanList.add(new ClickBean(dictionaryBean.getId(), dictionaryBean.getKey()));
                }

                showFilterPopup((ClickBean) payMethodView.getTag(), clickBeanList, payMethodView);
                break;

            case R.id.rl_fhs_zhangdanleixing:
                List<DictionaryBean> otherChargesTypes = zidianRequest.getOtherChargesList();
                if (otherChargesTypes.size() == 0) {
                    zidianRequest.getZiDian(this, "其他费用");
                    showToast("正在获取账单类型!");
                    return;
                }

                List<DictionaryBean> payTypeList = new ArrayList<>();
                List<DictionaryBean> incomeTypeList = new ArrayList<>();
                // DictionaryPopup.split divides the other-charges dictionary into two lists.
                // Expense types are listed first, then income types, after "all".
                DictionaryPopup.split(otherChargesTypes, payTypeList, incomeTypeList);

                List<ClickBean> beanList = new ArrayList<>();
                beanList.add(new ClickBean("", getString(R.string.all)));
                for (DictionaryBean dictionaryBean : payTypeList) {
                    beanList.add(new ClickBean(dictionaryBean.getId(), dictionaryBean.getKey()));
                }
                for (DictionaryBean dictionaryBean : incomeTypeList) {
                    beanList.add(new ClickBean(dictionaryBean.getId(), dictionaryBean.getKey()));
                }

                showFilterPopup((ClickBean) billTypeView.getTag(), beanList, billTypeView);
                break;

            case R.id.rl_fhs_zijintujing:
                // The funding-path choices are fixed here and need no dictionary. Their ids are 1,
                // 3 and 4, and an empty id means all paths.
                List<ClickBean> clickBeanLists = new ArrayList<>();
                clickBeanLists.add(new ClickBean("", getString(R.string.all)));
                clickBeanLists.add(new ClickBean("1", "线上收入"));
                clickBeanLists.add(new ClickBean("3", "线下收入"));
                clickBeanLists.add(new ClickBean("4", "线下支出"));
                showFilterPopup((ClickBean) fundingPathView.getTag(), clickBeanLists, fundingPathView);
                break;

        }
    }

    /**
     * Needs initView to have run first, because it uses refreshLayout and the filter views. The
     * Intent must carry a DayBillBean, since its fields are read here with no null check.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        billBean = intent.getParcelableExtra("DayBillBean");
        departmentId = intent.getStringExtra("buMenId");

        BillItemAdapter adapter = new BillItemAdapter(this, R.layout.item_key_value_view, new ArrayList<BillSummaryItemBean>());
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Only the first dash becomes 月, then 日 is added. A value like 05-12 becomes 05月12日.
        dateView.setText(billBean.payDateDisplay.replaceFirst("-", "月") + "日");
        // Shows the totals passed in straight away. loadSummary replaces them once the server
        // answers.
        summaryView.setText("收入" + billBean.incomeDisplay + " / 支出" + billBean.expenseDisplay);

        // This single call loads both the totals and the first page, because a successful summary
        // starts the list refresh.
        loadSummary();

        // Fetches both dictionaries ahead of time, so the bill-type and payment-method popups
        // usually have data on the first tap.
        zidianRequest.getZiDian(this, "其他费用");
        zidianRequest.getZiDian(IncomeExpenditureBillItemActivity.this, "支付类型");
    }

    @Override
    protected void initOnClickListener() {
        findViewById(R.id.rl_fhs_zijintujing).setOnClickListener(this);
        findViewById(R.id.rl_fhs_zhangdanleixing).setOnClickListener(this);
        findViewById(R.id.rl_fhs_mode_of_payment).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("交易流水");
    }

    /**
     * Inflates the layout into the base activity's parent layout and finds the views. It also
     * gives each filter view its starting tag, which the loaders cast without a null check.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_income_expenditure_bill_item, null);
        addViewToParentLayout(view);

        fundingPathView = view.findViewById(R.id.tv_fhs_zijintujing);
        billTypeView = view.findViewById(R.id.tv_fhs_zhangdanleixing);
        payMethodView = view.findViewById(R.id.tv_fhs_mode_of_payment);

        // Each starting tag is "all" with an empty id, so the first requests send empty filter
        // arrays.
        fundingPathView.setTag(new ClickBean("", getString(R.string.all)));
        billTypeView.setTag(new ClickBean("", getString(R.string.all)));
        payMethodView.setTag(new ClickBean("", getString(R.string.all)));

        dateView = view.findViewById(R.id.bill_detail_bill_item_date_tv);
        summaryView = view.findViewById(R.id.bill_detail_bill_item_summary_tv);
        refreshLayout = view.findViewById(R.id.srl_rlv_refresh);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refresh) {
        loadFirstPage();
    }

    /**
     * Finishes the activity for whatever key event the base class sends here.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refresh) {
        loadNextPage();
    }

    /**
     * Turns the anchor green while the popup is open and returns it to black when the popup is
     * dismissed. selected is the anchor's tag when the popup opened, and it is used to skip
     * reloads when the user picks the same choice again.
     */
    private void showFilterPopup(final ClickBean selected, final List<ClickBean> items, final TextView anchor) {
        setFilterText(anchor, "", R.color.green_style);
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this, findView(R.id.v_fhs_background), new
                PopupValueDismissListener() {

                    @Override
                    public void onValueSelected(String key, String value, int pos) {
                        // pos indexes into items, the same list given to addItems below, so the
                        // two must hold the same entries in the same order.
                        ClickBean clickBean = items.get(pos);
                        // Picking the current choice does nothing more. The filter stays the same
                        // and no request is sent.
                        if (clickBean.getId().equals(selected.getId())) {
                            return;
                        }
                        // Choosing "all" puts the header's own label back in place of the word
                        // "all". The label is picked by which anchor view opened the popup.
                        if (TextUtils.isEmpty(clickBean.getId())) {
                            switch (anchor.getId()) {
                                case R.id.tv_fhs_mode_of_payment:
                                    value = getString(R.string.mode_of_payment);
                                    break;

                                case R.id.tv_fhs_zhangdanleixing:
                                    value = getString(R.string.zhangdanleixing);
                                    break;

                                case R.id.tv_fhs_zijintujing:
                                    value = getString(R.string.zijintujing);
                                    break;
                            }
                        }
                        setFilterText(anchor, value, R.color.black);
                        // The new tag must be set before loadSummary, because the request reads
                        // the filters from these tags.
                        anchor.setTag(clickBean);
                        loadSummary();
                    }

                    @Override
                    public void onDismiss() {
                        setFilterText(anchor, "", R.color.black);
                    }
                });
        popupWindow.addItems(items);
        // Marks the current choice in the popup by its id. An empty id marks "all".
        popupWindow.setSelectedId(selected.getId());
        popupWindow.showDropDown(anchor);
    }

    /**
     * An empty content string leaves the text unchanged and updates only the colour and arrow.
     * Black gets the grey arrow, and any other colour gets the green one.
     */
    private void setFilterText(TextView textView, String content, int color) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        }

        Drawable drawable;
        if (color == R.color.black) {
            drawable = getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            drawable = getResources().getDrawable(R.drawable.sanjiao_lv);
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(ColorUtil.getColor(color));
    }

    /**
     * One click listener is shared by all rows. convert stores each row's bean in its item view's
     * tag, and onClick reads it back from there to open the detail screen by id.
     */
    class BillItemAdapter extends AbstractBindAdapter<BillSummaryItemBean, BaseViewHolder> implements View.OnClickListener {

        public BillItemAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<BillSummaryItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            BillSummaryItemBean itemBean = (BillSummaryItemBean) v.getTag();

            Intent intent = new Intent(IncomeExpenditureBillItemActivity.this, IncomeExpenditureBillDetailActivity
                    .class);
            intent.putExtra("id", itemBean.id);
            startActivity(intent);
            MobclickAgent.onEvent(getApplicationContext(), "Transactionrecords_detail");
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BillSummaryItemBean itemBean) {
            helper.setText(R.id.item_key_value_view_key_tv, itemBean.expenseTypeNames);
            // A confirmStatus of 2 makes the amount grey, whatever the funding path. Otherwise
            // paths 1 and 3 are green and any other path is red.
            if (itemBean.confirmStatus == 2) {
                helper.setTextColor(R.id.item_key_value_view_value_tv, getResources().getColor(R.color.hui999999));
            } else if (itemBean.fundingPath == 1 || itemBean.fundingPath == 3) {
                helper.setTextColor(R.id.item_key_value_view_value_tv, getResources().getColor(R.color.green_25c37a));
            } else {
                helper.setTextColor(R.id.item_key_value_view_value_tv, getResources().getColor(R.color.holo_red_dark));
            }

            // The signed text is built once and stored on the bean, so later rebinding reuses it.
            // Paths 1 and 3 get a "+" in front of the formatted amount, and other paths get a "-".
            if (itemBean.billAmountDisplay == null) {
                String amountText = StringUtil.formatMoneyString(itemBean.billAmount);
                if (itemBean.fundingPath == 1 || itemBean.fundingPath == 3) {//资金通道：线上账户：1，3:线下
                    itemBean.billAmountDisplay = "+" + amountText;
                } else {
                    itemBean.billAmountDisplay = "-" + amountText;
                }
            }
            helper.setText(R.id.item_key_value_view_value_tv, itemBean.billAmount);
            helper.setText(R.id.item_key_value_view_value_tv, itemBean.billAmountDisplay);
            helper.setText(R.id.item_key_value_view_detail_tv, itemBean.houseAddress);
            helper.setVisible(R.id.item_key_value_view_detail_tv, !TextUtils.isEmpty(itemBean.houseAddress));

            // Gives the item view this row's bean. The shared onClick reads it from there, so it
            // must be set on every bind.
            helper.itemView.setTag(itemBean);
        }

    }

}
