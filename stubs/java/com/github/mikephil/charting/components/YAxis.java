// Stand-in for MPAndroidChart 3.0.x YAxis, written from the app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
