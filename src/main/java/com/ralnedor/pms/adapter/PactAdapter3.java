/*
 * Renders lease rows: the tenant's name and phone with a call icon, the deposit, the start and end
 * dates, the address, and a status badge with a day count. Statuses "1" and "2" show "N天后" on a
 * green badge with a move-in or expiry hint. Status "3" shows "超N天" on a red badge with an expired
 * hint. Any other status, or a missing status or day count, hides both the badge and the hint.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class PactAdapter3 extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * The activity argument is not stored; only the layout and the data reach the base adapter.
     */
    public PactAdapter3(Activity context, @LayoutRes int layoutResId, @Nullable List<Pact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        helper.setVisible(R.id.tv_ig_day, false);
        View callPhoneIv = helper.getView(R.id.iv_ig_callPhone);
        // Utils.callPhone receives the icon and this row's phone number on every bind.
        Utils.callPhone(callPhoneIv, item.getZukePhone());

        helper.setText(R.id.tv_ig_name, item.getZukeName());
        helper.setText(R.id.tv_ig_phone, item.getZukePhone());

        // A missing deposit is shown as "押金 0元".
        if (StringUtil.isNotEmpty(item.getYaJin())) {
            helper.setText(R.id.tv_ig_money, "押金 " + item.getYaJin() + "元");
        } else {
            helper.setText(R.id.tv_ig_money, "押金 0元");
        }

        // Both fields must be non-empty. Example: status "3" with diff "5" gives "超5天" on a red
        // badge with the hint "已过期".
        if (StringUtil.isNotEmpty(item.getChildreStatus())
                && StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
            if ("1".equals(item.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, item.getChildreStatusDiffDays() + "天后");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_green);
                helper.setText(R.id.tv_ig_hint,  "即将搬入");
                helper.setTextColor(R.id.tv_ig_hint, ColorUtil.getColor(R.color.blue_30b6ff));
            } else if ("2".equals(item.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, item.getChildreStatusDiffDays() + "天后");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_green);
                helper.setText(R.id.tv_ig_hint, "即将到期");
                helper.setTextColor(R.id.tv_ig_hint, ColorUtil.getColor(R.color.red_ff4840));
            } else if ("3".equals(item.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, "超" + item.getChildreStatusDiffDays() + "天");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_red2);
                helper.setText(R.id.tv_ig_hint,   "已过期");
                helper.setTextColor(R.id.tv_ig_hint, ColorUtil.getColor(R.color.red_ff4840));
            } else {
                helper.setVisible(R.id.tv_ig_day, false);
                helper.setVisible(R.id.tv_ig_hint, false);
            }

        } else {
            helper.setVisible(R.id.tv_ig_day, false);
            helper.setVisible(R.id.tv_ig_hint, false);
        }

        if (StringUtil.isNotEmpty(item.getStartTime())) {
            // Each "-" in the date becomes ".", and an empty date shows blank.
            helper.setText(R.id.tv_ig_time, item.getStartTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_time, "");
        }

        if (StringUtil.isNotEmpty(item.getEndTime())) {
            helper.setText(R.id.tv_ig_etime, item.getEndTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_etime, "");
        }

        // The address is built by Utils.getHouseAddress only when a house object is present.
        if (item.getHouse() != null) {
            helper.setText(R.id.tv_ig_address, Utils.getHouseAddress(item.getHouse()));
        } else {
            helper.setText(R.id.tv_ig_address, "");
        }

    }

}
