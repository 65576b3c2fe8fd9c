/*
 * Tells the adapter library's load-more footer which layout to inflate and which child views in it
 * show the loading, failed and finished states.
 */
package com.ralnedor.pms.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralnedor.pms.R;

/**
 * Each id returned here must exist inside the layout returned by getLayoutId.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
