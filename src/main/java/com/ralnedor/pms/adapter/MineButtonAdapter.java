/*
 * Shows a name and icon for each button entry. For the entry named 考勤审批 it also sets a red dot
 * from the redDotVisible flag.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ButtonSet;

import java.util.List;

public class MineButtonAdapter extends BaseQuickAdapter<ButtonSet, BaseViewHolder> {
    /**
     * Starts false. It is read only when that entry is bound, so a change takes effect on the next
     * bind.
     */
    Boolean redDotVisible = false;
    public MineButtonAdapter(@LayoutRes int layoutResId, @Nullable List<ButtonSet> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ButtonSet item) {
        holder.setText(R.id.tv_mine_name, item.getName());
        if(item.getName().equals("考勤审批")){
            holder.setVisible(R.id.im_fq_reddot,redDotVisible);
        }
        holder.setImageResource(R.id.iv_mine_button,item.getDrawable());
    }
}
