/*
 * Binds GlobalDataActivity's views with ButterKnife. The constructor looks up each required view
 * in source by id, stores it in a field of the activity, and sends clicks on seven views through
 * DebouncingOnClickListener to the activity's single onViewClicked(View) handler, which tells them
 * apart by the view passed in. Those seven views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind then clears everything and may run only once per
 * binding.
 */
package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;
import com.ralnedor.pms.ui.widget.NewScrollView;

public class GlobalDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GlobalDataActivity target;

  /**
   * This and the six View fields below exist for unbind. The two image views have no activity
   * field, and the activity's fields are nulled before the listeners are removed.
   */
  private View viewDetailStateOnex;

  private View viewDetailStateOnexf;

  private View viewDetailStateOnexe;

  private View viewDetailStateOnexc;

  private View viewDetailStateOnexb;

  private View viewTfourBack;

  private View viewTfourPad11;

  /**
   * This must run on the UI thread after source's layout is inflated. findRequiredView throws
   * IllegalStateException with the description string when an id is missing, so a layout without
   * one of these ids fails here.
   */
  @UiThread
  public GlobalDataActivity_ViewBinding(final GlobalDataActivity target, View source) {
    this.target = target;

    View view;
    // Each block looks up the view once and casts it to TextView for the activity field; castView
    // fails with the description if the type differs. The same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onex, "field 'tv_detail_state_onex' and method 'onViewClicked'");
    target.tv_detail_state_onex = Utils.castView(view, R.id.tv_detail_state_onex, "field 'tv_detail_state_onex'", TextView.class);
    viewDetailStateOnex = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // handled the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexf, "field 'tv_detail_state_onexf' and method 'onViewClicked'");
    target.tv_detail_state_onexf = Utils.castView(view, R.id.tv_detail_state_onexf, "field 'tv_detail_state_onexf'", TextView.class);
    viewDetailStateOnexf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexe, "field 'tv_detail_state_onexe' and method 'onViewClicked'");
    target.tv_detail_state_onexe = Utils.castView(view, R.id.tv_detail_state_onexe, "field 'tv_detail_state_onexe'", TextView.class);
    viewDetailStateOnexe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexc, "field 'tv_detail_state_onexc' and method 'onViewClicked'");
    target.tv_detail_state_onexc = Utils.castView(view, R.id.tv_detail_state_onexc, "field 'tv_detail_state_onexc'", TextView.class);
    viewDetailStateOnexc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_state_onexb, "field 'tv_detail_state_onexb' and method 'onViewClicked'");
    target.tv_detail_state_onexb = Utils.castView(view, R.id.tv_detail_state_onexb, "field 'tv_detail_state_onexb'", TextView.class);
    viewDetailStateOnexb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_acd_vessel = Utils.findRequiredViewAsType(source, R.id.ll_acd_vessel, "field 'll_acd_vessel'", LinearLayout.class);
    // The title fields are bound to ids whose names differ from the field names, for example
    // tv_gdo_title to tv_house_count_title_one, so renaming either side means changing this
    // mapping.
    target.tv_house_count_title_one = Utils.findRequiredViewAsType(source, R.id.tv_gdo_title, "field 'tv_house_count_title_one'", TextView.class);
    target.tv_house_count_title_two = Utils.findRequiredViewAsType(source, R.id.tv_gdt_title, "field 'tv_house_count_title_two'", TextView.class);
    target.tv_house_count_title_three = Utils.findRequiredViewAsType(source, R.id.tv_gdth_title, "field 'tv_house_count_title_three'", TextView.class);
    target.tv_house_count_title_four = Utils.findRequiredViewAsType(source, R.id.tv_gdf_title, "field 'tv_house_count_title_four'", TextView.class);
    target.tv_house_count_title_five = Utils.findRequiredViewAsType(source, R.id.tv_gdfi_title, "field 'tv_house_count_title_five'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.sv_acd_scroll, "field 'myScrollView'", NewScrollView.class);
    // This view and the next get only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    viewTfourBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tfour_pad11, "method 'onViewClicked'");
    viewTfourPad11 = view;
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
    GlobalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so any later call fails the check above even if a
    // step below throws.
    this.target = null;

    target.tv_detail_state_onex = null;
    target.tv_detail_state_onexf = null;
    target.tv_detail_state_onexe = null;
    target.tv_detail_state_onexc = null;
    target.tv_detail_state_onexb = null;
    target.ll_acd_vessel = null;
    target.tv_house_count_title_one = null;
    target.tv_house_count_title_two = null;
    target.tv_house_count_title_three = null;
    target.tv_house_count_title_four = null;
    target.tv_house_count_title_five = null;
    target.myScrollView = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // holds the activity.
    viewDetailStateOnex.setOnClickListener(null);
    viewDetailStateOnex = null;
    viewDetailStateOnexf.setOnClickListener(null);
    viewDetailStateOnexf = null;
    viewDetailStateOnexe.setOnClickListener(null);
    viewDetailStateOnexe = null;
    viewDetailStateOnexc.setOnClickListener(null);
    viewDetailStateOnexc = null;
    viewDetailStateOnexb.setOnClickListener(null);
    viewDetailStateOnexb = null;
    viewTfourBack.setOnClickListener(null);
    viewTfourBack = null;
    viewTfourPad11.setOnClickListener(null);
    viewTfourPad11 = null;
  }
}
