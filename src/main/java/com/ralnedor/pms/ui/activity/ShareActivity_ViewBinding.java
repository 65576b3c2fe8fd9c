/*
 * Connects ShareActivity's four view fields to the views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each view by id; it fails if a view is missing or has
 * the wrong type. Clicks on ivGoback and tvSure go through DebouncingOnClickListener. It keeps
 * those two views so that unbind can remove their listeners later. unbind nulls the target's
 * fields and can run only once.
 */
package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View ivGobackView;

  private View tvSureView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, so a missing id
    // produces a readable error.
    view = Utils.findRequiredView(source, R.id.ivGoback, "field 'mIvGoback' and method 'onViewClicked'");
    target.mIvGoback = Utils.castView(view, R.id.ivGoback, "field 'mIvGoback'", ImageView.class);
    ivGobackView = view;
    // Both clickable views share the single onViewClicked handler, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerName = Utils.findRequiredViewAsType(source, R.id.recyclerName, "field 'mRecyclerName'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoback = null;
    target.mTvSure = null;
    target.mRecyclerName = null;
    target.mEtInput = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    ivGobackView.setOnClickListener(null);
    ivGobackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
