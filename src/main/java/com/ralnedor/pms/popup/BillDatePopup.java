/*
 * Popup for choosing a bill period, either one month or a custom start–end day range. Two tabs
 * switch between a year-month DatePicker with its day spinner hidden and a CalendarView. The
 * CalendarView writes into whichever of the start or end fields is selected, and both pickers are
 * capped at today. On OK, the month tab returns "yyyy-MM" through onDateSelected. The range tab
 * returns the two field texts through onRangeSelected, but only after checking that the start is
 * not after the end and the span is at most one year. An optional dim view fades in when the popup
 * is created and fades out on dismiss.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BillDatePopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    private OnDateSelectedListener listener;
    /**
     * Holds whichever tab is showing; the tv_ok branch uses it to decide between returning a month
     * and returning a range.
     */
    private View activeTab;
    private TextView monthTextView;
    private TextView customDateTextView;
    private DatePicker monthPicker;
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Holds either startDateView or endDateView. It decides which field a calendar tap writes into
     * and which date the calendar jumps to.
     */
    private View selectedDateView;
    private View customDateLayout;
    private CalendarView calendarView;
    private TextView illegalTextView;

    @SuppressLint("ResourceAsColor")
    public BillDatePopup(Context context, final View dimView, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A PopupWindow needs a non-null background to close on an outside touch on older platform
        // versions. This one has no bitmap, so it draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // The dim view is a dimming overlay. It turns black, fades from 0 to 0.5 alpha over
        // 350 ms, and fades back out on dismiss.
        if (dimView != null) {
            dimView.setBackgroundColor(Color.BLACK);
            dimView.setAlpha(0);
            dimView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(dimView, "alpha", 0, .5f);
            animator.setDuration(350).start();

        }

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_bill_date, null);
        this.setContentView(contentView);

        monthTextView = (TextView) contentView.findViewById(R.id.select_month_tv);
        customDateTextView = (TextView) contentView.findViewById(R.id.custom_select_date_tv);
        startDateView = (TextView) contentView.findViewById(R.id.date_start_tv);
        endDateView = (TextView) contentView.findViewById(R.id.date_end_tv);
        illegalTextView = (TextView) contentView.findViewById(R.id.date_illegal_tv);
        monthPicker = (DatePicker) contentView.findViewById(R.id.year_month_selector);
        customDateLayout = contentView.findViewById(R.id.custom_select_date_ll);
        calendarView = (CalendarView) contentView.findViewById(R.id.custom_date_selector);


        monthTextView.setOnClickListener(this);
        // The month tab starts active and underlined, the same state the select_month_tv branch
        // sets.
        monthTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        activeTab = monthTextView;
        customDateTextView.setOnClickListener(this);

        // 隐藏日选择器，只选年月
        View daySpinner = monthPicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // The day spinner is found through the platform's internal "day" id. Not every DatePicker
        // style has that id, so the lookup can return null.
        if (daySpinner != null) {
            daySpinner.setVisibility(View.GONE);
        }

        Calendar cal = Calendar.getInstance();
        // The picker opens on the current date; the day value is still stored even though its
        // spinner is hidden.
        monthPicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // Capping at the current time means no later year or month can be chosen.
        monthPicker.setMaxDate(System.currentTimeMillis());

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // Only the date fields are replaced; the time of day stays at now. The month
                // argument is 0-based.
                Calendar newCal = Calendar.getInstance();
                newCal.set(Calendar.YEAR, year);
                newCal.set(Calendar.MONTH, month);
                newCal.set(Calendar.DATE, dayOfMonth);

                // A start pick is written without any check. An end pick earlier than the shown
                // start is rejected with a toast and leaves the end field as it was.
                if (selectedDateView == startDateView) {
                    Date pickedDate = newCal.getTime();
                    startDateView.setText(Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(pickedDate));
                } else {
                    Date pickedDate = newCal.getTime();
                    // If the start text fails to parse, the error is only printed and the end pick
                    // is accepted.
                    if (!TextUtils.isEmpty(startDateView.getText().toString())) {
                        try {
                            Date startDate = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().parse(startDateView.getText().toString());
                            // startDate parses to midnight while pickedDate carries the current
                            // time of day, so picking the same day as the start passes this check.
                            if (pickedDate.before(startDate)) {
                                ToastUtil.showToast("结束日期不能早于开始日期");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    endDateView.setText(Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(pickedDate));
                }
            }
        });
        calendarView.setMaxDate(System.currentTimeMillis());

        // Calendar taps fill the start field until the end field is tapped.
        selectedDateView = startDateView;
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        contentView.findViewById(R.id.close_tv).setOnClickListener(this);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(this);
        // The root was inflated without a parent, so its own layout width is not applied; this
        // minimum width keeps the content at screen width.
        contentView.setMinimumWidth(AppConfig.screenWidth);

        // Calls setOutsideTouchable(true) again, this time through the public chainable method.
        enableOutsideTouch(true);

        // listener.onDismiss fires only from this fade-out, so it fires only when a dim view was
        // given.
        if (dimView != null) {
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                    ObjectAnimator animator = ObjectAnimator.ofFloat(dimView, "alpha", 0.5f, 0.f);
                    animator.setDuration(250).start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The overlay is hidden only once the fade finishes, and the listener
                            // is told after that.
                            dimView.setVisibility(View.GONE);
                            BillDatePopup.this.listener.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This branch and the next mirror each other. The chosen tab gets green text and an
            // underline, the other gets grey text with its paint flags cleared, and the matching
            // picker panel is shown.
            case R.id.select_month_tv: {
                monthTextView.setTextColor(context.getResources().getColor(R.color.green_25c37a));
                customDateTextView.setTextColor(context.getResources().getColor(R.color.hui9f9f9f));

                monthTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                customDateTextView.getPaint().setFlags(0);

                activeTab = monthTextView;
                monthPicker.setVisibility(View.VISIBLE);
                customDateLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.custom_select_date_tv: {
                monthTextView.setTextColor(context.getResources().getColor(R.color.hui9f9f9f));
                customDateTextView.setTextColor(context.getResources().getColor(R.color.green_25c37a));

                monthTextView.getPaint().setFlags(0);
                customDateTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                activeTab = customDateTextView;
                monthPicker.setVisibility(View.GONE);
                customDateLayout.setVisibility(View.VISIBLE);

                // The first time the custom tab opens with empty fields, both fields are prefilled
                // with the first and last day of the month shown in the month picker.
                if (TextUtils.isEmpty(startDateView.getText().toString())) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, monthPicker.getYear());
                    cal.set(Calendar.MONTH, monthPicker.getMonth());
                    cal.set(Calendar.DATE, 1);
                    Date date = cal.getTime();
                    String startDateStr = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(date);
                    startDateView.setText(startDateStr);

                    // cal still holds the year and month set above, so getActualMaximum returns
                    // that month's length: 31 for January, 30 for April, and 29 for February in a
                    // leap year.
                    cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                    date = cal.getTime();
                    String endDateStr = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd().format(date);
                    endDateView.setText(endDateStr);
                }
                // The calendar jumps to whichever field is currently selected, using the millis
                // that Utils.getDateMills derives from its text.
                if (selectedDateView == startDateView)
                    calendarView.setDate(Utils.getDateMills(startDateView.getText().toString()));
                else
                    calendarView.setDate(Utils.getDateMills(endDateView.getText().toString()));
                break;
            }
            case R.id.date_start_tv: {
                selectedDateView = startDateView;
                startDateView.setBackgroundResource(R.drawable.click_background_white_line_black_round);
                endDateView.setBackgroundResource(R.drawable.click_background_white_line_gray_round);

                // setMinDate(0) removes the lower bound set while the end field was selected, so
                // days before the old start can be picked again.
                calendarView.setDate(Utils.getDateMills(startDateView.getText().toString()));
                calendarView.setMinDate(0);
                break;
            }
            case R.id.date_end_tv: {
                selectedDateView = endDateView;
                startDateView.setBackgroundResource(R.drawable.click_background_white_line_gray_round);
                endDateView.setBackgroundResource(R.drawable.click_background_white_line_black_round);

                calendarView.setDate(Utils.getDateMills(endDateView.getText().toString()));
                // While the end field is selected, days before the start cannot be tapped. This
                // works alongside the check in the change listener.
                calendarView.setMinDate(Utils.getDateMills(startDateView.getText().toString()));
                break;
            }
            case R.id.close_tv: {
                dismiss();
                break;
            }
            case R.id.tv_ok: {
                try {
                    // The month tab returns its formatted month directly, with no range checks.
                    if (activeTab == monthTextView) {
                        listener.onDateSelected(formatMonth());
                        dismiss();
                    } else {
                        String startDate = startDateView.getText().toString();
                        // Each empty field stops with its own toast before validation runs.
                        if (TextUtils.isEmpty(startDate)) {
                            ToastUtil.showToast("请选择开始日期");
                            return;
                        }
                        String endDate = endDateView.getText().toString();
                        if (TextUtils.isEmpty(endDate)) {
                            ToastUtil.showToast("请选择结束日期");
                            return;
                        }

                        // On an invalid range the popup stays open, and validateRange has already
                        // shown the reason.
                        if (validateRange(startDate, endDate)) {
                            listener.onRangeSelected(startDate, endDate);
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Returns this so the call can be chained, for example with showBelow.
     */
    public BillDatePopup enableOutsideTouch(boolean able) {
        this.setOutsideTouchable(able);
        return this;
    }

    /**
     * showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
     */
    public BillDatePopup showBelow(View anchor) {
        showAsDropDown(anchor);
        return this;
    }

    private String formatMonth() {
        // Month is 1-based and zero-padded like the screen's yyyy-MM: month index 2 gives "-03".
        return String.format("%d-%02d", monthPicker.getYear(), monthPicker.getMonth() + 1);
    }

    /**
     * Parses both strings with the same formatter that filled the fields. The start-after-end
     * check runs first. Then the start plus one year is compared with the end, so a range from the
     * 10th of one month to the 10th of the same month a year later passes, while ending on the
     * 11th fails.
     */
    private boolean validateRange(String startDate, String endDate) {
        SimpleDateFormat sdf = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();

        try {
            Date sd = sdf.parse(startDate);
            Date ed = sdf.parse(endDate);
            Calendar sc = Calendar.getInstance();
            sc.setTime(sd);
            Calendar ec = Calendar.getInstance();
            ec.setTime(ed);
            // after() is strict, so equal start and end dates are allowed.
            if (sc.after(ec)) {
                ToastUtil.showToast("开始日期晚于结束日期");
                return false;
            }

            sc.add(Calendar.YEAR, 1);
            if (sc.before(ec)) {
                illegalTextView.setVisibility(View.VISIBLE);
                ToastUtil.showToast("日期跨度不得大于1年");
                return false;
            }
            // INVISIBLE hides the warning but keeps its space, so the layout does not shift when
            // it is shown again.
            illegalTextView.setVisibility(View.INVISIBLE);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable text counts as invalid; only the stack trace is printed and no toast is
            // shown.
            return false;
        }
    }

    /**
     * onDateSelected receives the month string and onRangeSelected receives the raw texts of the
     * two fields.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);

        void onRangeSelected(String startDate, String endDate);

        void onDismiss();
    }
}
