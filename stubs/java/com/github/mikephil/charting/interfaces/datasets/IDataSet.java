// Stand-in for MPAndroidChart 3.0.x IDataSet, written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet {
    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void setValueFormatter(IValueFormatter formatter);
}
