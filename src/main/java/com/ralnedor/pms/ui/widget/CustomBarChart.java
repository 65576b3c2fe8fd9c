package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 分组柱状图：每个x轴标签一组，每组按series顺序并排，颜色依次取colors；y轴第i个标签的值为i*step
 */
public class CustomBarChart extends View {
    private final String[] xLabels;
    private final String[] yLabels;
    private final List<int[]> series;
    private final List<Integer> colors;
    private final float step;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int left, top, bottom;

    public CustomBarChart(Context context, String[] xLabels, String[] yLabels, List<int[]> series, List<Integer> colors, float step) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.series = series;
        this.colors = colors;
        this.step = step;
        left = Utils.dip2px(context, 36);
        top = Utils.dip2px(context, 12);
        bottom = Utils.dip2px(context, 24);
        paint.setTextSize(Utils.dip2px(context, 10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? left + xLabels.length * Utils.dip2px(getContext(), 48) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Utils.dip2px(getContext(), 220));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float axisY = getHeight() - bottom;
        float rowHeight = (axisY - top) / Math.max(1, yLabels.length - 1);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yLabels.length; i++) {
            float y = axisY - i * rowHeight;
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, getWidth(), y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(yLabels[i], left - 8, y + paint.getTextSize() / 3, paint);
        }
        float groupWidth = (float) (getWidth() - left) / Math.max(1, xLabels.length);
        float barWidth = groupWidth * 0.6f / Math.max(1, series.size());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int x = 0; x < xLabels.length; x++) {
            float groupLeft = left + x * groupWidth + groupWidth * 0.2f;
            for (int s = 0; s < series.size(); s++) {
                int[] values = series.get(s);
                if (x < values.length) {
                    paint.setColor(ContextCompat.getColor(getContext(), colors.get(s % colors.size())));
                    float barLeft = groupLeft + s * barWidth;
                    canvas.drawRect(barLeft, axisY - values[x] / step * rowHeight, barLeft + barWidth, axisY, paint);
                }
            }
            paint.setColor(Color.GRAY);
            canvas.drawText(xLabels[x], left + (x + 0.5f) * groupWidth, axisY + paint.getTextSize() * 1.5f, paint);
        }
    }
}
