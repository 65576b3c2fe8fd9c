package com.ralnedor.pms.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算，按四舍五入保留scale位
 */
public class DecimalCount {

    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
