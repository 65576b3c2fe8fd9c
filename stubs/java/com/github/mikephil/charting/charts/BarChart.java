// Stand-in for MPAndroidChart 3.0.x BarChart, written from the app's calls: bars as rectangles at
// their x, scaled from the axis minimum (or zero) to the largest value, with grid lines and axis
// lines. It neither drags nor zooms, so those settings are accepted without effect.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private int maxVisibleValueCount = 100;
    private boolean drawBorders, drawGridBackground = true, drawBarShadow, drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float offset = 15 * density;
        RectF content = new RectF(offset, offset, getWidth() - offset, getHeight() - offset);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        int count = 0;
        for (Object o : data.getDataSets()) {
            for (BarEntry e : ((BarDataSet) o).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                count++;
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) minY = axisLeft.getAxisMinimum();
        float range = maxY > minY ? maxY - minY : 1, slot = content.width() / (count == 0 ? 1 : maxX - minX + 1);
        Paint line = new Paint();
        line.setColor(Color.GRAY);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (int k = 1; k <= 4; k++) {
                float y = content.bottom - k * content.height() / 4;
                canvas.drawLine(content.left, y, content.right, y, line);
            }
        }
        for (Object o : data.getDataSets()) {
            BarDataSet set = (BarDataSet) o;
            for (int i = 0; i < set.getValues().size() && i < Math.ceil(set.getValues().size() * phaseX); i++) {
                BarEntry e = set.getValues().get(i);
                float cx = content.left + (e.getX() - minX + 0.5f) * slot, half = slot * 0.85f / 2;
                float top = content.bottom - (e.getY() * phaseY - minY) / range * content.height();
                float base = content.bottom - (Math.max(0, minY) - minY) / range * content.height();
                if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(cx, content.top, cx, content.bottom, line);
                }
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(cx - half, content.top, cx + half, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, Math.min(top, base), cx + half, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled() && count < maxVisibleValueCount) {
                    float y = drawValueAboveBar ? top - 5 * density : top + set.getValueTextSize() * density;
                    drawValue(canvas, set, e, e.getY(), cx, y);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, line);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, line);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, line);
        }
        if (drawBorders) {
            line.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, line);
        }
    }
}
