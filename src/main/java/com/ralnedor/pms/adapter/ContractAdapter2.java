/*
 * Fills one contract list row: the lease period, the term as years, months and days, the monthly
 * rent, the rent-free days, the increase percentage and the installment that absorbs the rent-free
 * period. One StringBuilder from Utils is reused to compose each text. Each field falls back to an
 * empty string when the bean's value is empty, except the increase percentage, which falls back to
 * "递增比例: 0%". The divider above the row is shown on every position except the first.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Contract;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 合同列表
 */

public class ContractAdapter2 extends BaseQuickAdapter<Contract, BaseViewHolder> {

    public ContractAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<Contract> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contract item) {
        // Both branches set visibility because a recycled holder may still carry the other state.
        if (helper.getAdapterPosition()==0) {
            helper.setVisible(R.id.v_fj_top_line, false);
        } else {
            helper.setVisible(R.id.v_fj_top_line, true);
        }

        // Each later section clears this builder with delete(0, length) before appending, so texts
        // from earlier sections never leak into the next one.
        StringBuilder sb = Utils.getThreadSafeStringBuilder();
        /**
         * 租期
         */
        if (StringUtil.isNotEmpty(item.getBeginDate()) && StringUtil.isNotEmpty(item.getEndDate())) {
            // Start "A" and end "B" produce "A 至 B"; both must be non-empty or the field is
            // cleared.
            sb.append(item.getBeginDate());
            sb.append(" 至 ");
            sb.append(item.getEndDate());

            helper.setText(R.id.tv_fj_zu_qi, sb.toString());
        } else {
            helper.setText(R.id.tv_fj_zu_qi, "");
        }

        /**
         * 期限
         */
        if (StringUtil.isNotEmpty(item.getYears()) || StringUtil.isNotEmpty(item.getMonth()) || StringUtil.isNotEmpty(item.getDates())) {
            // Cleared here because the builder may still hold the lease period text.
            sb.delete(0, sb.length());

            // Only non-empty parts are appended, so years 1, an empty month and days 15 give
            // "1年15天".
            if (StringUtil.isNotEmpty(item.getYears())) {
                sb.append(item.getYears());
                sb.append("年");
            }
            if (StringUtil.isNotEmpty(item.getMonth())) {
                sb.append(item.getMonth());
                sb.append("月");
            }
            if (StringUtil.isNotEmpty(item.getDates())) {
                sb.append(item.getDates());
                sb.append("天");
            }
            helper.setText(R.id.tv_fj_qi_xian, sb.toString());
        } else {
            helper.setText(R.id.tv_fj_qi_xian, "");
        }

        /**
         * 月额租金
         */
        if (StringUtil.isNotEmpty(item.getMonthMoney())) {
            // The rent is shown as given with a per-month suffix, so 3000 becomes "3000元/月".
            helper.setText(R.id.tv_fj_money, item.getMonthMoney()+"元/月");
        } else {
            helper.setText(R.id.tv_fj_money, "");
        }

        /**
         * 免租天数
         */
        if (StringUtil.isNotEmpty(item.getFreeRentDays())) {
            helper.setText(R.id.tv_fj_mian_zu, item.getFreeRentDays());
        } else {
            helper.setText(R.id.tv_fj_mian_zu, "");
        }

        /**
         * 递增比例
         */
        if (StringUtil.isNotEmpty(item.getIncreasedPercent()) && !"0".equals(item.getIncreasedPercent())) {
            // A value of "0" takes the else branch and shows the same 0% text as an empty value; 5
            // shows "递增比例: 5%".
            sb.delete(0, sb.length());
            sb.append("递增比例: ");
            sb.append(item.getIncreasedPercent());
            sb.append("%");
            helper.setText(R.id.tv_fj_bi_li, sb.toString());
        } else {
            helper.setText(R.id.tv_fj_bi_li, "递增比例: 0%");
        }

        /**
         *  免租期在第几期抵扣
         */
        if (StringUtil.isNotEmpty(item.getFreeRentDaysNumber())) {
            // A value of 2 gives "免租期在第2期抵扣".
            sb.delete(0, sb.length());
            sb.append("免租期在第");
            sb.append(item.getFreeRentDaysNumber());
            sb.append("期抵扣");

            helper.setText(R.id.tv_fj_describe, sb.toString());
        } else {
            helper.setText(R.id.tv_fj_describe, "");
        }

    }
}
