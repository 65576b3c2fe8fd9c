/*
 * Supplies one tip bubble to the highlight-guide library as a Component. Chained setters fill in
 * fields before the library asks for them. The library then calls getView, which builds the bubble
 * and an arrow image from those fields. It reads placement back through getAnchor, getFitPosition
 * and the two offset getters. The bubble holds the tip text and an underlined acknowledgement link
 * that calls the TipClickListener.
 */
package com.ralnedor.pms.ui.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.Utils;
import com.guoqi.highlightview.Component;

public class GuideTipView implements Component {

    // 2: arrow below the tip, 4: arrow above the tip
    private int arrow = 2;
    // 16: start, 32: default, 48: end
    private int align = 32;
    /**
     * Side margins of the bubble, in dp; getView converts them to pixels.
     */
    private int leftMargin = 0;
    private int rightMargin = 0;
    /**
     * Sideways shift for the arrow; it is used only when gravity is LEFT or RIGHT.
     */
    private int arrowOffset = 0;
    /**
     * The x and y offsets are handed to the library unchanged through the getters below.
     */
    private int xOffset = 0;
    private int yOffset = 0;
    /**
     * Sets the horizontal placement of the bubble and arrow inside the full-width parent.
     */
    private int gravity = Gravity.CENTER;
    private TipClickListener listener;
    private String tipText;

    public GuideTipView(String tipText) {
        this.tipText = tipText;
    }

    public GuideTipView setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    @Override
    public int getFitPosition() {
        return align;
    }

    public GuideTipView setArrowOnTop() {
        arrow = 4;
        return this;
    }

    public GuideTipView setAlignStart() {
        align = 16;
        return this;
    }

    public GuideTipView setAlignEnd() {
        align = 48;
        return this;
    }

    public GuideTipView fitCenter() {
        align = 32;
        return this;
    }

    public GuideTipView setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public GuideTipView setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public GuideTipView setArrowOnBottom() {
        arrow = 2;
        return this;
    }

    public GuideTipView setListener(TipClickListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideTipView setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    /**
     * LEFT also switches to start alignment and RIGHT to end alignment. Any other gravity keeps
     * the current align value, so an earlier setAlignStart or setAlignEnd still holds.
     */
    public GuideTipView setGravityAndArrowOffset(int gravity, int offset) {
        this.gravity = gravity;
        if (gravity == Gravity.LEFT) {
            setAlignStart();
        } else if (gravity == Gravity.RIGHT) {
            setAlignEnd();
        }
        this.arrowOffset = offset;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout parent = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams parentparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The parent spans the whole screen width, so its gravity can place the bubble anywhere
        // across the screen.
        parent.setMinimumWidth(AppConfig.screenWidth);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(gravity);
        parent.setLayoutParams(parentparams);

        LinearLayout layout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.dip2px(inflater.getContext(), leftMargin);
        params.rightMargin = Utils.dip2px(inflater.getContext(), rightMargin);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.background_novices_guiding);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(params);


        ImageView arrowView = new ImageView(inflater.getContext());
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow is 12 x 17 dp, with 15 dp of space above and below it.
        arrowParams.width = Utils.dip2px(inflater.getContext(), 12);
        arrowParams.height = Utils.dip2px(inflater.getContext(), 17);
        arrowParams.topMargin = Utils.dip2px(inflater.getContext(), 15);
        arrowParams.bottomMargin = Utils.dip2px(inflater.getContext(), 15);
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.three_arrows);
        // Integer division halves the offset, and 6 dp is taken back off. For example, an offset
        // of 100 px on a 2x screen gives 50 - 12 = 38 px to the right. With RIGHT gravity the same
        // numbers give -38 px.
        if (gravity == Gravity.LEFT) {
            arrowView.setTranslationX(arrowOffset / 2 - Utils.dip2px(inflater.getContext(), 6));
        } else if (gravity == Gravity.RIGHT) {
            arrowView.setTranslationX(-arrowOffset / 2 + Utils.dip2px(inflater.getContext(), 6));
        }

        final TextView skipView = new TextView(inflater.getContext());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipView.setLayoutParams(contentParams);
        skipView.setText(inflater.getContext().getString(R.string.I_see));
        skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        skipView.setTextColor(ColorUtil.getColor(R.color.green_style));
        skipView.setTextSize(13f);
        skipView.setPadding(Utils.dip2px(inflater.getContext(), 12), Utils.dip2px(inflater.getContext(), 6),
                Utils.dip2px(inflater.getContext(), 12), Utils.dip2px(inflater.getContext(), 12));


        final TextView contentView = new TextView(inflater.getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(textParams);
        contentView.setGravity(Gravity.CENTER);
        contentView.setText(tipText);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(17f);
        contentView.setPadding(Utils.dip2px(inflater.getContext(), 12), Utils.dip2px(inflater.getContext(), 12),
                Utils.dip2px(inflater.getContext(), 12), Utils.dip2px(inflater.getContext(), 6));

        // Clickability is turned off before the callback, so a second tap cannot fire it again. If
        // no listener is set, the link stays clickable and taps do nothing.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    skipView.setClickable(false);
                    listener.onTipClick();
                }
            }
        });
        layout.addView(contentView);
        layout.addView(skipView);
        parent.removeAllViews();
        // With the arrow on top it is added before the bubble. Otherwise it is turned 180 degrees
        // and placed after the bubble.
        if (arrow == 4) {
            parent.addView(arrowView);
            parent.addView(layout);
        } else {
            arrowView.setRotation(180);
            parent.addView(layout);
            parent.addView(arrowView);
        }
        return parent;
    }

    @Override
    public int getAnchor() {
        return arrow;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    public interface TipClickListener {
        void onTipClick();
    }
}
