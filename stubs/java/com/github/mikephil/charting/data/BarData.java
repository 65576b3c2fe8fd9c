// Stand-in for MPAndroidChart 3.0.x BarData, written from the app's calls.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
