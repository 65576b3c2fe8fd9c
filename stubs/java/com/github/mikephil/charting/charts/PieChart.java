// Stand-in for MPAndroidChart 3.0.x PieChart, written from the app's calls: slices as arcs with an
// optional hole, rotation by dragging, highlight by tapping. Slices carry no labels here, so the
// entry label settings have nothing to draw, and a drag stops where the finger stops.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends Chart {
    private boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true, highlightPerTap = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, touchAngle;
    private final float[] extraOffsets = new float[4];
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private boolean moved;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PieData getData() {
        return (PieData) data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromAngle, toAngle);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            rotationAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private PieDataSet dataSet() {
        return data == null || getData().getDataSets().isEmpty() ? null : (PieDataSet) getData().getDataSets().get(0);
    }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) total += e.getY();
        return total;
    }

    private RectF circle() {
        float l = extraOffsets[0] * density, t = extraOffsets[1] * density;
        float w = getWidth() - l - extraOffsets[2] * density, h = getHeight() - t - extraOffsets[3] * density;
        float r = Math.min(w, h) / 2;
        return new RectF(l + w / 2 - r, t + h / 2 - r, l + w / 2 + r, t + h / 2 + r);
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) if (h != null && (int) h.getX() == index) return true;
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = dataSet();
        if (set == null) return;
        List<PieEntry> entries = set.getValues();
        float total = total(entries), angle = rotationAngle;
        RectF oval = circle();
        float r = oval.width() / 2, cx = oval.centerX(), cy = oval.centerY();
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / Math.max(r, 1));
        float textRadius = drawHole ? r * (1 + holeRadius / 100) / 2 : r * 0.7f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : entries.get(i).getY() / total * 360f * phaseX * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = isHighlighted(i) ? set.getSelectionShift() * density : 0;
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(oval.left + dx, oval.top + dy, oval.right + dx, oval.bottom + dy),
                    angle + gap / 2, Math.max(sweep - gap, 0), true, paint);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total != 0 ? entries.get(i).getY() / total * 100 : entries.get(i).getY();
                drawValue(canvas, set, entries.get(i), value, cx + (float) Math.cos(mid) * textRadius,
                        cy + (float) Math.sin(mid) * textRadius);
            }
            angle += sweep;
        }
        if (!drawHole) return;
        paint.setColor(transparentCircleColor);
        paint.setAlpha(transparentCircleAlpha);
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100, paint);
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        PieDataSet set = dataSet();
        if (!touchEnabled || set == null) return super.onTouchEvent(e);
        RectF oval = circle();
        float dx = e.getX() - oval.centerX(), dy = e.getY() - oval.centerY();
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchAngle = angle - rotationAngle;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(angle - rotationAngle - touchAngle) > 2) moved = true;
                if (rotationEnabled && moved) {
                    rotationAngle = angle - touchAngle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && highlightPerTap) tap(set, angle, (float) Math.hypot(dx, dy), oval.width() / 2);
                break;
        }
        return true;
    }

    private void tap(PieDataSet set, float angle, float distance, float r) {
        List<PieEntry> entries = set.getValues();
        float total = total(entries), at = ((angle - rotationAngle) % 360 + 360) % 360, start = 0;
        int index = -1;
        boolean onSlices = total != 0 && distance <= r && (!drawHole || distance >= r * holeRadius / 100);
        for (int i = 0; onSlices && i < entries.size(); i++) {
            start += entries.get(i).getY() / total * 360f;
            if (at < start) {
                index = i;
                break;
            }
        }
        if (index < 0 || isHighlighted(index)) {
            highlightValues(null);
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight h = new Highlight(index);
            highlightValues(new Highlight[]{h});
            if (listener != null) listener.onValueSelected(entries.get(index), h);
        }
    }
}
