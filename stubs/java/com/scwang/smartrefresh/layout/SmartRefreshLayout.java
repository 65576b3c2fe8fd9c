// Stand-in for SmartRefreshLayout 1.0.x, written from the app's calls: hosts its content child;
// pulling it down past the top refreshes, pulling it up past the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadmore, manualLoadmore, loadmoreFinished, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
    }

    // 1 when a pull by dy asks for a refresh, -1 when it asks for more, else 0
    private int pull(float dy) {
        if (refreshing || loading || getChildCount() == 0
                || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return 0;
        View content = getChildAt(0);
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) return 1;
        if (dy < 0 && enableLoadmore && !loadmoreFinished && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        int direction = pull(dy);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 0) getChildAt(0).setTranslationY(direction * Math.abs(dy) / 2);
                break;
            default:
                if (getChildCount() > 0) getChildAt(0).setTranslationY(0);
                if (e.getActionMasked() != MotionEvent.ACTION_UP
                        || Math.abs(dy) / 2 < 50 * getResources().getDisplayMetrics().density) break;
                if (direction > 0) autoRefresh();
                else if (direction < 0 && loadmoreListener != null) {
                    loading = true;
                    loadmoreListener.onLoadmore(this);
                }
        }
        return true;
    }
}
