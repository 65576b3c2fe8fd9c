package com.ralnedor.pms.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.i;
import com.github.mikephil.charting.data.n;
import com.github.mikephil.charting.data.o;

import d.d.a.a.a.b;
import d.d.a.a.c.f_2;
import d.d.a.a.e.b.e_2;
import d.d.a.a.f.d_2;
import d.d.a.a.h.a_2;

import java.util.ArrayList;

/**
 * 饼状图配置类
 */

public class SetPieChart implements d_2 {

    private PieChart mPieChart;

    /**
     * Base settings are applied once here, and this object registers itself as the selection
     * listener.
     */
    public SetPieChart(PieChart mPieChart) {
        this.mPieChart = mPieChart;
        initPieChart();
    }

    /**
     * 生成饼图上的二行字
     */
    private SpannableString generateCenterSpannableText(String t) {
        SpannableString s = new SpannableString(t);
        // The fixed offsets need the text to be at least 29 characters, or setSpan throws
        // IndexOutOfBoundsException. For a 40-character text, characters 0–13 are enlarged, 14–24
        // are grey and smaller, 25 is unstyled and 26–39 are italic.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(a_2.a()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * 为饼图设定基础设置
     */
    private void initPieChart() {
        mPieChart.setUsePercentValues(false);//是否使用百分比
        mPieChart.getDescription().a(false);
        mPieChart.a(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);//饼图内部是否透明
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setTransparentCircleRadius(45f);
        mPieChart.setHoleRadius(45f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(20);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.setOnChartValueSelectedListener(this);
    }

    /**
     * 填充数据
     *
     * @param entries
     */
    private void setPieChartData(ArrayList<PieEntry> entries) {

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#25c379"));
        colors.add(Color.parseColor("#0faeff"));
        colors.add(Color.parseColor("#b42eed"));
        colors.add(Color.parseColor("#ffa401"));
        colors.add(Color.parseColor("#f86201"));
        colors.add(Color.parseColor("#f33c3e"));
        colors.add(Color.parseColor("#bdbdbd"));

        // The data set is built with no label.
        o dataSet = new o(entries, null);
        dataSet.d(0f);
        dataSet.c(5f);
        dataSet.a(colors);

        i<d.d.a.a.e.b.i> data = new n(
                dataSet);

        data.a(false);
        data.b(Color.WHITE);
        data.a(10f);

        data.a(new f_2());
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.a(null);

        mPieChart.invalidate();

        // Each data load ends with the operation-7 spin.
        operationPieChart(7);
    }


    /**
     * 对饼状图进行操作
     *
     * @param operation
     */
    public void operationPieChart(int operation) {
        // Unknown codes are ignored. Codes 1 and 6 flip the hole and the centre text based on the
        // chart's current state, then redraw.
        switch (operation) {
            case 0:
                for (e_2 set : ((n) mPieChart.getData()).c()) {
                    set.a(!set.l());
                }
                mPieChart.invalidate();
                break;
            case 1:
                if (mPieChart.r()) {
                    mPieChart.setDrawHoleEnabled(false);
                } else {
                    mPieChart.setDrawHoleEnabled(true);
                }
                mPieChart.invalidate();
                break;
            case 2:
                mPieChart.a(1400);
                break;
            case 3:
                mPieChart.b(1400);
                break;
            case 4:
                mPieChart.a(1400, 1400);
                break;
            case 5:
                // Appending the current time gives each call a different title string.
                mPieChart.a("title" + System.currentTimeMillis(), "");
                break;
            case 6:
                if (mPieChart.p()) {
                    mPieChart.setDrawCenterText(false);
                } else {
                    mPieChart.setDrawCenterText(true);
                }
                mPieChart.invalidate();
                break;
            case 7:
                // This spins one full turn from the current angle over 1000 ms. With the starting
                // angle of 20, it goes from 20 to 380.
                mPieChart.a(1000, mPieChart.getRotationAngle(), mPieChart.getRotationAngle() + 360, b.c_2.EaseInCubic);
                break;
            case 8:
                mPieChart.a(1400, b.c_2.EaseInOutQuad);
                break;
        }
    }

    /**
     * 设置饼图的数据，样式等
     *
     * @param pieEntries 数据
     */
    @SuppressLint("NewApi")
    public void setChart(ArrayList<PieEntry> pieEntries) {
        setPieChartData(pieEntries);

        // This is the same call as operation 8, started right after the operation-7 spin from
        // setPieChartData.
        mPieChart.a(1400, b.c_2.EaseInOutQuad);

        com.github.mikephil.charting.components.e_2 l = mPieChart.getLegend();
        l.a(false);
        l.a(com.github.mikephil.charting.components.e_2.g_2.TOP);
        l.a(com.github.mikephil.charting.components.e_2.d_2.RIGHT);
        l.a(com.github.mikephil.charting.components.e_2.e_3.VERTICAL);
        l.a(com.github.mikephil.charting.components.e_2.c_2.DEFAULT);
        l.c(10f);
        l.d(10f);
        l.b(false);
        l.c(true);
        l.e(10f);
        l.f(8f);
        l.b(0f);
        l.a(14f);
        l.a(Color.parseColor("#ff9933"));
        // Entry labels are off, so the colour and size below only apply if labels are turned back
        // on.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Selecting a slice triggers nothing beyond the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, d.d.a.a.d.d_2 h) {

    }

    @Override
    public void onNothingSelected() {
    }
}
