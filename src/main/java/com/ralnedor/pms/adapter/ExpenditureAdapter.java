/*
 * Binds each ExpenditureBean to a row with five texts: the type key with the amount, the fee
 * period, the remark, the payer's nick name and the time. It also shows a state icon picked from
 * the pair of type and indentType. Every text field is written on both branches, so a recycled row
 * never shows values from an earlier item.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ExpenditureBean;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class ExpenditureAdapter extends BaseQuickAdapter<ExpenditureBean, BaseViewHolder> {


    public ExpenditureAdapter(int layoutResId, @Nullable List<ExpenditureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenditureBean item) {
        // getTypeId() is dereferenced directly, so every item must carry a non-null type. For
        // example, key K and money 100 give "K: 100".
        if (StringUtil.isNotEmpty(item.getTypeId().getKey())) {
            helper.setText(R.id.tv_itt_feiyongtype, item.getTypeId().getKey() + ": " + item.getMoney());
        } else {
            helper.setText(R.id.tv_itt_feiyongtype, "");
        }

        // The period shows only when both ends are non-empty, as "费用周期: begin—end". If either end
        // is missing the line is blank.
        if (StringUtil.isNotEmpty(item.getBeginTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
            helper.setText(R.id.tv_feiyongzhouqi, "费用周期: " + item.getBeginTime() + "—" + item.getEndTime());
        } else {
            helper.setText(R.id.tv_feiyongzhouqi, "");
        }

        if (StringUtil.isNotEmpty(item.getDesc())) {
            helper.setText(R.id.tv_itt_desc, "备注: " + item.getDesc());
        } else {
            helper.setText(R.id.tv_itt_desc, "");
        }

        // ctId may be null, and the payer text is then cleared rather than dereferenced.
        if (item.getCtId() != null) {
            helper.setText(R.id.tv_drawee, item.getCtId().getNickName());
        } else {
            helper.setText(R.id.tv_drawee, "");
        }
        helper.setText(R.id.tv_drawee_time, item.getCt());

        int type = item.getType();
        int indentType = item.getIndentType();

        // Each of the four pairs with type 1 or 2 and indentType 1 or 2 selects its own drawable.
        // For example, type 2 with indentType 1 gives isz_wz. Any other pair, such as type 3, sets
        // resource 0, which removes the image.
        if (type == 1 && indentType == 1) {
            helper.setImageResource(R.id.iv_hif_state_label, R.drawable.isz_ws);
        } else if (type == 2 && indentType == 1) {
            helper.setImageResource(R.id.iv_hif_state_label, R.drawable.isz_wz);
        } else if (type == 1 && indentType == 2) {
            helper.setImageResource(R.id.iv_hif_state_label, R.drawable.isz_ys);
        } else if (type == 2 && indentType == 2) {
            helper.setImageResource(R.id.iv_hif_state_label, R.drawable.isz_yz);
        } else {
            helper.setImageResource(R.id.iv_hif_state_label, 0);
        }

    }
}
