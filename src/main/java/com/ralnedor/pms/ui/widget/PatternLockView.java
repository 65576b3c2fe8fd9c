package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.PatternLockListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势密码：按下开始，滑过的点依次连接，抬起时回调完成的图案
 */
public class PatternLockView extends View {
    public static final int CORRECT = 0;
    public static final int WRONG = 2;
    private static final int DOT_COUNT = 3;

    private final List<PatternLockListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = CORRECT;
    private boolean tactileFeedbackEnabled;
    private boolean drawing;
    private float touchX, touchY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void addPatternLockListener(PatternLockListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        reset();
        for (PatternLockListener listener : listeners) {
            listener.onCleared();
        }
    }

    private void reset() {
        pattern.clear();
        drawing = false;
        viewMode = CORRECT;
        invalidate();
    }

    private float cellWidth() {
        return (float) getWidth() / DOT_COUNT;
    }

    private float cellHeight() {
        return (float) getHeight() / DOT_COUNT;
    }

    private float centerX(int column) {
        return cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return cellHeight() * (row + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                for (PatternLockListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                if (!pattern.isEmpty()) {
                    for (PatternLockListener listener : listeners) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addDotAt(float x, float y) {
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (column < 0 || column >= DOT_COUNT || row < 0 || row >= DOT_COUNT
                || Math.hypot(x - centerX(column), y - centerY(row)) > Math.min(cellWidth(), cellHeight()) * 0.35) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            // 跨过中间的点时一并连上
            if ((last.row + row) % 2 == 0 && (last.column + column) % 2 == 0) {
                addDot(new Dot((last.row + row) / 2, (last.column + column) / 2));
            }
        }
        addDot(new Dot(row, column));
    }

    private void addDot(Dot dot) {
        if (pattern.contains(dot)) {
            return;
        }
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        for (PatternLockListener listener : listeners) {
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.1f;
        int selectedColor = ContextCompat.getColor(getContext(), viewMode == WRONG ? R.color.red_ff4642 : R.color.green_style);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(selectedColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = pattern.contains(new Dot(row, column));
                paint.setColor(selected ? selectedColor : ContextCompat.getColor(getContext(), R.color.gray_btn_bg_color));
                canvas.drawCircle(centerX(column), centerY(row), selected ? radius * 1.5f : radius, paint);
            }
        }
    }

    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * DOT_COUNT + column;
        }
    }
}
