package com.ralnedor.pms.utils;

import com.ralnedor.pms.enums.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具类。日期字符串按DateFormats中的格式依次尝试解析，加减天、月、年的结果为yyyy-MM-dd
 */
public class DateUtils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String toFormatTime(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String toFormatTime_yyyyMMdd(Date date) {
        return toFormatTime(date, DateFormats.YYYY_MM_DD_DH.getFormat());
    }

    public static String toFormatTime_yyyyMMddHHmmss(Date date) {
        return toFormatTime(date, DateFormats.YYYY_MM_DD_HH_MM_SS.getFormat());
    }

    public static Date getDate(String time, DateFormats format) throws ParseException {
        return new SimpleDateFormat(format.getFormat()).parse(time);
    }

    /**
     * 解析日期字符串，无法解析时返回null
     */
    public static Date getDate2(String time) {
        for (DateFormats format : DateFormats.values()) {
            try {
                return getDate(time, format);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static Calendar calendarToStr(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate2(time));
        return calendar;
    }

    /**
     * 转换日期字符串的格式，无法解析时原样返回
     */
    public static String getString(String time, String format) {
        Date date = getDate2(time);
        return date == null ? time : toFormatTime(date, format);
    }

    public static String getString(String time, DateFormats format) {
        return getString(time, format.getFormat());
    }

    public static String getThis() {
        return getThis(DateFormats.YYYY_MM_DD_HH_MM_SS);
    }

    public static String getThis(DateFormats format) {
        return toFormatTime(new Date(), format.getFormat());
    }

    public static String getThisDate() {
        return getThis(DateFormats.YYYY_MM_DD_DH);
    }

    public static String getThisTime() {
        return getThis(DateFormats.HH_MM_SS);
    }

    public static String getTime(String time) {
        return getString(time, DateFormats.HH_MM);
    }

    public static String getWeek(boolean full) {
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        return (full ? "星期" : "周") + weeks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean IsToday(String time) {
        return getThisDate().equals(getString(time, DateFormats.YYYY_MM_DD_DH));
    }

    private static String add(String time, int field, int amount) {
        Calendar calendar = calendarToStr(time);
        calendar.add(field, amount);
        return toFormatTime_yyyyMMdd(calendar.getTime());
    }

    public static String addDay(String time, int days) {
        return add(time, Calendar.DATE, days);
    }

    public static String addMonth(String time, int months) {
        return add(time, Calendar.MONTH, months);
    }

    public static String addYear(String time, int years) {
        return add(time, Calendar.YEAR, years);
    }

    /**
     * time1是否晚于time2
     */
    public static boolean timeCompare(String time1, String time2) {
        return getDate2(time1).after(getDate2(time2));
    }

    /**
     * time1是否不早于time2
     */
    public static boolean timeCompare2(String time1, String time2) {
        return !timeCompare(time2, time1);
    }

    /**
     * 两个日期相差的天数，end早于start时为负
     */
    public static long daysOfTwo_3(String start, String end) {
        return Math.round((double) (calendarToStr(end).getTimeInMillis() - calendarToStr(start).getTimeInMillis()) / DAY);
    }

    /**
     * 从start到end（含end当天）的年、月、日
     */
    public static List<Integer> getDiffDates(String start, String end) {
        Calendar from = calendarToStr(start);
        Calendar to = calendarToStr(end);
        to.add(Calendar.DATE, 1);
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        from.add(Calendar.MONTH, months);
        if (from.after(to)) {
            months--;
            from = calendarToStr(start);
            from.add(Calendar.MONTH, months);
        }
        int days = (int) Math.round((double) (to.getTimeInMillis() - from.getTimeInMillis()) / DAY);
        return Arrays.asList(months / 12, months % 12, days);
    }

    /**
     * 从start到end（含end当天）的整月数
     */
    public static int getMonth(Date end, Date start) {
        List<Integer> diff = getDiffDates(toFormatTime_yyyyMMdd(start), toFormatTime_yyyyMMdd(end));
        return diff.get(0) * 12 + diff.get(1);
    }

    public static int getYear(String time) {
        return calendarToStr(time).get(Calendar.YEAR);
    }

    public static int getMonth(String time) {
        return calendarToStr(time).get(Calendar.MONTH) + 1;
    }

    public static int getHour(String time) {
        return calendarToStr(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String time) {
        return calendarToStr(time).get(Calendar.MINUTE);
    }
}
