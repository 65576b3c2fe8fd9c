// Stand-in for BaseRecyclerViewAdapterHelper 2.x (moved here from the first commit's decompiled copy).
package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

/**
 * An simple implementation example of the loadmore view.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

  /**
   * All three ids below must exist in this layout; getLoadEndViewId() is nonzero, so the end view is used.
   */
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
