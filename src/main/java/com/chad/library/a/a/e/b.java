package com.chad.library.a.a.e;

import com.chad.library.R;

/**
 * An simple implementation example of the loadmore view.
 */
public final class b extends a_2 {

  /**
   * All three ids below must exist in this layout; b() is nonzero, so the end view is used.
   */
  @Override
  public int a() {
    return R.layout.brvah_quick_view_load_more;
  }

  @Override
  protected int e() {
    return R.id.load_more_loading_view;
  }

  @Override
  protected int c() {
    return R.id.load_more_load_fail_view;
  }

  @Override
  protected int b() {
    return R.id.load_more_load_end_view;
  }
}
