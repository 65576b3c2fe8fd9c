// Stand-in for MPAndroidChart 3.0.x PieData, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
