/*
 * Binds ImageShareActivity's views and clicks for ButterKnife. The constructor looks up each view
 * by id in source, casts it into the matching activity field and, for the six buttons, attaches a
 * debouncing listener that forwards to onViewClicked. The button views are kept in fields here so
 * that unbind can detach them. unbind clears every activity field and listener and may run only
 * once.
 */
package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

public class ImageShareActivity_ViewBinding implements Unbinder {
  private ImageShareActivity target;

  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  private View viewGoback;

  private View viewWx;

  private View viewWxCircle;

  private View viewQQ;

  private View viewWeibo;

  private View viewCancle;

  @UiThread
  public ImageShareActivity_ViewBinding(final ImageShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
    target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
    viewGoback = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The content text and scroll view get no click listener, so they are looked up and cast in
    // one step.
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'mTvShareContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = Utils.castView(view, R.id.tvWx, "field 'mTvWx'", TextView.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWxCircle, "field 'mTvWxCircle' and method 'onViewClicked'");
    target.mTvWxCircle = Utils.castView(view, R.id.tvWxCircle, "field 'mTvWxCircle'", TextView.class);
    viewWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'mTvQQ' and method 'onViewClicked'");
    target.mTvQQ = Utils.castView(view, R.id.tvQQ, "field 'mTvQQ'", TextView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeibo, "field 'mTvWeibo' and method 'onViewClicked'");
    target.mTvWeibo = Utils.castView(view, R.id.tvWeibo, "field 'mTvWeibo'", TextView.class);
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tvCancle, "field 'mTvCancle'", TextView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'mSvContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageShareActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoback = null;
    target.mTvShareContent = null;
    target.mTvWx = null;
    target.mTvWxCircle = null;
    target.mTvQQ = null;
    target.mTvWeibo = null;
    target.mTvCancle = null;
    target.mSvContent = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
