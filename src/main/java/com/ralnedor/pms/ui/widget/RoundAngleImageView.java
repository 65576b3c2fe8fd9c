/*
 * Draws an image with rounded corners. The normal view is first rendered into an off-screen
 * bitmap. Each corner is then cut out with a DST_OUT paint, and the bitmap is copied to the real
 * canvas. Both radii default to 5 dp in pixels and can be set separately from XML.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralnedor.pms.R;

/**
 * 圆角imageView
 */
public class RoundAngleImageView extends AppCompatImageView {
    private Paint cornerPaint;
    private Paint bitmapPaint;
    // 圆角大小
    private int radiusX = 10;
    private int radiusY = 10;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        // These replace the field defaults of 10. For example, at density 2.0 the code gives
        // (int)(5 * 2 + 0.5) = 10 px, and at 1.5 it gives (int)(8.0) = 8 px.
        radiusX = dpToPx(context,5);
        radiusY = dpToPx(context,5);

        if (attrs != null) {
            // 获取属性值
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // roundWidth feeds radiusX and roundHeight feeds radiusY. Values arrive already in
            // pixels.
            radiusX = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, radiusX);
            radiusY = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, radiusY);
            ta.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever the path is drawn, so each corner region
        // becomes transparent in the bitmap.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    // 左上角
    private void drawTopLeftCorner(Canvas canvas) {
        // The closed path is the sliver between the square corner and a quarter arc. With radii
        // 10, it is the 10 by 10 corner box minus the quarter circle centred at (10, 10), traced
        // from the top edge back to the left edge.
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    // 左下角
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        // Mirrors the top-left shape against the bottom edge: the arc starts at the bottom (90
        // degrees) and sweeps 90 degrees to the left edge.
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - radiusY * 2,
                radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    // 右上角
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0,
                getWidth(), 0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    // 右下角
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        // The arc runs from the right edge (0 degrees) clockwise to the bottom, closing the sliver
        // at the bottom-right corner.
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // With zero size no bitmap can be created, so the view draws normally without rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // A new ARGB_8888 bitmap is made on each draw; its alpha channel is what lets the erased
        // corners stay transparent when copied.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Recycled right after being copied, since it is only used within this draw.
        bitmap.recycle();
    }

    /**
     * dp转换为px 工具方法
     */
    protected int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

}
