/*
 * Shows one month of attendance as a calendar grid inside a ViewFlipper, with the selected day's
 * clock records listed below it. Swipes through FlingGestureListener, and taps on cells outside
 * the current month, call showNextMonth or showPreviousMonth. These build a fresh grid, swap it
 * into the flipper and trigger autoRefresh. onRefresh then sets the title and posts the adapter's
 * year and month to the attendance endpoint, and the response rebuilds dayDataMap and the adapter.
 * currentYear and currentMonth are static, so they are shared across instances until finish resets
 * them.
 */
package com.ralnedor.pms.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.CalendarAdapter;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Clock;
import com.ralnedor.pms.bean.DayData;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤记录
 */
public class AttendanceRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Created once in refreshCalendar and shared by every grid that initGridView builds, since
     * each grid's touch listener forwards to it.
     */
    private GestureDetector gestureDetector = null;
    /**
     * Replaced on every month change and after every successful load; onRefresh reads the year and
     * month labels from it. Set to null by finish and resetToToday until the grid is rebuilt.
     */
    private CalendarAdapter calendarAdapter = null;
    private ViewFlipper viewFlipper = null;
    private SmartRefreshLayout refreshLayout;
    private TextView selectedDayView;
    private TextView calendarTitle;
    private LinearLayout itemContainer;
    private GridView gridView = null;
    /**
     * Static, so the month being shown outlives a single activity instance; the constructor and
     * finish both set it back to today's month.
     */
    private static int currentYear;
    private static int currentMonth;
    private int todayYear = 0;
    private int todayMonth = 0;
    private int todayDay = 0;
    private String todayString = "";
    /**
     * Passed as the shown index to the month-change methods; it is only ever assigned 0, which
     * matches the single grid kept in the flipper.
     */
    private int flipIndex = 0;

    private List<DayData> dayDataList = new ArrayList<>();
    /**
     * Keyed by DayData.getDay(). The same map instance is handed to every CalendarAdapter and is
     * cleared and refilled on each successful load.
     */
    private Map<String,DayData> dayDataMap = new HashMap<>();
    /**
     * True while the selected cell is today, so the next selection can restore today's green text
     * and today background on that cell.
     */
    private Boolean todayHighlighted = false;

    /**
     * Holds -1 after a month change or reset, so any tap counts as a new selection. Tapping the
     * already selected position does nothing.
     */
    private int selectedPosition = 0;

    public AttendanceRecordActivity() {
        Date date = new Date();
        // The pattern has no zero padding, so each part of the split parses directly as a plain
        // year, month and day number.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        todayString = sdf.format(date);
        todayYear = Integer.parseInt(todayString.split("-")[0]);
        todayMonth = Integer.parseInt(todayString.split("-")[1]);
        todayDay = Integer.parseInt(todayString.split("-")[2]);

        currentYear = todayYear;
        currentMonth = todayMonth;
    }

    /**
     * 显示下一月
     */
    private void showNextMonth(int shownIndex) {
        // The new grid is built before the month changes, but it only gets its adapter after the
        // month moves forward; December wraps to January of the next year.
        initGridView();
        if (currentMonth == 12) {
            currentYear++;
            currentMonth = 1;
        } else {
            currentMonth++;
        }
        selectedPosition = -1;
        // The adapter gets the map as it stands before the new month's load; the load's callback
        // replaces the adapter once data arrives.
        calendarAdapter = new CalendarAdapter(context, currentMonth, currentYear, todayDay, dayDataMap);
        gridView.setAdapter(calendarAdapter);
        viewFlipper.addView(gridView, shownIndex + 1);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_left_out));
        viewFlipper.showNext();
        // With shownIndex 0 the flipper holds [old, new], and showNext displays index 1. Removing
        // index 0 leaves only the new grid, so later calls can again pass 0.
        viewFlipper.removeViewAt(0);
        // Starts the refresh spinner, which calls onRefresh and loads the new month's attendance.
        refreshLayout.autoRefresh();
    }

    /**
     * 显示上一月
     */
    private void showPreviousMonth(int shownIndex) {
        initGridView();
        // January wraps to December of the previous year.
        if (currentMonth == 1) {
            currentYear--;
            currentMonth = 12;
        } else {
            currentMonth--;
        }
        selectedPosition = -1;
        calendarAdapter = new CalendarAdapter(context, currentMonth, currentYear, todayDay, dayDataMap);
        gridView.setAdapter(calendarAdapter);
        viewFlipper.addView(gridView, shownIndex + 1);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_right_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_right_out));
        // With [old, new] and index 0 showing, showPrevious wraps around to the last child, which
        // is the new grid. The old grid at index 0 is then removed.
        viewFlipper.showPrevious();
        viewFlipper.removeViewAt(0);
        refreshLayout.autoRefresh();
    }


    /**
     * Resets the static month and the selection state, because the static fields would otherwise
     * keep the last viewed month for the next instance.
     */
    @Override
    public void finish() {
        //这些很重要,返回的时候别忘记在初始化一次不然回去的时候图形会发生变化
        calendarAdapter=null;
        selectedPosition=0;
        currentYear=todayYear;
        currentMonth=todayMonth;
        flipIndex=0;
        super.finish();
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wd_back:
                finish();
                break;
            case R.id.tv_wd_thisMonth:
                resetToToday();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the spinner at once when offline or when there is no adapter, so the pull gesture
        // never stays stuck waiting for a load.
        if (!isNetworkAvailable() || calendarAdapter == null) {
            this.refreshLayout.finishRefresh();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(calendarAdapter.getYearLabel()).append("-").append(calendarAdapter.getMonthLabel());
        // Builds a "year-month" string from the adapter's labels and formats it as the calendar
        // title.
        calendarTitle.setText(DateUtils.getString(stringBuffer.toString(), DateFormats.YYYY_MM));
        // Replaces any clock records still shown for the previous selection with a hint to tap a
        // date.
        showMessage("点击日期，查看当天打卡记录！");
        if (calendarAdapter!=null&& StringUtil.isNotEmpty(calendarAdapter.getYearLabel())&& StringUtil.isNotEmpty(calendarAdapter.getMonthLabel())){
            loadAttendance(calendarAdapter.getYearLabel(),calendarAdapter.getMonthLabel());
        }
    }

    private void initGridView() {
        // Each call creates a new GridView and overwrites the field. Its listeners read
        // calendarAdapter at tap time, so they always use the adapter currently attached.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(context);
        // Seven columns, one per weekday.
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's return value decides whether the event is consumed here, so taps
                // the detector does not claim still reach the item click listener.
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_ic_day = (TextView) view.findViewById(R.id.tv_ic_day);
                DayData dayData=null;
                // The adapter may store the day's DayData as the tag of the day text view. Without
                // a tag, dayData stays null and the hint is shown instead.
                if (tv_ic_day.getTag()!=null){
                     dayData = (DayData) tv_ic_day.getTag();
                }
                int startPosition = calendarAdapter.getFirstRowEnd();
                int endPosition = calendarAdapter.getLastCellIndex();
                // Splits taps into three bands. For example, with startPosition 9 and endPosition
                // 40, positions 2 to 33 select a day. Positions 0 and 1 fall to the previous-month
                // branch, and positions 34 to 41 fall to the next-month branch.
                if ((startPosition <= position + 7) && (position <= endPosition - 7)) {
                    // The first ten characters of the formatted current time are compared with the
                    // cell's formatted tag to detect a tap on today. This local shadows the field
                    // of the same name.
                    String todayString = Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmmss().format(new Date()).substring(0,10);
                    if (selectedPosition != position) {
                        if (selectedDayView != null) {
                            selectedDayView.setBackgroundResource(0);
                        }
                        // The old cell's background was cleared just above, so its today styling
                        // is applied again after the clear.
                        if (todayHighlighted){
                            selectedDayView.setTextColor(ColorUtil.getColor(R.color.green_style));
                            selectedDayView.setBackgroundResource(R.drawable.today);
                            todayHighlighted=false;
                        }
                        // The cell view's tag holds its date string, formatted here for comparison
                        // with the current date.
                        if (DateUtils.getString(view.getTag().toString(), DateFormats.YYYY_MM_DD_DH).equals(todayString)) {
                            tv_ic_day.setTextColor(ColorUtil.getColor(R.color.white));
                            todayHighlighted = true;
                        }
                        //标记选中日期
                        tv_ic_day.setBackgroundResource(R.drawable.calendar_other_day);
                        selectedDayView = tv_ic_day;
                        selectedPosition = position;

                        // Records are listed only when the day has at least one clock entry;
                        // otherwise a hint replaces the list.
                        if (dayData!=null&&dayData.getList().size()>0){
                            showClockRecords(dayData.getList());
                        }else {
                            showMessage("暂无当前天打卡记录");
                        }

                    }
                    String scheduleDay = (String) view.getTag();
                }
                // 当向前翻时，如果用户点击了前一个月不可点击的日期，将切换到上一个月
                else if ((startPosition >= position + 7) && (position <= endPosition - 7)) {
                    // A tap in the leading cells before the first row end moves back one month.
                    showPreviousMonth(flipIndex);
                }
                // 当后翻时，如果用户点击了下一个月不可点击的日期，将切换到下一个月
                else if ((startPosition <= position + 7 && (position >= endPosition - 7))) {
                    // A tap in the trailing cells past the last band moves forward one month.
                    showNextMonth(flipIndex);
                }
            }
        });
        gridView.setLayoutParams(params);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_wd_status_bar));
    }

    /**
     * Returns to today's month: it clears the selection with -1 and rebuilds through
     * refreshCalendar, which reloads the data.
     */
    public void resetToToday() {
        calendarAdapter=null;
        selectedPosition=-1;
        currentYear = todayYear;
        currentMonth = todayMonth;
        flipIndex = 0;
        refreshCalendar();
    }

    public void refreshCalendar() {
        if (gestureDetector == null) {
            // Only created on the first call; later calls reuse the same detector.
            gestureDetector = new GestureDetector(context, new FlingGestureListener());
        }
        // Clears the flipper so it holds exactly one grid, at index 0, which is what the
        // month-change methods expect when they are given index 0.
        viewFlipper.removeAllViews();
        initGridView();

        calendarAdapter = new CalendarAdapter(context, currentMonth, currentYear, todayDay,dayDataMap);
        gridView.setAdapter(calendarAdapter);
        viewFlipper.addView(gridView, 0);
        refreshLayout.autoRefresh();
    }

    private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A horizontal move of more than 120 pixels changes month. For example, a start x of
            // 400 and an end x of 250 give 150 and go to the next month, while a start of 250 and
            // an end of 400 give -150 and go to the previous month. Shorter moves return false.
            if (e1.getX() - e2.getX() > 120) {
                showNextMonth(0);
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                showPreviousMonth(0);
                return true;
            }
            return false;
        }
    }

    @Override
    protected void initOnClickListener() {
        findViewById(R.id.iv_wd_back).setOnClickListener(this);
        findViewById(R.id.tv_wd_thisMonth).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is used; it drives every month load through onRefresh.
        refreshLayout.setEnableRefresh(true).setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        int width = AppConfig.screenWidth;
        ViewGroup.LayoutParams layoutParams = viewFlipper.getLayoutParams();
        layoutParams.width = width;
        // Fits six rows of square-ish cells, each about a seventh of the width, plus 12 pixels.
        // For example, a width of 1080 gives (1070 / 7) = 152 with integer division, times 6 is
        // 912, plus 12 is 924.
        layoutParams.height = (width - 10) / 7 * 6 + 12;
        viewFlipper.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = findViewById(R.id.ll_wd_weekNames).getLayoutParams();
        params.width = width;
        findViewById(R.id.ll_wd_weekNames).setLayoutParams(params);
        List<String> blankCells = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            blankCells.add("");
        }
        calendarAdapter = new CalendarAdapter(context, currentMonth, currentYear, todayDay, dayDataMap);
        // Builds the first grid and starts the first load for the month set in the constructor.
        refreshCalendar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is inflated and attached before the lookups below, because the ids belong to
        // that layout.
        View view = View.inflate(this, R.layout.activity_attendance_record, null);
        removeTitleBar();
        addViewToParentLayout(view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_wd_refresh);
        viewFlipper = (ViewFlipper) findViewById(R.id.vf_wd_flipper);
        calendarTitle = (TextView) findViewById(R.id.tv_wd_calendar);
        itemContainer = (LinearLayout) findViewById(R.id.ll_wd_item_view);
    }

    private void loadAttendance(String year,String month) {
        String url = ApiUrls.ATTENDANCE_RECORD_URL;
        final AbHttpManager httpManager = AbHttpManager.getInstance();
        JSONObject params = new JSONObject();
        try {
            // Year and month are sent as the string labels taken from the adapter.
            params.put("year", year);
            params.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpManager.post(this, url, params, true,new HttpCallback() {
            @Override
            public void onFailure(String result) {
                // Callbacks that arrive after the activity is finishing return without touching
                // views.
                if (isFinishing()) {
                    return;
                }
                // On failure only the spinner stops, and the existing map and grid stay as they
                // were.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    // Parses with fastjson, using the Type built by a Gson TypeToken to carry the
                    // generic element type.
                    ResultArray<DayData> dayResult = JSON.parseObject(result, new TypeToken<ResultArray<DayData>>() {
                    }.getType());
                    // 设计返回空的操作
                    dayDataList.clear();
                    // Both are cleared before the result is read. A null result list leaves them
                    // empty and keeps the current grid adapter.
                    dayDataMap.clear();
                    List<DayData> dayList = dayResult.getResultList();
                    if (dayList != null) {
                        dayDataList = dayList;
                        for (DayData dayData : dayDataList) {
                            // Entries with an empty day are skipped; a repeated day replaces the
                            // earlier entry in the map.
                            if (StringUtil.isNotEmpty(dayData.getDay())){
                                dayDataMap.put(dayData.getDay(),dayData);
                            }
                        }
                        // A fresh adapter on the current grid lets the cells pick up the new
                        // DayData tags.
                        calendarAdapter = new CalendarAdapter(context, currentMonth, currentYear, todayDay, dayDataMap);
                        gridView.setAdapter(calendarAdapter);
                    }
                } catch (Exception e) {
                }
                // finishRefresh runs whether or not parsing succeeded, because any exception is
                // caught above it.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Clears the record area and shows one centered line of text in its place.
     */
    private void showMessage(String message) {
        itemContainer.removeAllViews();
        TextView textView = new TextView(context);
        textView.setTextColor(ColorUtil.getColor(R.color.black));
        textView.setTextSize(13.0f);
        textView.setPadding(20,getDimensionPx(R.dimen.px_100),20,10);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemContainer.addView(textView);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here finishes the activity, which also resets the static month.
        finish();
    }

    /**
     * Inflates one row per clock entry into the record area, which is cleared first so that only
     * the tapped day's records remain.
     */
    private void showClockRecords(List<Clock> list) {
        itemContainer.removeAllViews();
        for (Clock clock : list){
            View clockView = View.inflate(this, R.layout.punchclock_item, null);
            TextView tv_si_qiandao_time = (TextView) clockView.findViewById(R.id.tv_si_qiandao_time);
            TextView tv_si_state = (TextView) clockView.findViewById(R.id.tv_si_state);
            TextView tv_si_dizhi = (TextView) clockView.findViewById(R.id.tv_si_dizhi);

            if (StringUtil.isNotEmpty(clock.getAddress())){
                tv_si_dizhi.setText("位置: "+clock.getAddress());
            }else {
                tv_si_dizhi.setText("位置: 暂无");
            }
            //类型 1.考勤 2.外勤 3.请假 5补卡
            //currentTypeStatus  1 正常 2 缺卡 3 迟到 4 早退
            //状态 status  1 上班 2下班
            String stateString = "";
            // Type 1 uses currentTypeStatus to choose the label. Normal entries get green, while
            // missing, late and early entries get orange. An unmatched status leaves the label
            // empty and the background unset.
            if ("1".equals(clock.getType())){
                switch (clock.getCurrentTypeStatus()){
                    case "1":
                        if ("1".equals(clock.getStatus())){
                            stateString = "正常上班";
                        }else if ("2".equals(clock.getStatus())){
                            stateString = "正常下班";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_green);
                        break;
                    case "2":
                        if ("1".equals(clock.getStatus())){
                            stateString = "上班缺卡";
                        }else if ("2".equals(clock.getStatus())){
                            stateString = "下班缺卡";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    case "3":
                        stateString = "上班迟到";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    case "4":
                        stateString = "下班早退";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    default:
                }
            }else if ("2".equals(clock.getType())){
                // Type 2 has no missing-card case. Normal entries get blue, while late and early
                // entries get orange.
                switch (clock.getCurrentTypeStatus()){
                    case "1":
                        if ("1".equals(clock.getStatus())){
                            stateString = "外勤上班";
                        }else if ("2".equals(clock.getStatus())){
                            stateString = "外勤下班";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_blue);
                        break;
                    case "3":
                        stateString = "外勤迟到";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    case "4":
                        stateString = "外勤早退";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    default:
                }
            }else if ("3".equals(clock.getType())){
                if ("1".equals(clock.getStatus())){
                    stateString = "请假开始";
                }else if ("2".equals(clock.getStatus())){
                    stateString = "请假结束";
                }
                tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
            }else if ("5".equals(clock.getType())){
                if ("1".equals(clock.getStatus())){
                    stateString = "上班补卡";
                }else if ("2".equals(clock.getStatus())){
                    stateString = "下班补卡";
                }
                tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
            }
            tv_si_state.setText(stateString);


            if (StringUtil.isNotEmpty(clock.getApplyDate())){
                // Only the hour and minute of the apply date are shown.
                tv_si_qiandao_time.setText(DateUtils.getString(clock.getApplyDate(),DateFormats.HH_MM));
            }else{
                tv_si_qiandao_time.setText("暂无");
            }
            itemContainer.addView(clockView);
        }
    }
}
