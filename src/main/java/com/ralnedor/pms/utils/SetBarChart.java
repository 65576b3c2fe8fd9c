package com.ralnedor.pms.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.a_2;
import com.github.mikephil.charting.components.c_2;
import com.github.mikephil.charting.components.e_2;
import com.github.mikephil.charting.components.h_2;
import com.github.mikephil.charting.components.i;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.b;

import java.util.ArrayList;

/**
 * 描述： 统计数据的柱状图
 */
public class SetBarChart {


    private BarChart mBarChart;

    public SetBarChart(BarChart barChart){

        this.mBarChart=barChart;

        // Every chart setting is applied once here, before any data arrives.
        initBarChart();
    }
    private void initBarChart() {

        // MPAndroidChart draws value labels only while fewer than this many entries are visible.
        mBarChart.setMaxVisibleValueCount(5);
        h_2 xAxis = mBarChart.getXAxis();
        xAxis.a(h_2.a_2.BOTTOM);
        xAxis.c(false);
        xAxis.d(true);
        xAxis.a(h_2.a_2.BOTTOM);
        xAxis.b(true);

        a_2 leftAxis = mBarChart.getAxisLeft();
        //禁止显示Y轴
        leftAxis.b(false);
        //Y轴从0脚开始
        leftAxis.c(true);
        //最小值，为0时底部不显示分割线
        leftAxis.c(0f);

        mBarChart.b(2500);
        mBarChart.getLegend().a(false);
        //设置无数据时的文字
        mBarChart.setNoDataText("暂无数据!");

        //设置图的边框属性
        mBarChart.setDrawBorders(false);

        c_2 description = new c_2();
        // The description text uses the same unit as the dataset label in setData, so change both
        // together.
        description.a("万");
        description.a(100f, 20f);
        description.a(Color.parseColor("#999999"));
        description.a(24f);
        mBarChart.setDescription(description);

        // Grid background drawing is switched on here, while bar shadows stay off.
        mBarChart.setDrawGridBackground(true);
        mBarChart.setDrawBarShadow(false);
        //设置是否可以触摸
        mBarChart.setTouchEnabled(true);
        //设置是否可以拖动
        mBarChart.setDragEnabled(false);
        // 如果设置为true，图表默认是能够在x轴或者Y轴方向进行缩放动作的（如果设置为false,缩放动作将被禁止）
        mBarChart.setScaleEnabled(false);
        //设置是否可以双指同时缩放x轴和y轴
        mBarChart.setPinchZoom(false);

        // Draws each value above its bar rather than inside it.
        mBarChart.setDrawValueAboveBar(true);

        i rightAxis = mBarChart.getAxisRight();
        rightAxis.d(false);
        rightAxis.a(false);
        rightAxis.b(true);

        mBarChart.getLegend().a(e_2.f_2.ABOVE_CHART_LEFT);
        mBarChart.getLegend().a(e_2.c_2.CIRCLE);
        mBarChart.a(1000, 2000);
    }

    public void setData(ArrayList<BarEntry> statisticsData) {

        // A single dataset is built. Its label matches the description unit, "万".
        b set1 = new b(statisticsData, "万");
        ArrayList<Integer> dataSets = new ArrayList<Integer>();
        // Only one color is supplied, so every bar is drawn in that color.
        dataSets.add(Color.parseColor("#ffbc9f"));

        set1.a(dataSets);
        set1.a(18f);

        com.github.mikephil.charting.data.a_2 data = new com.github.mikephil.charting.data.a_2(set1);
        mBarChart.setData(data);

    }

}
