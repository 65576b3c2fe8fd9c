package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.utils.Utils;

/**
 * 一行“名称-内容”，名称下可带说明，右侧可带箭头，底部可带分割线。布局中名称取自android:text
 */
public class KeyValueItemView extends LinearLayout {
    private final TextView keyView, extraView, valueView, arrowView;
    private final View dividerView;

    public KeyValueItemView(Context context) {
        this(context, null);
    }

    public KeyValueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Utils.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout keyLayout = new LinearLayout(context);
        keyLayout.setOrientation(VERTICAL);
        keyView = text(keyLayout, 15, Color.DKGRAY);
        extraView = text(keyLayout, 12, Color.GRAY);
        extraView.setVisibility(GONE);
        row.addView(keyLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = text(row, 15, Color.BLACK);
        arrowView = text(row, 15, Color.GRAY);
        arrowView.setText("  >");
        addView(row);
        dividerView = new View(context);
        dividerView.setBackgroundColor(Color.LTGRAY);
        dividerView.setVisibility(GONE);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        keyView.setText(a.getText(0));
        a.recycle();
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    public void setContent(String key, String value, String extra) {
        keyView.setText(key);
        valueView.setText(value);
        extraView.setText(extra);
        extraView.setVisibility(VISIBLE);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }
}
