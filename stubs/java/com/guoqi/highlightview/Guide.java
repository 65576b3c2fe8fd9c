// Stand-in for guoqi highlightview (com.guoqi.highlightview): shows a dimmed overlay over the activity with
// each component placed next to the target view.
package com.guoqi.highlightview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide implements View.OnClickListener {
    private final GuideBuilder builder;
    private boolean checkLocInWindow = true;
    private FrameLayout overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    // When set, the guide is shown only while the target lies inside the window.
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View target = builder.targetView;
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        if (overlay != null || checkLocInWindow && (loc[0] + target.getWidth() <= 0 || loc[1] + target.getHeight() <= 0
                || loc[0] >= decor.getWidth() || loc[1] >= decor.getHeight())) return;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        overlay.setClickable(true);
        for (Component component : builder.components) {
            View view = component.getView(activity.getLayoutInflater());
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int anchor = component.getAnchor();
            int fit = component.getFitPosition();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (anchor == 1 || anchor == 3) {
                params.leftMargin = anchor == 1 ? loc[0] - width : loc[0] + target.getWidth();
                params.topMargin = align(fit, loc[1], target.getHeight(), height);
            } else {
                params.leftMargin = align(fit, loc[0], target.getWidth(), width);
                params.topMargin = anchor == 2 ? loc[1] - height
                        : anchor == 4 ? loc[1] + target.getHeight() : loc[1] + (target.getHeight() - height) / 2;
            }
            params.leftMargin += component.getXOffset();
            params.topMargin += component.getYOffset();
            overlay.addView(view, params);
        }
        decor.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static int align(int fit, int targetStart, int targetSize, int size) {
        return fit == 16 ? targetStart : fit == 48 ? targetStart + targetSize - size : targetStart + (targetSize - size) / 2;
    }

    public void dismiss() {
        if (overlay == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
