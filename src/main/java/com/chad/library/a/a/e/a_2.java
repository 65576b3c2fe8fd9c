package com.chad.library.a.a.e;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

/**
 * The loading process of loading more status adapter.
 */
public abstract class a_2 {

  /**
   * 加载状态.
   */
  private int a = 1;

  /**
   * 是否隐藏加载结束状态View, false:不隐藏;
   */
  private boolean b = false;

  /**
   * Returns the layout Id of loading more view.
   *
   * @return Layout Id
   */
  @LayoutRes
  public abstract int a();

  /**
   * Returns the view id for the loading statue.
   *
   * @return View Id
   */
  @IdRes
  protected abstract int e();

  /**
   * Returns the view id for the loading failed statue.
   *
   * @return View Id
   */
  @IdRes
  protected abstract int c();

  /**
   * Returns the view id for the loading end statue.
   *
   * @return View Id: return 0, this method won't take effect;
   * if return value greater than 0, make sure the view is exist in your layout.
   */
  @IdRes
  protected abstract int b();

  /**
   * Shows the view that matches the current loading status.
   *
   * @param holder The view holder of the load more view
   */
  public void a(com.chad.library.a.a.b holder) {
    // Each status shows at most one of the three views and hides the others. A status outside 1 to
    // 4 matches no case and leaves the views as they were.
    switch (a) {

      case 1: // 全部隐藏
        c(holder, false);
        b(holder, false);
        a(holder, false);
        break;

      case 2: // 加载中
        c(holder, true);
        b(holder, false);
        a(holder, false);
        break;

      case 3: // 加载失败
        c(holder, false);
        b(holder, true);
        a(holder, false);
        break;

      case 4: // 没有更多数据
        c(holder, false);
        b(holder, false);
        a(holder, true);
        break;
    }
  }

  private void c(com.chad.library.a.a.b holder, boolean visible) {
    holder.b(e(), visible);
  }

  private void b(com.chad.library.a.a.b holder, boolean visible) {
    holder.b(c(), visible);
  }

  /**
   * An end view id of 0 means there is no end view, so it is never toggled.
   */
  private void a(com.chad.library.a.a.b holder, boolean visible) {
    int viewId = b();
    if (viewId != 0) {
      holder.b(viewId, visible);
    }
  }

  /**
   * Change the current loading status.
   *
   * @param newStatus Pass in one of the four loading states.
   */
  public void a(int newStatus) {
    // The value is not checked, and the views only change when a(holder) runs next.
    this.a = newStatus;
  }

  /**
   * Returns the current loading status
   *
   * @return the current loading status
   */
  public int d() {
    return a;
  }

  /**
   * 是否隐藏加载结束状态View.
   *
   * @param goneIfLoadMoreEnd true: 隐藏; false: 显示.
   */
  public final void a(boolean goneIfLoadMoreEnd) {
    this.b = goneIfLoadMoreEnd;
  }

  /**
   * 是否隐藏加载结束状态View.
   *
   * @return true: 隐藏; false: 显示.
   */
  public final boolean f() {
    // With no end view (id 0), the end state always counts as hidden, whatever a(boolean) stored.
    if (b() == 0) {
      return true;
    }

    return b;
  }
}
