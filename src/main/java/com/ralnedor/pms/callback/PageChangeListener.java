package com.ralnedor.pms.callback;

public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
