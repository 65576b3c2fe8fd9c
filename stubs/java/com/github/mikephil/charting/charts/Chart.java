// Stand-in for MPAndroidChart 3.0.x Chart, written from the app's calls: holds the data, description
// and legend, runs the animations and draws the description; subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class Chart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    protected ChartData<?> data;
    protected boolean touchEnabled = true;
    protected float phaseX = 1f, phaseY = 1f;
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void animateX(int durationMillis) {
        animate(true, durationMillis, null);
    }

    public void animateY(int durationMillis) {
        animate(false, durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(false, durationMillis, easing);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(true, durationMillisX, null);
        animate(false, durationMillisY, null);
    }

    private void animate(final boolean x, int durationMillis, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing != null ? easing : new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean saveToPath(String title, String pathOnSD) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()
                + pathOnSD + "/" + title + ".png")) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
        } catch (IOException e) {
            return false;
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawValue(Canvas canvas, DataSet<?> set, Entry entry, float value, float x, float y) {
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getFormattedValue(value, entry), x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (!description.isEnabled()) return;
        PointF position = description.getPosition();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(description.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), position != null ? position.x : getWidth() - 5 * density,
                position != null ? position.y : getHeight() - 5 * density, paint);
    }
}
