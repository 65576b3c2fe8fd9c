/*
 * Supplies the guide's underlined "skip" link to the highlight-guide library as a Component. The
 * link is placed by translating it by the constructor's offsets, adjusted for the 45 dp link
 * height and, when present, the notch. A tap disables the link and calls SkipListener.onSkip.
 */
package com.ralnedor.pms.ui.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.Utils;
import com.guoqi.highlightview.Component;

public class SkipGuideView implements Component {

    private SkipListener listener;
    private float offsetX;
    private float offsetY;


    @Override
    public View getView(LayoutInflater inflater) {
        final TextView skipView = new TextView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipView.setLayoutParams(params);
        skipView.setMinimumHeight(Utils.dip2px(inflater.getContext(), 45));
        skipView.setMinimumWidth(Utils.dip2px(inflater.getContext(), 60));
        skipView.setText(inflater.getContext().getString(R.string.skip));
        skipView.setGravity(Gravity.CENTER_VERTICAL);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(15f);
        skipView.setPadding(Utils.dip2px(inflater.getContext(), 15), 0, 0, 0);
        skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    skipView.setClickable(false);
                    listener.onSkip();
                }
            }
        });
        // Each call subtracts from the stored offsetY, so the position depends on how many times
        // getView() has run.
        if (AppConfig.hasNotch && AppConfig.translucentStatusEnabled) {
            offsetY = offsetY - AppConfig.notchHeight;
        }
        // After the optional notch step, 45 dp is subtracted and the result is negated into the
        // translation. For example, offsetY 0 on a 3x screen with no notch gives -135, so
        // translationY is 135 px. With an 80 px notch it gives -215, so translationY is 215 px.
        offsetY = offsetY - Utils.dip2px(inflater.getContext(), 45);
        skipView.setTranslationY(-offsetY);
        // The x offset is applied as its negative, with no further adjustment.
        skipView.setTranslationX(-offsetX);
        return skipView;
    }

    @Override
    public int getAnchor() {
        // Fixed anchor 2 and fit position 16, the same codes GuideTipView uses for an arrow below
        // the tip and for start alignment.
        return 2;
    }

    @Override
    public int getXOffset() {
        // Both library offsets are zero; placement comes only from the translations in getView.
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    /**
     * The offsets are in pixels, because getView combines them with pixel values from dip2px and
     * the notch height.
     */
    public SkipGuideView(float offsetX, float offsetY, SkipListener listener) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.listener = listener;
    }

    public interface SkipListener {
        void onSkip();
    }
}
