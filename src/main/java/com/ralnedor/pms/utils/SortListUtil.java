package com.ralnedor.pms.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按字段排序（稳定，原地排序并返回原列表）。数字按数值比较，其余按字符串比较，空值在前
 */
public class SortListUtil {

    public static <T> List<T> sort(List<T> list, String field, final String order) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        try {
            final Method getter = list.get(0).getClass().getMethod("get" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    int result = compareValue(get(getter, o1), get(getter, o2));
                    return "desc".equals(order) ? -result : result;
                }
            });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String get(Method getter, Object o) {
        try {
            Object value = getter.invoke(o);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static int compareValue(String v1, String v2) {
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(v1), Double.parseDouble(v2));
        } catch (NumberFormatException e) {
            return v1.compareTo(v2);
        }
    }
}
