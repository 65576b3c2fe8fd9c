/*
 * Shows income and expenditure totals and a paged list of daily bills for a date range and an
 * optional department filter. initView binds the views, then initData sets the current month and
 * calls loadSummary; a successful summary calls autoRefresh, which the layout routes to
 * onRefreshRequest and loadFirstPage, while scrolling reaches loadNextPage through onLoadMore. The
 * three loaders share the loading flag, so only one request runs at a time. A summary asked for
 * during a request sets reloadPending and is replayed by runPendingReload once that request ends.
 * The date and department popups change startDate, endDate and departmentId and restart this chain
 * through loadSummary.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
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
import com.ralnedor.pms.adapter.AbstractBindAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.BillSummaryAmountBean;
import com.ralnedor.pms.bean.DayBillBean;
import com.ralnedor.pms.bean.PopupDepartmentBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDepartmentActionListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.popup.BillDatePopup;
import com.ralnedor.pms.popup.DepartmentPersonPopup;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易流水
 */

public class IncomeExpenditureBillActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {

    /**
     * Start of the range sent as payStartTime; initData sets it to the first day of the current
     * month and the date popup replaces it.
     */
    private Date startDate;
    /**
     * End of the range sent as payEndTime; both ends are compared with a popup choice so that
     * picking the range already shown sends no request.
     */
    private Date endDate;
    /**
     * Created by the first showDatePopup call and reused after that.
     */
    private BillDatePopup datePopup;
    private TextView dateView;
    private TextView incomeAmountView;
    private TextView expenditureAmountView;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    private TextView departmentView;
    /**
     * Created by the first showDepartmentPopup call and reused after that.
     */
    private DepartmentPersonPopup departmentPopup;
    /**
     * Empty means no department filter, and the requests then send an empty dptmIds array; the
     * value is also passed on to the detail screen.
     */
    private String departmentId = "";
    /**
     * True while a summary, first-page or next-page request is in flight; each loader checks it
     * and refuses to start while it is set.
     */
    private boolean loading = false;
    /**
     * Set only when loadSummary is refused because a request is running; runPendingReload clears
     * it and reruns loadSummary after that request ends, so a filter change made during a load
     * still takes effect.
     */
    private boolean reloadPending = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_tip_iv:
                // Each tap builds a new dialog from dialog_info; touching outside it or tapping
                // the ok view dismisses it.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setCanceledOnTouchOutside(true);
                View tipDialog = View.inflate(this, R.layout.dialog_info, null);
                TextView titleTv = (TextView) tipDialog.findViewById(R.id.title_tv);
                TextView contentTv = (TextView) tipDialog.findViewById(R.id.content_tv);
                titleTv.setText("说明");
                contentTv.setText("该收入为实际交易金额汇总，\n非结算金额");
                tipDialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(tipDialog);
                alertDialog.show();
                break;
            case R.id.rl_fhs_date:
                showDatePopup();
                break;
            case R.id.rl_fhs_department:
                showDepartmentPopup();
                break;
            case R.id.tv_rlv_again:
                // autoRefresh makes the layout call onRefreshRequest, so this reloads only the
                // list from page one and leaves the totals as they are.
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void showDepartmentPopup() {
        // Green text and arrow mark the filter as open; onDismiss and the choice callbacks switch
        // it back to black.
        setFilterText(departmentView, "", R.color.green_style);
        // The first tap builds the popup and shows it with show; later taps reuse it and drop it
        // down under the department text view.
        if (departmentPopup == null) {
            departmentPopup = new DepartmentPersonPopup(this, new PopupDepartmentActionListener() {
                @Override
                public void onBackToParentDepartment(PopupDepartmentBean department) {
                }

                @Override
                public void onThisDepartmentChosen(PopupDepartmentBean department) {
                    // The chosen department becomes the filter, and loadSummary fetches new totals
                    // and then the list.
                    departmentId = department.getDepartmentId();
                    setFilterText(departmentView, department.getDepartmentName(), R.color.black);
                    loadSummary();
                }

                @Override
                public void onPersonSelected(PopupDepartmentBean department) {
                }

                @Override
                public void onDepartmentSelected(PopupDepartmentBean department) {
                }

                @Override
                public void onReset() {
                    // Clearing the id removes the filter and puts the default label back.
                    departmentId = "";
                    setFilterText(departmentView, "部门", R.color.black);
                    loadSummary();
                }

                @Override
                public void onDismiss() {
                    setFilterText(departmentView, "", R.color.black);
                }
            });
            departmentPopup.show(findView(R.id.ll_filter), findView(R.id.v_fhs_background));
            // Person entries are hidden, so only a department can be chosen here.
            departmentPopup.setPeopleVisible(false);
        } else {
            departmentPopup.showAsDropDown(findView(R.id.tv_fhs_department));
        }
    }

    /**
     * 按列表数据条数显示或隐藏背景
     */
    private void updateEmptyView() {
        // The row count comes from getItemCount, which treats missing data as zero rows.
        Utils.listBackgroundVisible(getItemCount(), findViewById(R.id.ll_rlv_background), "收支流水");
    }

    @Override
    protected void initOnClickListener() {
        // Every clickable view is handled by this activity's onClick.
        findViewById(R.id.income_tip_iv).setOnClickListener(this);
        findViewById(R.id.rl_fhs_date).setOnClickListener(this);
        findViewById(R.id.rl_fhs_date).setOnClickListener(this);
        findViewById(R.id.rl_fhs_department).setOnClickListener(this);
        findViewById(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("交易流水");
    }

    @Override
    protected void initData() {
        // Sets up the list and loads the current month. refreshLayout and the text views must
        // already be assigned by initView.
        DayBillAdapter adapter = new DayBillAdapter(this, R.layout.item_income_expenditure_day_bill, new ArrayList<DayBillBean>());
        // Registering this activity as listener is what sends pull-to-refresh to loadFirstPage and
        // scrolling to loadNextPage.
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Totals show zero until the first summary response arrives.
        incomeAmountView.setText("0.00");
        expenditureAmountView.setText("0.00");
        dateView.setText(Utils.getCurrentYearMonth().replace("-", "."));
        Calendar monthStart = Calendar.getInstance();
        // First day of the current month; the time of day stays at the current time.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        startDate = monthStart.getTime();
        Calendar monthEnd = Calendar.getInstance();
        // getActualMaximum gives the length of the month, so the end is day 30 in a 30-day month
        // and day 31 in a 31-day month.
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = monthEnd.getTime();
        // Only the summary is requested here; its success handler starts the list load.
        loadSummary();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views must be assigned here, because initData and the loaders use them without
        // checks.
        View rootView = View.inflate(this, R.layout.activity_income_expenditure_bill, null);
        addViewToParentLayout(rootView);
        dateView = (TextView) rootView.findViewById(R.id.tv_fhs_date);
        departmentView = (TextView) rootView.findViewById(R.id.tv_fhs_department);
        incomeAmountView = (TextView) rootView.findViewById(R.id.income_amount_tv);
        expenditureAmountView = (TextView) rootView.findViewById(R.id.expenditure_amount_tv);
        refreshLayout = (PullRefreshSwipeRefreshLayout) rootView.findViewById(R.id.srl_rlv_refresh);
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 统计
     */
    private void loadSummary() {
        // A busy call is queued, not dropped: reloadPending makes the completion of the running
        // request call this method again.
        if (loading) {
            reloadPending = true;
            ToastUtil.showToast("加载中，请稍后重试！");
            return;
        }
        loading = true;
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        // An empty id produces an empty dptmIds array, not a missing key.
        if (!TextUtils.isEmpty(departmentId)) {
            array.add(departmentId);
        }
        object.put("dptmIds", array);
        object.put("payStartTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(startDate));
        object.put("payEndTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(endDate));
        AbHttpManager.getInstance().post(this, ApiUrls.BILL_SUMMARY_AMOUNT, object, true, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // Once the activity is finishing, the response is ignored and loading stays set,
                // so nothing else starts.
                if (isFinishing()) {
                    return;
                }
                // On failure the totals keep their previous text and the list is not refreshed;
                // only a queued reload runs.
                loading = false;
                runPendingReload();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                TypeToken<ResultObj<BillSummaryAmountBean>> type = new TypeToken<ResultObj<BillSummaryAmountBean>>() {
                };
                ResultObj<BillSummaryAmountBean> resultObj = JSON.parseObject(result, type.getType());
                BillSummaryAmountBean data = resultObj.getResult();
                if (data != null) {
                    // The two income parts are added exactly as BigDecimal and converted to float
                    // only for formatting; for example 120.5 offline plus 79.5 online is shown as
                    // the formatted 200.
                    BigDecimal offlineIncome = new BigDecimal(data.offlineIncome);
                    BigDecimal onlineIncome = new BigDecimal(data.onlineIncome);
                    incomeAmountView.setText(StringUtil.formatMoneyString(offlineIncome.add(onlineIncome).floatValue()));
                    expenditureAmountView.setText(StringUtil.formatMoneyString(data.offlineExpenditure));
                }
                // loading has to be cleared before either branch, because both of them start a
                // request that checks it.
                loading = false;
                // A queued reload means the filters changed during this request, so the totals are
                // fetched again and the list refresh comes from that later summary.
                if (reloadPending) {
                    runPendingReload();
                } else {
                    // autoRefresh leads to onRefreshRequest and loadFirstPage, so the list loads
                    // after the totals for the same filters.
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Unlike loadSummary, a busy call here is not queued; finishRefresh stops the spinner that
        // the layout started.
        if (loading) {
            ToastUtil.showToast("加载中，请稍后重试！");
            refreshLayout.finishRefresh();
            return;
        }
        loading = true;
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(departmentId)) {
            array.add(departmentId);
        }
        object.put("dptmIds", array);
        object.put("payStartTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(startDate));
        object.put("payEndTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(endDate));
        // Pages hold 10 rows, and a refresh always asks for page 1.
        object.put("pageSize", "10");
        object.put("pageNo", "1");
        AbHttpManager.getInstance().post(this, ApiUrls.DAY_BILL_LIST, object, true, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                loading = false;
                refreshLayout.finishRefresh();
                updateEmptyView();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                runPendingReload();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                TypeToken<ResultArray<DayBillBean>> type = new TypeToken<ResultArray<DayBillBean>>() {
                };
                ResultArray<DayBillBean> resultObj = JSON.parseObject(result, type.getType());
                List<DayBillBean> data = resultObj.getResultList();
                // A null list leaves the current rows in place; a non-null one replaces them all.
                if (data != null) {
                    refreshLayout.setNewData(data);
                }
                loading = false;
                // The parsed result object is passed to the layout's handleResult after the rows
                // are set.
                refreshLayout.handleResult(resultObj.getResult());
                refreshLayout.finishRefresh();
                updateEmptyView();
                // Runs a summary reload that was queued while this page was loading.
                runPendingReload();
            }
        });
    }

    private int getItemCount() {
        if(refreshLayout.getData() == null){
            return 0;
        }
        return refreshLayout.getData().size();
    }

    private void runPendingReload() {
        // Only loadSummary sets this flag, so the rerun fetches the totals first and then
        // refreshes the list through its success path.
        if (reloadPending) {
            reloadPending = false;
            loadSummary();
        }
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        if (loading) {
            ToastUtil.showToast("加载中，请稍后重试！");
            refreshLayout.finishLoadMore();
            return;
        }
        loading = true;
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(departmentId)) {
            array.add(departmentId);
        }
        object.put("dptmIds", array);
        object.put("payStartTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(startDate));
        object.put("payEndTime", Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(endDate));
        object.put("pageSize", "10");
        // The page number comes from the layout, which tracks how far the list has been paged.
        object.put("pageNo", refreshLayout.getPageNo());
        AbHttpManager.getInstance().post(this, ApiUrls.DAY_BILL_LIST, object, true, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                if (isFinishing()) {
                    return;
                }
                loading = false;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                runPendingReload();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                TypeToken<ResultArray<DayBillBean>> type = new TypeToken<ResultArray<DayBillBean>>() {
                };
                ResultArray<DayBillBean> resultObj = JSON.parseObject(result, type.getType());
                List<DayBillBean> data = resultObj.getResultList();
                if (data != null) {
                    // addData appends the page to the rows already shown, while loadFirstPage
                    // replaces them with setNewData.
                    refreshLayout.addData(data);
                }
                loading = false;
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultObj.getResult());
                // Runs a summary reload that was queued while this page was loading.
                runPendingReload();
            }
        });
    }

    /**
     * Binds one DayBillBean per row and opens that day's detail screen when a row is tapped.
     */
    class DayBillAdapter extends AbstractBindAdapter<DayBillBean, BaseViewHolder> implements View.OnClickListener {

        public DayBillAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DayBillBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DayBillBean item) {
            // Formatted strings are cached on the bean, so a recycled row reuses them and does not
            // format the date and amounts again on every bind.
            if(item.payDateDisplay == null){
                item.payDateDisplay = Utils.formatMonthDay(item.payDate);
            }
            holder.setText(R.id.item_day_bill_date_tv, item.payDateDisplay);
            if(item.incomeDisplay == null){
                item.incomeDisplay = StringUtil.formatMoneyString(item.income);
            }
            holder.setText(R.id.item_day_bill_income_tv, item.incomeDisplay);
            if(item.expenseDisplay == null){
                item.expenseDisplay = StringUtil.formatMoneyString(item.expense);
            }
            holder.setText(R.id.item_day_bill_expenditure_tv, item.expenseDisplay);
            // The tag carries the bean to onClick, because one listener serves all rows.
            holder.itemView.setTag(item);
        }

        @Override
        public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
            // One shared listener is attached when the holder is created, not on every bind.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DayBillBean bill = (DayBillBean) v.getTag();
            Intent intent = new Intent(IncomeExpenditureBillActivity.this, IncomeExpenditureBillItemActivity.class);
            intent.putExtra("DayBillBean", bill);
            // departmentId starts as an empty string but can become null if a chosen department
            // has no id; in that case the extra is left out.
            if (departmentId != null) {
                intent.putExtra("buMenId", departmentId);
            }
            startActivity(intent);
            //交易流水 > 进入流水详情
            MobclickAgent.onEvent(getApplicationContext(), "Transactionrecords_list");
        }
    }

    private void showDatePopup() {
        setFilterText(dateView, "", R.color.green_style);
        if (datePopup == null) {
            datePopup = new BillDatePopup(this, findView(R.id.v_fhs_background), new BillDatePopup.OnDateSelectedListener() {

                @Override
                public void onDateSelected(String date) {
                    // The choice is skipped only when both ends of the current range fall in the
                    // chosen month, so a range lying inside one month counts as that month.
                    if (date.equals(Utils.getThreadSafeSimpleDateFormat_yyyyMM().format(startDate))
                            && date.equals(Utils.getThreadSafeSimpleDateFormat_yyyyMM().format(endDate))) {
                        //选中的时间与当前展示的一样，不执行请求
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // If parsing fails, the calendar keeps the current time, so the current
                        // month is used.
                        calendar.setTime(Utils.getThreadSafeSimpleDateFormat_yyyyMM().parse(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Setting day 1 and then the actual maximum turns the chosen month into its
                    // full range, for example 28 or 29 days for February depending on the year.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    startDate = calendar.getTime();
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    endDate = calendar.getTime();

                    // The summary is requested before the label changes; if a load is running, the
                    // request is queued through reloadPending.
                    loadSummary();

                    setFilterText(dateView, date.replace("-", "."), R.color.black);
                }

                @Override
                public void onRangeSelected(String start, String end) {
                    // Both ends must equal the current range, formatted with the same formatter
                    // that parses them below, for the choice to be ignored.
                    if (start.equals(Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(startDate))
                            && end.equals(Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(endDate))) {
                        //选中的时间与当前展示的一样，不执行请求
                        return;
                    }
                    try {
                        // start is parsed before end, so if only end fails to parse, startDate is
                        // already updated while endDate keeps its previous value.
                        startDate = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().parse(start);
                        endDate = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().parse(end);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    loadSummary();
                    // The label shows both ends with dots in place of dashes, joined by a dash.
                    setFilterText(dateView, start.replace("-", ".") + "-" + end.replace("-", "."), R.color.black);
                }

                @Override
                public void onDismiss() {
                    setFilterText(dateView, "", R.color.black);
                }
            });
            // Both branches show the popup in the same way, below the filter bar.
            datePopup.showBelow(findView(R.id.ll_filter));
        } else {
            datePopup.showBelow(findView(R.id.ll_filter));
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event passed here closes the activity.
        finish();
    }

    /**
     * 设置筛选条件的内容
     */
    private void setFilterText(TextView view, String content, int color) {
        // Empty content keeps the current text, so the open and dismiss calls change only the
        // color and the icon.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }

        Drawable sanjiaoIcon;
        // Black selects the grey arrow; any other color selects the green one.
        if (color == R.color.black) {
            sanjiaoIcon = getResources().getDrawable(R.drawable.sajiao_hui);
        } else {
            sanjiaoIcon = getResources().getDrawable(R.drawable.sanjiao_lv);
        }
        // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
        // minimum size first.
        sanjiaoIcon.setBounds(0, 0, sanjiaoIcon.getMinimumWidth(), sanjiaoIcon.getMinimumHeight());
        view.setCompoundDrawables(null, null, sanjiaoIcon, null);
        view.setTextColor(ColorUtil.getColor(color));
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        // Pull-to-refresh, autoRefresh and the retry view all end here and reload page one.
        loadFirstPage();
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Called by the layout when the user scrolls to the end of the list.
        loadNextPage();
    }
}
