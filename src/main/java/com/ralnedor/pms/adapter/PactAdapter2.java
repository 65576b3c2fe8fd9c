/*
 * Binds one owner contract per row: owner name and phone, a call action on the phone icon, the
 * deposit, start and end dates, the house address and a countdown badge for contracts near expiry.
 * Each bind sets a fallback or hides the optional fields, so a recycled row does not keep values
 * from its previous item.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.YeZhuPact;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class PactAdapter2 extends BaseQuickAdapter<YeZhuPact, BaseViewHolder> {

    public PactAdapter2(Activity context, @LayoutRes int layoutResId, @Nullable List<YeZhuPact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YeZhuPact item) {
        // The day badge starts hidden and is shown again only for the near-expiry status below.
        helper.getView(R.id.tv_ig_day).setVisibility(View.GONE);
        // Utils.callPhone receives the icon view together with the owner's phone.
        Utils.callPhone(helper.getView(R.id.iv_ig_callPhone), item.getFangZhuPhone());
        helper.setText(R.id.tv_ig_name, item.getFangZhuName());
        helper.setText(R.id.tv_ig_phone, item.getFangZhuPhone());

        // An empty deposit shows 0 instead.
        if (StringUtil.isNotEmpty(item.getYajin())) {
            helper.setText(R.id.tv_ig_money, "押金 " + item.getYajin() + "元");
        } else {
            helper.setText(R.id.tv_ig_money, "押金 0元");
        }

        if (StringUtil.isNotEmpty(item.getChildreStatus())) {
            // Status 2 shows the remaining days with a suffix on a green badge, plus a red hint;
            // any other or empty status hides both.
            if ("2".equals(item.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, item.getChildreStatusDiffDays() + "天后");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_green);
                helper.setText(R.id.tv_ig_hint, "即将到期");
                helper.setTextColor(R.id.tv_ig_hint, ColorUtil.getColor(R.color.red_ff4840));
            } else {
                helper.setVisible(R.id.tv_ig_day, false);
                helper.setVisible(R.id.tv_ig_hint, false);
            }
        } else {
            helper.setVisible(R.id.tv_ig_day, false);
            helper.setVisible(R.id.tv_ig_hint, false);
        }

        if (StringUtil.isNotEmpty(item.getQizuTime())) {
            // Hyphens become dots, so yyyy-MM-dd is shown as yyyy.MM.dd; an empty date clears the
            // text.
            helper.setText(R.id.tv_ig_time, item.getQizuTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_time, "");
        }
        if (StringUtil.isNotEmpty(item.getDaoQiTime())) {
            helper.setText(R.id.tv_ig_etime, item.getDaoQiTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_etime, "");
        }
        // When getHouseAddr is non-null, the address text comes from Utils.getHouseAddress with
        // the house id. Otherwise the text is cleared.
        if (item.getHouseAddr() != null) {
            helper.setText(R.id.tv_ig_address, Utils.getHouseAddress(item.getHouseId()));
        } else {
            helper.setText(R.id.tv_ig_address, "");
        }
    }
}
