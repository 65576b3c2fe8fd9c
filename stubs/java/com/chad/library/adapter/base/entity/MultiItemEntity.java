// Stand-in for BaseRecyclerViewAdapterHelper 2.x (moved here from the first commit's decompiled copy).
package com.chad.library.adapter.base.entity;

/**
 * An item that reports its own view type.
 */
public interface MultiItemEntity<T> {
  int getItemType();
}
