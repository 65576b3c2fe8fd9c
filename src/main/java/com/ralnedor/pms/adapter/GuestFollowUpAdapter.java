/*
 * Draws a vertical timeline of follow-up records, one row each, with connector lines above and
 * below a dot, plus the record's time, follower name, content and type label. Every branch sets
 * its view both ways because rows are recycled and would otherwise keep an earlier record's state.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.GuestFollowUp;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class GuestFollowUpAdapter extends BaseQuickAdapter<GuestFollowUp, BaseViewHolder> {
    public GuestFollowUpAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GuestFollowUp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuestFollowUp item) {

        // The first row has no line above its dot, so the timeline starts at the first entry.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.v_ifu_up_line,false);
        }else {
            helper.setVisible(R.id.v_ifu_up_line,true);
        }
        // The last row is found by comparing the position with data size minus one. It drops the
        // line below and uses the blue dot, so a one-item list hides both lines.
        if (helper.getAdapterPosition() == (getData().size() -1)){
            helper.setVisible(R.id.v_ifu_down_line,false);
            helper.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian_blue);
        }else {
            helper.setVisible(R.id.v_ifu_down_line,true);
            helper.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian);
        }

        if (StringUtil.isNotEmpty(item.getGfGotoTime())) {
            // Each hyphen in the follow-up time becomes a dot before display.
            helper.setText(R.id.tv_ifu_followTime,item.getGfGotoTime().replace("-",".") );
        } else {
            helper.setText(R.id.tv_ifu_followTime,"");
        }
        if (StringUtil.isNotEmpty(item.getGfFollowName())) {
            helper.setText(R.id.tv_ifu_followName, item.getGfFollowName());
        } else {
            helper.setText(R.id.tv_ifu_followName, "");
        }
        if (StringUtil.isNotEmpty(item.getGfInfo())){
            helper.setText(R.id.tv_ifu_followContent,item.getGfInfo());
        }else {
            helper.setText(R.id.tv_ifu_followContent, "");
        }
        // The type label is hidden rather than emptied when there is no type name.
        if(StringUtil.isNotEmpty(item.getGfTypeName())){
            helper.setVisible(R.id.tv_ifu_followState,true);
            helper.setText(R.id.tv_ifu_followState,item.getGfTypeName());
        }else {
            helper.setVisible(R.id.tv_ifu_followState,false);
        }

    }

}
