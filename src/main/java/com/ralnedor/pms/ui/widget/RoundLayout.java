/*
 * A RelativeLayout that clips all of its drawing, children included, to a rounded rectangle. The
 * clip path is rebuilt from the measured size on each layout. The radius comes from the
 * roundRadius attribute and can be changed at runtime.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralnedor.pms.R;

public class RoundLayout extends RelativeLayout {

    private float radius = 14.0f;
    private Path clipPath;
    private RectF bounds;

    public RoundLayout(Context context){
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        // The default of 14 is taken as pixels, not dp; an attribute value is converted to whole
        // pixels.
        radius = a.getDimensionPixelSize(R.styleable.RoundLayout_roundRadius, (int)radius);
        a.recycle();

        initLayout();
    }

    private void initLayout(){
        this.setWillNotDraw(false);
        clipPath = new Path();
        bounds = new RectF();
    }

    private void updateClipPath(){
        // 重建路径，避免旧的圆角矩形残留
        clipPath.reset();
        clipPath.addRoundRect(
                bounds,
                radius,
                radius,
                Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas){
        // A radius of zero or less skips clipping, so the corners stay square.
        if (radius > 0){
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds follow the measured size, so the path is empty until the first layout.
        bounds.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        updateClipPath();

    }

    public void setRoundLayoutRadius(float radius){
        this.radius = radius;
        // Rebuilt with the current bounds; called before the first layout, it still yields an
        // empty path.
        updateClipPath();
        postInvalidate();
    }
}
