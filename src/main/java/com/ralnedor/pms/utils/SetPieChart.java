/*
 * Wraps an MPAndroidChart PieChart. The constructor applies base styling and registers this object
 * as the selection listener. setChart loads entries through setPieChartData, which fixes the slice
 * colours and starts a spin. setChart then runs a Y animation and turns off the legend and entry
 * labels. operationPieChart runs numbered actions such as toggles, animations and saving, and
 * needs data to have been set for the actions that read it.
 */
package com.ralnedor.pms.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * 饼状图配置类
 */

public class SetPieChart implements OnChartValueSelectedListener {

    /**
     * Supplied by the caller and kept for the life of this object; every method acts on it
     * directly.
     */
    private PieChart mPieChart;

    public SetPieChart(PieChart mPieChart) {
        this.mPieChart = mPieChart;
        initPieChart();
    }

    /**
     * 生成饼图上的二行字
     */
    private SpannableString generateCenterSpannableText(String t) {
        SpannableString s = new SpannableString(t);
        // Styles three regions of a centre text: the first 14 characters are enlarged, the middle
        // is grey and smaller, and the last 14 are blue italic. The middle range needs a length of
        // at least 29, e.g. 40 characters gives a middle of 14 to 25.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * 为饼图设定基础设置
     */
    private void initPieChart() {
        mPieChart.setUsePercentValues(false);//是否使用百分比
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);//饼图内部是否透明
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // With the translucent circle radius equal to the hole radius, there is no visible
        // translucent ring around the white hole.
        mPieChart.setTransparentCircleRadius(45f);
        mPieChart.setHoleRadius(45f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(20);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        // Slice taps are highlighted, but the callbacks below do nothing with the selection.
        mPieChart.setOnChartValueSelectedListener(this);
    }

    /**
     * 填充数据
     *
     * @param entries
     */
    private void setPieChartData(ArrayList<PieEntry> entries) {

        // Slices take these seven colours in entry order; the library reuses them cyclically when
        // there are more than seven entries.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#25c379"));
        colors.add(Color.parseColor("#0faeff"));
        colors.add(Color.parseColor("#b42eed"));
        colors.add(Color.parseColor("#ffa401"));
        colors.add(Color.parseColor("#f86201"));
        colors.add(Color.parseColor("#f33c3e"));
        colors.add(Color.parseColor("#bdbdbd"));

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        ChartData<IPieDataSet> data = new PieData(
                dataSet);

        // Values are hidden by default; operation 0 toggles them on, and they are then shown
        // through the PercentFormatter.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(10f);

        data.setValueFormatter(new PercentFormatter());
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();

        // Spins the chart once after loading; setChart then starts its own Y animation on top.
        operationPieChart(7);
    }


    /**
     * 对饼状图进行操作
     *
     * @param operation
     */
    public void operationPieChart(int operation) {
        switch (operation) {
            case 0:
                // Reads getData(), so it requires setChart to have run first; each data set's
                // value drawing is flipped independently.
                for (IDataSet set : mPieChart.getData().getDataSets()) {
                    set.setDrawValues(!set.isDrawValuesEnabled());
                }
                mPieChart.invalidate();
                break;
            case 1:
                if (mPieChart.isDrawHoleEnabled()) {
                    mPieChart.setDrawHoleEnabled(false);
                } else {
                    mPieChart.setDrawHoleEnabled(true);
                }
                mPieChart.invalidate();
                break;
            case 2:
                mPieChart.animateX(1400);
                break;
            case 3:
                mPieChart.animateY(1400);
                break;
            case 4:
                mPieChart.animateXY(1400, 1400);
                break;
            case 5:
                // Saves the chart image under a timestamped name so repeated saves do not share a
                // name.
                mPieChart.saveToPath("title" + System.currentTimeMillis(), "");
                break;
            case 6:
                if (mPieChart.isDrawCenterTextEnabled()) {
                    mPieChart.setDrawCenterText(false);
                } else {
                    mPieChart.setDrawCenterText(true);
                }
                mPieChart.invalidate();
                break;
            case 7:
                // Rotates one full turn from the current angle, e.g. from 20 to 380 degrees over
                // 1000 ms; unlisted operation codes do nothing.
                mPieChart.spin(1000, mPieChart.getRotationAngle(), mPieChart.getRotationAngle() + 360, Easing.EasingOption.EaseInCubic);
                break;
            case 8:
                mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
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

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // The legend is fully configured but disabled, so these layout settings apply only if it
        // is enabled again.
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.DEFAULT);
        l.setFormSize(10f);
        l.setFormToTextSpace(10f);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(8f);
        l.setYOffset(0f);
        l.setTextSize(14f);
        l.setTextColor(Color.parseColor("#ff9933"));
        // Slice labels are turned off, so their colour and size matter only if labels are
        // re-enabled.
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(10f);
    }

    /**
     * Required by OnChartValueSelectedListener; a tap highlights the slice but triggers nothing
     * further.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Likewise empty; clearing a selection needs no handling here.
     */
    @Override
    public void onNothingSelected() {
    }
}
