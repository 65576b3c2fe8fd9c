package com.chad.library.a.a.d;

/**
 * An item that reports its own view type.
 */
public interface a_2<T> {
  int a();
}
