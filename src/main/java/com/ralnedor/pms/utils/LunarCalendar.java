package com.ralnedor.pms.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历。getLunarDate同时把leapMonth设为该农历年的闰月（无闰月为0）
 */
public class LunarCalendar {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    public int leapMonth = 0;

    /**
     * 公历year年month月（1-12，可越界到相邻年）day日的农历；isDay为false时初一显示月份
     */
    public String getLunarDate(int year, int month, int day, boolean isDay) {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = findLeapMonth(lunar);
        if (!isDay && lunarDay == 1) {
            return (leap ? "闰" : "") + MONTHS[lunarMonth] + "月";
        }
        if (lunarDay == 10 || lunarDay == 20 || lunarDay == 30) {
            return (lunarDay == 10 ? "初" : NUMBERS[lunarDay / 10 - 1]) + "十";
        }
        return new String[]{"初", "十", "廿"}[lunarDay / 10] + NUMBERS[lunarDay % 10 - 1];
    }

    private static int findLeapMonth(ChineseCalendar date) {
        ChineseCalendar lunar = (ChineseCalendar) date.clone();
        int year = lunar.get(ChineseCalendar.EXTENDED_YEAR);
        lunar.set(ChineseCalendar.MONTH, 0);
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        while (lunar.get(ChineseCalendar.EXTENDED_YEAR) == year) {
            if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return lunar.get(ChineseCalendar.MONTH) + 1;
            }
            lunar.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    public String animalsYear(int year) {
        return ANIMALS[(year - 4) % 12];
    }

    public String cyclical(int year) {
        return GAN[(year - 4) % 10] + ZHI[(year - 4) % 12];
    }
}
