package com.ralnedor.pms.listener;

import android.support.v4.view.ViewPager;

import com.ralnedor.pms.callback.PageChangeListener;

public class PageEdgeListener implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private PageChangeListener listener;
    private int lastState = ViewPager.SCROLL_STATE_IDLE;

    public PageEdgeListener(ViewPager viewPager, PageChangeListener listener) {
        this.viewPager = viewPager;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    /**
     * A drag that ends without settling on the last page is a swipe past its edge.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (lastState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE
                && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            listener.onPageScrollStateChanged(state);
        }
        lastState = state;
    }
}
