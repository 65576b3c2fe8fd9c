/*
 * Displays the details of one discount offer, which arrives as a Parcelable under "discount_info"
 * and is usually launched through start(). initData turns the bean's code strings into labels: the
 * reduction amount or ratio, first-month or every-month, stacking, the vacancy range, the contract
 * term and the unit types. The TextView fields are filled in by the companion ViewBinding class,
 * not by this class.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DiscountBean;
import com.ralnedor.pms.utils.LogUtil;

/**
 * 有优惠活动
 */
public class HousingPreferentialDetailsActivity extends BaseActivity {

  /**
   * The fields are package-private so that the binding class in the same package can assign them.
   */
  TextView tvPreferential1;

  TextView tvPreferential2;

  TextView tvActivityName;

  TextView tvActivityType1;

  TextView tvActivityType2;

  TextView tvActivityTime;

  TextView tvIsLowerPrice;

  TextView tvIsMeanwhileUse;

  TextView tvContractTerm;

  TextView tvHouseType;

  TextView tvVacancyPeriod;

  private DiscountBean discountBean;


  /**
   * Launch helper. The bean travels as a Parcelable under "discount_info", the same key
   * initData reads back.
   */
  public static void start(DiscountBean discountBean, Activity activity) {
    Intent intent = new Intent(activity, HousingPreferentialDetailsActivity.class);
    intent.putExtra("discount_info", discountBean);
    activity.startActivity(intent);
  }

  @Override
  protected void initData() {
    discountBean = getIntent().getParcelableExtra("discount_info");
    // Without a bean, every view keeps its layout default.
    if (discountBean == null) return;
    LogUtil.i("test", discountBean.toString());
    String typeName = discountBean.getTypeName();
    // Type "1" shows the reduced amount with a "¥" prefix, and type "2" shows the ratio
    // description; any other value leaves both preferential views and the first type label
    // untouched.
    if (typeName.equals("1")) {
      tvPreferential1.setText(getString(R.string.preferential_money));
      tvPreferential2.setText(new StringBuffer("¥").append(discountBean.getAmountReduced()));
      tvActivityType1.setText(getString(R.string.subtraction));
    } else if (typeName.equals("2")) {
      tvPreferential1.setText(getString(R.string.discount_proportion));
      tvPreferential2.setText(discountBean.getRatioDes());
      tvActivityType1.setText(getString(R.string.discount));
    }
    // Type "1" selects the first-month label, and any other value selects every-month.
    tvActivityType2.setText(getString(discountBean.getType().equals("1") ? R.string.first_month : R.string.every_month));
    tvActivityName.setText(discountBean.getActiveName());
    tvActivityTime.setText(new StringBuffer(discountBean.getStart()).append("-").append(discountBean.getEnd()));
    if (!TextUtils.isEmpty(discountBean.getSimultaneousUse())) {
      // "1" shows the negative label, and any other non-empty value shows the affirmative one.
      tvIsMeanwhileUse.setText(discountBean.getSimultaneousUse().equals("1") ? "否" : "是");
    }
    // The vacancy range is shown only when both bounds are present, for example "3-10天".
    if (!TextUtils.isEmpty(discountBean.getMinKongzhi()) && !TextUtils.isEmpty(discountBean.getMaxKongzhi())) {
      tvVacancyPeriod.setText(discountBean.getMinKongzhi() + "-" + discountBean.getMaxKongzhi() + "天");
    }
    // The unrestricted label stays for any contract-period code outside "1" to "6".
    String contractTerm = "无限制";
    switch (discountBean.getContractPeriod()) {
      case "1":
        contractTerm = "一月合同期及以上";
        break;
      case "2":
        contractTerm = "一季合同期及以上";
        break;
      case "3":
        contractTerm = "半年合同期及以上";
        break;
      case "4":
        contractTerm = "一年合同期及以上";
        break;
      case "5":
        contractTerm = "二年合同期及以上";
        break;
      case "6":
        contractTerm = "三年合同期及以上";
        break;
    }
    tvContractTerm.setText(contractTerm);
    String houseTypes = "";
    if (discountBean.getHuXingBean() != null) {

      // Keys are joined with "、" after every item except the last, so [a,b,c] gives "a、b、c" and a
      // single key gets no separator.
      for (int i = 0; i < discountBean.getHuXingBean().size(); i++) {
        houseTypes = houseTypes + discountBean.getHuXingBean().get(i).getKey();
        if (discountBean.getHuXingBean().size() != 1 && i != discountBean.getHuXingBean().size() - 1) {
          houseTypes += "、";
        }
      }
    }
    // A null list or a list of empty keys falls back to the unrestricted label.
    tvHouseType.setText(TextUtils.isEmpty(houseTypes) ? "无限制" : houseTypes);
  }

  @Override
  protected void onViewInitialized() {
    // statusBar and titleName are inherited, because this class does not declare them.
    addStatusBarView(statusBar);
    titleName.setText("有优惠活动详情");
  }

  @Override
  protected void initOnClickListener() {
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    inflateContent(R.layout.activity_housing_preferential_details);
  }

  @Override
  public void onClick(View view) {

  }

  @Override
  protected void handleKeyDown(int keyCode, KeyEvent event) {
    // Any key routed here simply finishes the activity.
    finish();
  }
}
