package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedor.pms.utils.Utils;

/**
 * 列表项左滑后在右侧显示两个按钮（编辑、删除），点击其它位置收起
 */
public class SlideDeleteCancelListView extends ListView {
    private final int touchSlop;
    private final int buttonWidth;
    private PopupWindow buttonPopup;
    private DeleteClickListener deleteListener;
    private CancelClickListener cancelListener;
    private float downX, downY;
    private int position = INVALID_POSITION;
    private boolean sliding;

    public interface DeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface CancelClickListener {
        void onCancelClick(int position);
    }

    public SlideDeleteCancelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        buttonWidth = Utils.dip2px(context, 70);
    }

    public void setDelButtonClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCancelButtonClickListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (buttonPopup != null && buttonPopup.isShowing()) {
                    buttonPopup.dismiss();
                    sliding = true;
                    return true;
                }
                sliding = false;
                downX = ev.getX();
                downY = ev.getY();
                position = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding && position != INVALID_POSITION && downX - ev.getX() > touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    sliding = true;
                    showButtons(getChildAt(position - getFirstVisiblePosition()));
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        return sliding || super.onTouchEvent(ev);
    }

    private void showButtons(View item) {
        final int itemPosition = position;
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button("编辑", Color.GRAY, item.getHeight(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPopup.dismiss();
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(itemPosition);
                }
            }
        }));
        buttons.addView(button("删除", Color.RED, item.getHeight(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPopup.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancelClick(itemPosition);
                }
            }
        }));
        buttonPopup = new PopupWindow(buttons, buttonWidth * 2, item.getHeight());
        buttonPopup.showAsDropDown(item, item.getWidth() - buttonWidth * 2, -item.getHeight());
    }

    private TextView button(String text, int color, int height, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, height));
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(listener);
        return button;
    }
}
