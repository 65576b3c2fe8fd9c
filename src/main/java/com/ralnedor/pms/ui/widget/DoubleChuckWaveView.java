/*
 * Draws two layered sine waves once into a bitmap the size of the view and uses it as a repeating
 * shader. Each frame then fills the view with that shader, moved by the shift and water-level
 * ratios. The bitmap is built in onSizeChanged, because it needs a positive width and height, and
 * rebuilt when the front color changes. Until then onDraw paints nothing. Changing the ratios only
 * moves the shader, so animating them costs no bitmap rebuild.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class DoubleChuckWaveView extends View {

    private BitmapShader waveShader = null;
    private Matrix shaderMatrix = null;
    private Paint paint = null;
    // 波浪中线的 Y 坐标，也是着色器缩放的基准点
    private float waveCenterY = 0f;
    private float waterLevelRatio = 0.5f; //水位比例，0.5 为默认水位
    private float waveShiftRatio = 0.1f; //波浪X轴位移比例
    private int frontWaveColor = Color.parseColor("#0843c873");

    public DoubleChuckWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public DoubleChuckWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DoubleChuckWaveView(Context context) {
        super(context);
        initPaint();
    }



    /**
     * 生成双层波浪着色器：第二层波浪由第一层横向错开四分之一宽度得到，
     * 波浪起伏程度用控件高度乘以一个比例实现自适应
     */
    private void generateWaveShader() {

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            waveCenterY = viewHeight * 0.5f;
            float height = 0.25f * viewHeight;
            // One full sine period spans exactly the view width, so horizontal REPEAT tiling joins
            // seamlessly.
            double w = 2.0f * Math.PI / viewWidth;
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(2);
            paint.setAntiAlias(true);
            // Stores the front wave's Y values so the back wave can reuse them with a phase
            // offset.
            float[] y2 = new float[viewWidth + 1];
            paint.setColor(frontWaveColor);
            for (int x = 0; x < viewWidth + 1; x++) {
                // 根据公式y=Asin(wx+Ψ)+h算出该点的Y坐标;
                float y1 = (float) (waveCenterY + height * Math.sin(w * x));
                // A vertical line from the curve to the bottom at each x fills the area under the
                // wave.
                canvas.drawLine(x, y1, x, viewHeight + 1, paint);
                y2[x] = y1;
            }

            // The back wave uses this fixed color, so setFrontWaveColor changes only the front
            // wave.
            paint.setColor(Color.parseColor("#0543c873"));
            for (int x = 0; x < viewWidth + 1; x++) {
                int index = x + viewWidth / 4;
                // 取第一层波浪错开四分之一宽度后的 Y 坐标
                float y3 = y2[(index) % (viewWidth + 1)];
                canvas.drawLine(x, y3, x, viewHeight + 1, paint);
            }
            // CLAMP vertically repeats the edge rows when the water level moves the bitmap past
            // the top or bottom.
            waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            this.paint.setShader(waveShader);
        }
    }


    private void initPaint() {
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setFrontWaveColor(int frontWaveColor) {
        this.frontWaveColor = frontWaveColor;
        generateWaveShader();
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveShader != null) {
            // Puts the shader back on the paint if it was cleared while no shader existed.
            if (paint.getShader() == null) {
                paint.setShader(waveShader);
            }

            // A scale of 1 about the wave center leaves the shape unchanged, so only the
            // translation below has an effect.
            shaderMatrix.setScale(1.0f, 1.0f, 0, waveCenterY);
            // 按水平位移比例与水位比例平移着色器
            shaderMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            waveShader.setLocalMatrix(shaderMatrix);

            //绘制矩形
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        } else {
            paint.setShader(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        generateWaveShader();
    }

    /**
     * Set the water level as a ratio of the view height.
     *
     * @param waterLevelRatio Ratio of the water level
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        // Redraws only on a real change; no bitmap rebuild is needed.
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    /**
     * Shift the wave horizontally by <code>waveShiftRatio * width</code>.
     *
     * @param waveShiftRatio Ratio of the horizontal shift
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }
}
