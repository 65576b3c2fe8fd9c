package com.ralnedor.pms.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成startDate到endDate（yyyy-MM-dd，含两端）的日期列表；startDate为空时从今天开始，endDate为空时共7天
 */
public class DateStringGenerateUtil {

    public static List<String> generateDateString(String startDate, String endDate) {
        String date = startDate == null ? DateUtils.getThisDate() : startDate;
        String end = endDate == null ? DateUtils.addDay(date, 6) : endDate;
        List<String> dates = new ArrayList<>();
        while (!DateUtils.timeCompare(date, end)) {
            dates.add(date);
            date = DateUtils.addDay(date, 1);
        }
        return dates;
    }
}
