package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.utils.Utils;

/**
 * 双滑块范围选择，拖动时回调最小、最大值
 */
public class MaterialRangeSlider extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbRadius;
    private int min = 0, max = 100;
    private int selectedMin = 0, selectedMax = 100;
    private boolean draggingMin;
    private RangeSliderListener listener;

    public interface RangeSliderListener {
        void onMinChanged(int minValue);

        void onMaxChanged(int maxValue);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = Utils.dip2px(context, 10);
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        this.listener = listener;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setSelectedRange(Integer selectedMin, Integer selectedMax) {
        if (selectedMax < this.selectedMin) {
            setSelectedMin(selectedMin);
            setSelectedMax(selectedMax);
        } else {
            setSelectedMax(selectedMax);
            setSelectedMin(selectedMin);
        }
    }

    private void setSelectedMin(int value) {
        selectedMin = Math.max(min, Math.min(value, selectedMax));
        if (listener != null) {
            listener.onMinChanged(selectedMin);
        }
        invalidate();
    }

    private void setSelectedMax(int value) {
        selectedMax = Math.min(max, Math.max(value, selectedMin));
        if (listener != null) {
            listener.onMaxChanged(selectedMax);
        }
        invalidate();
    }

    private float toX(int value) {
        return thumbRadius + (getWidth() - 2f * thumbRadius) * (value - min) / Math.max(1, max - min);
    }

    private int toValue(float x) {
        return min + Math.round((x - thumbRadius) / (getWidth() - 2f * thumbRadius) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), thumbRadius * 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingMin = Math.abs(event.getX() - toX(selectedMin)) < Math.abs(event.getX() - toX(selectedMax));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (draggingMin) {
            setSelectedMin(toValue(event.getX()));
        } else {
            setSelectedMax(toValue(event.getX()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3f);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_btn_bg_color));
        canvas.drawLine(thumbRadius, centerY, getWidth() - thumbRadius, centerY, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.green_style));
        canvas.drawLine(toX(selectedMin), centerY, toX(selectedMax), centerY, paint);
        canvas.drawCircle(toX(selectedMin), centerY, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), centerY, thumbRadius, paint);
    }
}
