/*
 * Draws the QR scanning overlay above the camera preview: a dimmed mask outside the framing
 * rectangle from CameraManager, then either a result bitmap or a border, corner marks, hint text,
 * a moving laser band and candidate result points. Colors, hint text and text size come from the
 * ViewfinderView styleable attributes, read once in the constructor. While no result bitmap is
 * set, onDraw schedules its own redraw of the frame area 10 ms later, which animates the laser and
 * turns points gathered through addPossibleResultPoint into dots. The laser position is kept in
 * static fields, so every instance shares it.
 */
package com.ralnedor.pms.google.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.scan.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /**
     * Points reported since the last frame; onDraw swaps in a new set before drawing them, so
     * later reports start a fresh batch.
     */
    private Collection<ResultPoint> possibleResultPoints;

    /**
     * When non-null it replaces the scanner drawing, switches the mask color and ends the redraw
     * loop; clearResultBitmap resets it.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultMaskColor;
    private final int resultPointColor;
    private final int cornerColor;
    private final int laserColor;
    private final int frameColor;
    private final Paint paint;
    private final int textColor;
    private final String hintText;
    private final float textSize;
    /**
     * The previous frame's batch, drawn again as smaller dots for one more frame; it is null when
     * that batch was empty.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    /**
     * Top of the laser band in canvas pixels; when it or scanLineBottom is 0, onDraw sets both
     * from the framing rectangle. Because it is static, the position carries over between
     * instances.
     */
    public static int scanLineY = 0;
    public static int scanLineBottom = 0;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        // These defaults apply only when the layout omits the attribute.
        laserColor = typedArray.getColor(R.styleable.ViewfinderView_laser_color, 0x00FF00);
        cornerColor = typedArray.getColor(R.styleable.ViewfinderView_corner_color, 0x00FF00);
        frameColor = typedArray.getColor(R.styleable.ViewfinderView_frame_color, 0xFFFFFF);
        resultPointColor = typedArray.getColor(R.styleable.ViewfinderView_result_point_color, 0xC0FFFF00);
        maskColor = typedArray.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultMaskColor = typedArray.getColor(R.styleable.ViewfinderView_result_color, 0xB0000000);

        textColor = typedArray.getColor(R.styleable.ViewfinderView_label_text_color, 0x90FFFFFF);
        hintText = typedArray.getString(R.styleable.ViewfinderView_label_text);
        // label_text_size is read as a float and handed to Paint.setTextSize as a pixel size, with
        // no unit conversion.
        textSize = typedArray.getFloat(R.styleable.ViewfinderView_label_text_size, 36);

        // All attributes are read before recycling; the TypedArray must not be used after this
        // call.
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * 画扫描框边上的角
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // Draw the corners
        paint.setColor(cornerColor);
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + 8, frame.top + 40, paint);
        // Each corner is two 8 by 40 pixel bars that share the corner point and form an L, one
        // vertical and one horizontal.
        canvas.drawRect(frame.left, frame.top, frame.left + 40, frame.top + 8, paint);
        // 右上角
        canvas.drawRect(frame.right - 8, frame.top, frame.right, frame.top + 40, paint);
        canvas.drawRect(frame.right - 40, frame.top, frame.right, frame.top + 8, paint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - 8, frame.left + 40, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - 40, frame.left + 8, frame.bottom, paint);
        // 右下角
        canvas.drawRect(frame.right - 8, frame.bottom - 40, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - 40, frame.bottom - 8, frame.right, frame.bottom, paint);
    }

    /**
     * 画扫描框边上的框
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        // Draw the border
        paint.setColor(frameColor);
        // Four strips about 2 px thick trace the border; the right and bottom strips reach one
        // pixel past frame.right and frame.bottom.
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }

    /**
     * 画扫描线(激光)
     */
    private void drawLaserScanner(Canvas canvas, Rect frame) {
        paint.setColor(laserColor);

        /**
         * 线性渐变
         * x0,y0是渐变起点，x1,y1是渐变结束点，开始颜色，结束颜色，平铺方式
         */
        LinearGradient linearGradient = new LinearGradient(frame.left, scanLineY,
                frame.left, scanLineY + 10,
                toTranslucent(laserColor),
                laserColor,
                Shader.TileMode.MIRROR);

        //镜像效果渐变
        RadialGradient radialGradient = new RadialGradient(
                frame.left + frame.width() / 2,
                scanLineY + 5,
                360,
                laserColor,
                toTranslucent(laserColor),
                Shader.TileMode.MIRROR);

        //渐变，中心x,y,开始颜色，结束颜色
        SweepGradient sweepGradient = new SweepGradient(
                frame.left + frame.width() / 2,
                scanLineY + 10,
                toTranslucent(laserColor),
                laserColor);

        ComposeShader composeShader = new ComposeShader(radialGradient, linearGradient, PorterDuff.Mode.ADD);

        // Only the radial gradient is set as the shader, and it takes the place of the paint's
        // plain laser color while the oval is drawn.
        paint.setShader(radialGradient);
        // Each call draws a 10 px tall oval, inset 20 px from both sides, at scanLineY and then
        // moves it down 5 px; once it passes scanLineBottom, the next call draws nothing and
        // resets it to frame.top. With top 100 and bottom 400, 61 frames draw before the reset.
        if(scanLineY <= scanLineBottom){
            canvas.drawOval(new RectF(
                    frame.left + 20,
                    scanLineY,
                    frame.right - 20,
                    scanLineY + 10), paint);
            scanLineY = scanLineY + 5;

        }else{
            scanLineY = frame.top;
        }

        // The shader is cleared so later drawing with the shared paint uses plain colors again.
        paint.setShader(null);


    }

    /**
     * 画提示文本框
     */
    private void drawHintText(Canvas canvas, Rect frame) {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centered over the frame, with its baseline 40 px above the frame top.
        canvas.drawText(hintText, frame.left + frame.width() / 2, frame.top - 40, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //中间的扫描框
        Rect frame = CameraManager.getInstance().getFramingRect();
        // Without a framing rectangle nothing is drawn and no redraw is scheduled, so the
        // animation waits for an outside invalidate.
        if (frame == null) {
            return;
        }
        //初始化中间线滑动的最上边和最下边
        if(scanLineY == 0 || scanLineBottom == 0){
            // The bounds are set only while either static is 0, so scanLineBottom keeps its first
            // value even if the framing rectangle changes later.
            scanLineY = frame.top;
            scanLineBottom = frame.bottom;
        }

        //获取屏幕的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //画出扫描框外面的阴影部分，共四个部分
        drawExteriorMask(canvas, frame, width, height);

        // The result bitmap is drawn at the frame's top-left corner, and this branch posts no
        // further redraw.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画扫描框边上的框
            drawFrame(canvas, frame);
            // 画扫描框边上的角
            drawCorners(canvas, frame);
            // 画提示文本框
            drawHintText(canvas, frame);
            // 画扫描线
            drawLaserScanner(canvas,frame);

            // 下面是小圆点
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // If two points arrived since the last frame, they are drawn now with radius 6 and
            // kept in lastPossibleResultPoints, drawn again with radius 3 on the next frame, and
            // then dropped.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(0xFF);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(0x7F);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(10, frame.left, frame.top, frame.right, frame.bottom);
        }

    }

    /**
     * 透明颜色值渐变，将颜色的透明度替换为0x20
     */
    public int toTranslucent(int color) {
        // Keeps the RGB bits and forces the alpha to 0x20, so 0xFF00FF00 becomes 0x2000FF00.
        return (color & 0x00FFFFFF) | 0x20000000;
    }

    /**
     * 画扫描框外黑暗的阴影部分
     */
    private void drawExteriorMask(Canvas canvas, Rect frame, int width, int height) {
        // Four rectangles cover everything outside the frame: above it, to its left, to its right,
        // and below it; the side pieces run to frame.bottom + 1 and the bottom piece starts there.
        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        // invalidate redraws the whole view, which brings back the scanner drawing and restarts
        // its redraw loop.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // The point joins the current batch and is shown at the next onDraw, which comes within
        // about 10 ms while scanning continues.
        possibleResultPoints.add(point);
    }


}
