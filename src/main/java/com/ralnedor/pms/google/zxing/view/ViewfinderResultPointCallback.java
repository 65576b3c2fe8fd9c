/*
 * Forwards each possible result point reported during decoding to a ViewfinderView, which keeps it
 * in its pending set for the next onDraw.
 */
package com.ralnedor.pms.google.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 关于二维码返回的结果点
 *
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  //传入的是ResultPoint （圆点）
  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
