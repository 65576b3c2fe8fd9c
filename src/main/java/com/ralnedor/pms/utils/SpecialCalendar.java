/*
 * Calendar helpers for the number of days in a month, the weekday of a month's first day and the
 * Gregorian leap-year rule; the first two also keep their last result in instance fields.
 */
package com.ralnedor.pms.utils;

import java.util.Calendar;

public class SpecialCalendar {

    /**
     * Starts at 0, so an invalid month on a fresh instance yields 0.
     */
    private int daysOfMonth = 0;
    private int dayOfWeek = 0;

    public SpecialCalendar() {
    }

    /**
     * 某月的天数；月份无效时返回上一次的结果
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 2:
                if (isLeapYear) {
                    daysOfMonth = 29;
                } else {
                    daysOfMonth = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
        }
        return daysOfMonth;
    }

    /**
     * 某月第一天是星期几（0 表示星期日）
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; DAY_OF_WEEK counts Sunday as 1, so
        // subtracting 1 maps Sunday to 0 and Saturday to 6.
        calendar.set(year, month - 1, 1);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek;
    }

    /**
     * 是否闰年
     */
    public boolean isLeapYear(int year) {
        // Falls through to true only for years divisible by 400; otherwise a year must be
        // divisible by 4 but not by 100: 2000 gives true, 1900 false, 2024 true.
        if (year % 100 != 0 || year % 400 != 0) {
            if (year % 100 != 0 && year % 4 == 0) return true;
            else return false;
        } else {
            return true;
        }

    }
}
