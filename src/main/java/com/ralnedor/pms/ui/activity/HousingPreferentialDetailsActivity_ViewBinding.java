/*
 * Binds the detail activity's TextView fields to their views by id in the constructor, and drops
 * those references again in unbind.
 */
package com.ralnedor.pms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnedor.pms.R;

public class HousingPreferentialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private HousingPreferentialDetailsActivity target;

  @UiThread
  public HousingPreferentialDetailsActivity_ViewBinding(HousingPreferentialDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView, and the quoted field
    // name appears in that error.
    target.tvPreferential1 = Utils.findRequiredViewAsType(source, R.id.tv_preferential1, "field 'tvPreferential1'", TextView.class);
    target.tvPreferential2 = Utils.findRequiredViewAsType(source, R.id.tv_preferential2, "field 'tvPreferential2'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityType1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_type1, "field 'tvActivityType1'", TextView.class);
    target.tvActivityType2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_type2, "field 'tvActivityType2'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvIsLowerPrice = Utils.findRequiredViewAsType(source, R.id.tv_is_lower_price, "field 'tvIsLowerPrice'", TextView.class);
    target.tvIsMeanwhileUse = Utils.findRequiredViewAsType(source, R.id.tv_is_meanwhile_use, "field 'tvIsMeanwhileUse'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tv_contract_term, "field 'tvContractTerm'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvVacancyPeriod = Utils.findRequiredViewAsType(source, R.id.tv_vacancy_period, "field 'tvVacancyPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousingPreferentialDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so that any further unbind call hits the check above.
    this.target = null;

    // Nulling every bound field releases the activity's hold on the views after unbinding.
    target.tvPreferential1 = null;
    target.tvPreferential2 = null;
    target.tvActivityName = null;
    target.tvActivityType1 = null;
    target.tvActivityType2 = null;
    target.tvActivityTime = null;
    target.tvIsLowerPrice = null;
    target.tvIsMeanwhileUse = null;
    target.tvContractTerm = null;
    target.tvHouseType = null;
    target.tvVacancyPeriod = null;
  }
}
