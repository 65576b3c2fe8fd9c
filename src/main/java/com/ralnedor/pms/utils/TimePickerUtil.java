/*
 * Shows a pickerview wheel picker for date and time fields. Each public method fixes a DateFormats
 * pattern, a year range and which of the six wheels, year through second, are visible, then hands
 * off to setTimePicker. That method seeds the wheels by parsing the given string with the same
 * pattern, builds and styles the dialog, and reports the chosen value, formatted with that
 * pattern, through onInputConfirmed. Dismissing the picker reports onCancel.
 */
package com.ralnedor.pms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.SingleInputCancelListener;
import com.ralnedor.pms.enums.DateFormats;

import java.util.Calendar;
import java.util.Date;

public class TimePickerUtil {
    /**
     * 选择月日
     */
    public static void chooseMonthDay(Activity activity, final String dateString,
                                      final SingleInputCancelListener callback) {
        // The type flags run year, month, day, hour, minute, second, so only the month and day
        // wheels show; years are bounded from 1990 to 2100.
        setTimePicker(activity, DateFormats.MM_DD, dateString, 1990, 2100,
                new boolean[]{false, true, true, false, false, false}, true,
                callback);
    }

    public static void chooseHoursMinute(Activity activity, final String dateString,
                                         final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.HH_MM, dateString, 1990, 2100,
                new boolean[]{false, false, false, true, true, false}, true,
                callback);
    }

    public static void chooseHoursMinuteSecond(Activity activity, final String dateString,
                                               final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.HH_MM_SS, dateString, 1990, 2100,
                new boolean[]{false, false, false, true, true, true}, true,
                callback);
    }

    /**
     * 选择年月日时分秒
     */
    public static void chooseTime(Activity activity, final String dateString,
                                  final SingleInputCancelListener onClickCallback) {
        setTimePicker(activity, DateFormats.YYYY_MM_DD_HH_MM_SS, dateString, 1990, 2100, new boolean[]{
                        true, true, true, true, true, true}, true,
                onClickCallback);
    }


    /**
     * 选择年和月
     */
    public static void chooseYearMonth(Activity activity, final String dateString,
                                       final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.YYYY_MM, dateString, 1990, 2100,
                new boolean[]{true, true, false, false, false, false}, true,
                callback);
    }

    public static void chooseYearMonthDay(Activity activity, final String dateString,
                                          final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.YYYY_MM_DD_DH, dateString, 1990, 2100,
                new boolean[]{true, true, true, false, false, false}, true,
                callback);
    }

    /**
     * Same as the overload above, but the caller sets the year range.
     */
    public static void chooseYearMonthDay(Activity activity, final String dateString, int startYear, int endYear,
                                          final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.YYYY_MM_DD_DH, dateString, startYear, endYear,
                new boolean[]{true, true, true, false, false, false}, true,
                callback);
    }

    /**
     * 选择年月日时分
     */
    public static void chooseYearMonthDayHoursMinute(Activity activity, final String dateString,
                                                     final SingleInputCancelListener callback) {
        setTimePicker(activity, DateFormats.YYYY_MM_DD_HH_MM, dateString, 1990, 2100,
                new boolean[]{true, true, true, true, true, false}, true,
                callback);
    }

    /**
     * 初始化时间选择器
     */
    private static void setTimePicker(Activity activity, final DateFormats dateFormats,
                                      final String dateString, int startYear, int endYear, boolean[] type,
                                      boolean isDialog, final SingleInputCancelListener listener) {
        Utils.closeInPut(activity);

        // Starts at the current time; a non-blank dateString replaces it only if it parses,
        // otherwise the error is logged and the current time stays.
        Calendar selectedDate = Calendar.getInstance();
        try {
            if (StringUtil.isNotEmpty(dateString))
                selectedDate.setTime(DateUtils.getDate(dateString, dateFormats));
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // 起始时间 开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here means February; the time of day is kept from
        // getInstance.
        startDate.set(startYear, 1, 1);
        // 终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear, 1, 1);
        //时间选择器
        TimePickerView.Builder builder = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats with the same pattern used to parse dateString, so the returned text
                // matches the input's layout.
                String time = DateUtils.toFormatTime(date, dateFormats.getFormat());
                listener.onInputConfirmed(time);
            }
        });
        //时间选择控件
        builder.setType(type);
        //显示的文字后缀
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        //取消
        builder.setCancelText(activity.getString(R.string.no));
        //确认
        builder.setSubmitText(activity.getString(R.string.yes));
        //文字大小
        builder.setContentSize(18);
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        //标题
        builder.setTitleText("选择时间");
        // Every public method passes true here.
        builder.isDialog(isDialog);
        // Wheels wrap around from their last value to their first.
        builder.isCyclic(true);
        builder.setTitleColor(Color.BLACK);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        builder.setTitleBgColor(Color.WHITE);
        builder.setBgColor(Color.WHITE);
        //时间范围选择
        builder.setRangDate(startDate, endDate);
        builder.setDate(selectedDate);
        builder.isCenterLabel(false);
        com.bigkoo.pickerview.view.BasePickerView timePickerView = builder.build();
        // onCancel is tied to the dismiss event, not to the cancel button.
        timePickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                listener.onCancel();
            }
        });
        timePickerView.show();
    }



}
