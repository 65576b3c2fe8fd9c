/*
 * Shows the signed-in user's monthly attendance summary as a list, with a picker for the current
 * month and the five before it. initData builds the header, profile area and adapter, fills the
 * month list and the selected year and month, then starts a pull-to-refresh. onRefresh guards with
 * canRefresh and calls loadLeaveStatistics, whose callbacks replace the rows, update the shift
 * time label and call stopRefreshing so the next refresh can run. Picking a month stores its year
 * and month and triggers the same refresh. The shift time label is written both from the host
 * activity's cached ClockStyle and from each statistics response, and the last one to run wins.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.ClockStyle;
import com.ralnedor.pms.bean.Count;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.Times;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PopupDismissListener;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AttendancePunchClockActivity;
import com.ralnedor.pms.ui.activity.AttendanceRecordActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.adapter.CountAdapter;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.dialog.RightSidePullDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LeaveStatisticsFragment extends BaseFragment2 implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CountAdapter adapter;
    private LoadMore loadMore;
    /**
     * Rows shown by the adapter. Each successful load points this field at a new list object and
     * hands that list to the adapter through setNewData.
     */
    private List<Count> countList = new ArrayList<>();
    /**
     * False from the moment a statistics request is sent until stopRefreshing runs, so a second
     * pull cannot start an overlapping request.
     */
    private boolean canRefresh = true;
    /**
     * First five characters of the shift start and end times, joined into the tv_ch_time label.
     * Both start empty, so the label reads " - " until a source supplies them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Six month entries, newest first, built by initMonthList and offered by showMonthPicker.
     */
    private List<Times> timesList = new ArrayList<>();
    /**
     * Year and month sent with each statistics request, as unpadded decimal strings (March is
     * "3"). initMonthList sets them to the current month and the picker changes them.
     */
    private String selectedYear = "";
    private String selectedMonth = "";

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_statistics;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initData() {
        // 设置沉侵状态栏
        Utils.setStatusBar(findView(R.id.v_fc_status_bar));
        // Plain TextView added as the adapter's header row. Its width wraps the content and its
        // height is fixed to px_60.
        TextView header = new TextView(getActivity());
        header.setTextColor(ColorUtil.getColor(R.color.hui999999));
        header.setTextSize(12);
        header.setPadding(getDimensionPx(R.dimen.px_30), 0, 0, 0);
        header.setText("考勤月度总会");
        header.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.height = getDimensionPx(R.dimen.px_60);
        header.setLayoutParams(params);

        findTextView(R.id.tv_ch_dates).setText(DateUtils.getThis(DateFormats.YYYY_MM_CN)); // 当前日期
        loadClockStyle(); // 获取员工考勤时间
        // A picture that passes both the non-empty and the URL checks is loaded remotely.
        // Otherwise gender "1" picks the male drawable, and any other value, including null, picks
        // the other drawable. Without a current user this whole block is skipped.
        if (BaseApplication.getCurrentUser() != null) {
            User user = BaseApplication.getCurrentUser();
            if (StringUtil.isNotEmpty(user.getPic()) && StringUtil.isUrl(user.getPic())) {
                GlideUtils.setImageView(user.getPic(), findImageView(R.id.iv_ch_pic));
            } else {
                if ("1".equals(user.getGender())) {
                    findImageView(R.id.iv_ch_pic).setImageResource(R.drawable.pic_man);
                } else {
                    findImageView(R.id.iv_ch_pic).setImageResource(R.drawable.qy_item_nvperson);
                }
            }

            // A null or empty nickname shows the fixed placeholder name instead.
            if (user.getNickName() != null && !user.getNickName().equals("")) {
                findTextView(R.id.tv_ch_name).setText(user.getNickName());
            } else {
                findTextView(R.id.tv_ch_name).setText("未知姓名");
            }
        }
        // Runs while countList is still empty, so the empty background is set before the first
        // load.
        updateEmptyView();
        loadMore = new LoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the same list object as countList; later loads swap lists
        // through setNewData.
        adapter = new CountAdapter(context, R.layout.item_leave_statistics, countList);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(header);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false); // 下载加载
        refreshLayout.setOnRefreshListener(this); // 刷新监听
        adapter.setOnItemClickListener(this);
        // Must run before autoRefresh, because it sets selectedYear and selectedMonth, which the
        // first request sends.
        initMonthList();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
        // Re-reads the cached clock style each time the fragment becomes visible. The time label
        // follows the host activity's value until a statistics response overwrites it.
        loadClockStyle(); // 获取员工考勤时间
    }

    @Override
    protected void bindListeners() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        findView(R.id.iv_fc_calendar).setOnClickListener(this);
        findView(R.id.iv_fc_back).setOnClickListener(this);
        findView(R.id.ll_ch_dates).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again: // 重新加载
                refreshLayout.autoRefresh();
                break;
            case R.id.iv_fc_calendar: // 日历
                startActivity(new Intent(context, AttendanceRecordActivity.class));
                break;
            // Opens the picker over timesList; the chosen entry's text is written into
            // tv_ch_dates.
            case R.id.ll_ch_dates:
                showMonthPicker(timesList, findTextView(R.id.tv_ch_dates));
                break;
            case R.id.iv_fc_back:
                // Opens the side dialog with no Count item.
                showDetailDialog(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // While a request is pending, the spinner is stopped at once and canRefresh stays false;
        // with no network, stopRefreshing stops the spinner and resets canRefresh.
        if (!canRefresh) {
            this.refreshLayout.finishRefresh();
            return;
        }
        if (!Utils.isNetworkAvailable()) { // 没有网络直接隐藏刷新
            stopRefreshing();
            return;
        }
        canRefresh = false;
        loadLeaveStatistics();
    }

    /**
     * 获取统计列表
     */
    private void loadLeaveStatistics() {
        // loadMore is reset at the start of every request. After a response with a non-null list,
        // it receives isComplete with that response's result.
        loadMore.inItData();
        String url = ApiUrls.ATTENDANCE_STATISTICS;
        JSONObject obj = new JSONObject();
        // Both values are strings from initMonthList or the picker, for example month "3".
        obj.put("year", selectedYear);
        obj.put("month", selectedMonth);
        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The fragment may be detached by the time the response arrives; in that case no
                // view is touched.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取考勤统计列表返回：" + response);
                ResultArray<Count> res = JSON.parseObject(response, new TypeToken<ResultArray<Count>>() {
                }.getType());
                // clear() empties the old list object before countList is pointed at the
                // response's list. With a null list the rows stay empty.
                countList.clear();
                if (res.getResultList() != null) {
                    countList = res.getResultList();
                    loadMore.isComplete(res.getResult());
                }
                // The response is parsed a second time as a plain JSON object to read the plan
                // times. These overwrite the clock-style times, and an empty field leaves the
                // previous value. Example: "08:30:00" becomes "08:30".
                JSONObject result = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("result");
                if (StringUtil.isNotEmpty(result.getString("planstarttime"))) {
                    startTime = result.getString("planstarttime").substring(0, 5);
                }
                if (StringUtil.isNotEmpty(result.getString("planendtime"))) {
                    endTime = result.getString("planendtime").substring(0, 5);
                }
                findTextView(R.id.tv_ch_time).setText(startTime + " - " + endTime);
                // setNewData gives the adapter the new list. updateEmptyView then checks the size
                // of that same list, and stopRefreshing re-enables refreshing.
                adapter.setNewData(countList);
                updateEmptyView();
                stopRefreshing();
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                // On failure the rows are left as they were, the spinner stops and canRefresh is
                // reset so the user can retry.
                updateEmptyView();
                stopRefreshing();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    private void loadClockStyle() {
        // The host activity must be AttendancePunchClockActivity, or the cast throws
        // ClassCastException. The cached style's times replace startTime and endTime only when
        // they are non-empty.
        ClockStyle cache = ((AttendancePunchClockActivity) getActivity()).getClockStyle();
        String ruleId = "";
        if (StringUtil.isNotEmpty(cache.getId())) {
            ruleId = cache.getId();
        }
        if (StringUtil.isNotEmpty(cache.getStartTime())) {
            startTime = cache.getStartTime().substring(0, 5);
        }
        if (StringUtil.isNotEmpty(cache.getEndTime())) {
            endTime = cache.getEndTime().substring(0, 5);
        }
        findTextView(R.id.tv_ch_time).setText(startTime + " - " + endTime);
    }

    /**
     * 结束刷新
     */
    public void stopRefreshing() {
        // Resetting canRefresh here is what lets onRefresh send the next request. Both request
        // callbacks call this once they have updated the views.
        canRefresh = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * 更新空试图显示
     */
    private void updateEmptyView() {
        // Passes the current size of countList, the background view and the label text to
        // Utils.listBackgroundVisible.
        Utils.listBackgroundVisible(countList.size(), findView(R.id.ll_rlv_background), "统计");
    }

    private void initMonthList() {
        // Builds six entries going backwards from the current month. After January, month reaches
        // 0 and wraps to December of the previous year before the next entry is made. Example:
        // current month 3 gives months 3, 2, 1, then 12, 11, 10 of the year before.
        timesList.clear();
        String thisDate = DateUtils.getThis(DateFormats.YYYY_MM_DD_HH_MM_SS);
        int thisYear = DateUtils.getYear(thisDate);
        int thisMonth = DateUtils.getMonth(thisDate);
        selectedYear = String.valueOf(thisYear);
        selectedMonth = String.valueOf(thisMonth);
        int year = thisYear;
        int month = thisMonth;
        int i = 0;
        while (i < 6) {
            if (month == 0) {
                month = 12;
                year -= 1;
            }
            // Each entry carries its display text (year, 年, month, 月) and the numeric year and
            // month.
            Times times = new Times(year + "年" + month + "月", year, month);
            timesList.add(times);
            month = month - 1;
            i++;
        }
    }

    /**
     * 选择年月
     */
    public void showMonthPicker(List<Times> times, TextView textView) {
        ActionSheet dialog = new ActionSheet(getActivity());
        dialog.build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Each row captures its own showTime, year and month strings, so the click listener
        // applies the values of the row tapped. The which index is not used.
        for (Times temp : times) {
            String showTime = temp.getShowTime();
            String year = String.valueOf(temp.getYear());
            String month = String.valueOf(temp.getMonth());

            dialog.addItem(showTime, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    textView.setText(showTime);
                    selectedYear = year;
                    selectedMonth = month;
                    // autoRefresh goes through onRefresh, so the new month is requested only when
                    // canRefresh is true.
                    refreshLayout.autoRefresh();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type code is the first character of the title parsed as an integer. A non-digit,
        // empty or null title is swallowed by the catch and leaves code at 0. Example: a title
        // starting with "2" gives code 2.
        Count item = (Count) adapter.getData().get(position);
        int code = 0;
        try {
            //考勤类型
            String title = item.getTitle();
            code = Integer.parseInt(title.substring(0, 1));
        } catch (Exception e) {
        }
        // The dialog opens only for a non-zero code and a Count whose detail and detail list are
        // both present.
        if (code != 0 && item.getDetail() != null && item.getDetail().getDetaillist() != null) {
            //有详情
            showDetailDialog(item);
        }
    }

    private void showDetailDialog(Count count) {
        // The host must be an AppCompatActivity for this cast; the dismiss callback does nothing.
        RightSidePullDialog.create((AppCompatActivity) getActivity()).showWithCallback(count, new PopupDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
