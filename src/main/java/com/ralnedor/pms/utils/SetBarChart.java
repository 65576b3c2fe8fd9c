/*
 * Wraps an MPAndroidChart BarChart. The constructor applies a fixed look and behavior at once, and
 * setData then supplies a single bar series drawn in one color. The chart must already exist when
 * it is passed in.
 */
package com.ralnedor.pms.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * 描述： 统计数据的柱状图
 */
public class SetBarChart {


    private BarChart mBarChart;

    public SetBarChart(BarChart barChart){

        this.mBarChart=barChart;

        initBarChart();
    }
    private void initBarChart() {

        // Bar value labels are hidden once more than five entries are visible.
        mBarChart.setMaxVisibleValueCount(5);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);

        AxisBase leftAxis = mBarChart.getAxisLeft();
        //禁止显示Y轴
        leftAxis.setDrawAxisLine(false);
        //Y轴从0脚开始
        leftAxis.setDrawGridLines(true);
        //最小值，为0时底部不显示分割线
        leftAxis.setAxisMinimum(0f);

        // This animation starts before any data is set, and animateXY at the end of this method
        // starts another animation on the same chart.
        mBarChart.animateY(2500);
        // With the legend disabled, the position and form set on it below do not show.
        mBarChart.getLegend().setEnabled(false);
        //设置无数据时的文字
        mBarChart.setNoDataText("暂无数据!");

        //设置图的边框属性
        mBarChart.setDrawBorders(false);

        Description description = new Description();
        description.setText("万");
        // The position is in pixels from the chart's top-left corner, so the "万" unit text sits at
        // a fixed spot whatever the chart size.
        description.setPosition(100f, 20f);
        description.setTextColor(Color.parseColor("#999999"));
        description.setTextSize(24f);
        mBarChart.setDescription(description);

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

        mBarChart.setDrawValueAboveBar(true);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        // The right axis is turned off entirely, so the label and line settings around it have no
        // visible effect.
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);

        mBarChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        mBarChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        mBarChart.animateXY(1000, 2000);
    }

    public void setData(ArrayList<BarEntry> statisticsData) {

        // The "万" label would name the series in the legend, which is disabled.
        BarDataSet dataSet = new BarDataSet(statisticsData, "万");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#ffbc9f"));

        dataSet.setColors(colors);
        dataSet.setValueTextSize(18f);

        BarData data = new BarData(dataSet);
        mBarChart.setData(data);

    }

}
