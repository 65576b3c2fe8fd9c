/*
 * Container that shows a fixed number of lines of its text child and lets its icon child toggle to
 * the full text. The children are picked by position when inflation finishes: child 0 must be a
 * TextView and child 1 an ImageView. After every measure pass, the text height is set from the
 * expanded flag, and the icon is hidden for short text. The click handler flips the flag, resizes
 * the text and swaps the icon image.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.utils.LogUtil;

public class ExpandableTextView extends LinearLayout {
    private TextView textView;
    private ImageView toggleIcon;
    private boolean expanded = false;
    private int lineCount;
    /**
     * The collapsed height is this many line heights. For example, a line height of 40 px gives
     * 200 px.
     */
    private int collapsedLines = 5;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.d("ExpandableTextView", "onFinishInflate");
        // These casts throw if the first two children are not a TextView and an ImageView.
        if (textView == null || toggleIcon == null) {
            textView = (TextView) getChildAt(0);
            toggleIcon = (ImageView) getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.d("ExpandableTextView", "onMeasure");
        // Runs after super.onMeasure so the text's line count reflects the current width.
        updateCollapseState();

    }

    private void updateCollapseState() {
        lineCount = textView.getLineCount();
        if (lineCount <= collapsedLines) {
            toggleIcon.setVisibility(GONE);
        }
        // Height is set only when it differs from the target, so a pass that already matches does
        // not request another layout.
        if (expanded && textView.getHeight() != lineCount * textView.getLineHeight()) {
            textView.setHeight(textView.getLineHeight() * textView.getLineCount());
        } else if (!expanded && textView.getHeight() != collapsedLines * textView.getLineHeight()) {
            textView.setHeight(textView.getLineHeight() * collapsedLines);
        }
        // A new listener replaces the old one on each measure pass; each one reads the shared
        // expanded flag.
        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    textView.setHeight(textView.getLineHeight() * collapsedLines);
                    toggleIcon.setImageResource(R.drawable.qy_pack_up);
                    expanded = false;
                } else {
                    textView.setHeight(textView.getLineHeight() * textView.getLineCount());
                    toggleIcon.setImageResource(R.drawable.qy_unfold);
                    expanded = true;
                }
            }
        });
    }

}
