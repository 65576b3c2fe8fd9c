/*
 * Wires AddTodoActivity to its layout with ButterKnife: the constructor finds the edit field and
 * four clickable views under the source view, stores the two referenced widgets on the target, and
 * routes every click to target.onViewClicked. It keeps the four clicked views so unbind can detach
 * their listeners, and unbind may run only once per binding.
 */
package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

public class AddTodoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private AddTodoActivity target;

  private View viewBack;

  private View viewSetRemindTime;

  private View viewVoice;

  private View viewSureAdd;

  @UiThread
  public AddTodoActivity_ViewBinding(final AddTodoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtEditTodo = Utils.findRequiredViewAsType(source, R.id.et_edit_todo, "field 'mEtEditTodo'", EditText.class);
    // findRequiredView throws if the id is not in the source view, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvSetRemindTime, "field 'mTvSetRemindTime' and method 'onViewClicked'");
    target.mTvSetRemindTime = Utils.castView(view, R.id.tvSetRemindTime, "field 'mTvSetRemindTime'", TextView.class);
    viewSetRemindTime = view;
    // All four listeners are debouncing listeners, so a rapid repeated tap is dropped, and they
    // forward the view to one handler, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYuyin, "method 'onViewClicked'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSureAdd, "method 'onViewClicked'");
    viewSureAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTodoActivity target = this.target;
    // A second unbind fails here instead of calling methods on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEditTodo = null;
    target.mTvSetRemindTime = null;

    viewSetRemindTime.setOnClickListener(null);
    viewSetRemindTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewSureAdd.setOnClickListener(null);
    viewSureAdd = null;
  }
}
