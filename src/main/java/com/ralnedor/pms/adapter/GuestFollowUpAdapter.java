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

        // Position 0 and the last position take the other branch of each pair. A list of one item
        // takes both of those branches.
        if (helper.getAdapterPosition() == 0){
            helper.c(R.id.v_ifu_up_line,false);
        }else {
            helper.c(R.id.v_ifu_up_line,true);
        }
        if (helper.getAdapterPosition() == (a().size() -1)){
            helper.c(R.id.v_ifu_down_line,false);
            helper.c(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian_blue);
        }else {
            helper.c(R.id.v_ifu_down_line,true);
            helper.c(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian);
        }

        if (StringUtil.isNotEmpty(item.getGfGotoTime())) {
            // Dashes become dots, so "x-y-z" shows as "x.y.z".
            helper.a(R.id.tv_ifu_followTime,item.getGfGotoTime().replace("-",".") );
        } else {
            helper.a(R.id.tv_ifu_followTime,"");
        }
        if (StringUtil.isNotEmpty(item.getGfFollowName())) {
            helper.a(R.id.tv_ifu_followName, item.getGfFollowName());
        } else {
            helper.a(R.id.tv_ifu_followName, "");
        }
        if (StringUtil.isNotEmpty(item.getGfInfo())){
            helper.a(R.id.tv_ifu_followContent,item.getGfInfo());
        }else {
            helper.a(R.id.tv_ifu_followContent, "");
        }
        if(StringUtil.isNotEmpty(item.getGfTypeName())){
            helper.c(R.id.tv_ifu_followState,true);
            helper.a(R.id.tv_ifu_followState,item.getGfTypeName());
        }else {
            helper.c(R.id.tv_ifu_followState,false);
        }

    }

}
