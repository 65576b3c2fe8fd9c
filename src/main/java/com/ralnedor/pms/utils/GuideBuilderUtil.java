package com.ralnedor.pms.utils;

import android.view.View;

import com.guoqi.highlightview.GuideBuilder;

public class GuideBuilderUtil {

    public GuideBuilder getGuideBuilder(View targetView) {
        return new GuideBuilder().setTargetView(targetView);
    }
}
