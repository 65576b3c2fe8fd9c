package com.ralnedor.pms.utils;

import android.support.v4.content.ContextCompat;

import com.ralnedor.pms.base.BaseApplication;

public class ColorUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }
}
