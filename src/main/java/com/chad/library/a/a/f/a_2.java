package com.chad.library.a.a.f;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * Usage {@link #a(int, int)}
 */
public abstract class a_2<T> {

  protected abstract int a(T item);

  private SparseIntArray a;
  private boolean b = false;

  private void b(int type, @LayoutRes int layoutResId) {
    if (a == null) {
      a = new SparseIntArray();
    }
    // Registering the same type again replaces its earlier layout.
    a.put(type, layoutResId);
  }

  // -255 marks a null item
  public final int a(List<T> data, int position) {
    T item = data.get(position);
    // A null item never reaches a(T) and gets the type -255 instead.
    return item != null ? a(item) : -255;
  }

  // -404 marks an unregistered view type
  public final int a(int viewType) {
    // Gives -404 for a view type never registered through a(int, int).
    return a.get(viewType, -404);
  }

  public a_2 a(int type, @LayoutRes int layoutResId) {
    a(b);
    b(type, layoutResId);

    return this;
  }

  private void a(boolean registerMode) {
    if (registerMode) {
      throw new IllegalArgumentException("Don't mess two register mode");
    }
  }
}
