// Stand-in for MPAndroidChart 3.0.x IPieDataSet, written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

public interface IPieDataSet extends IDataSet {
}
