/*
 * Binds one cost entry per list row: a type label with its amount, a cost period, a description,
 * the payer and time, and a state badge. Each text field falls back to an empty string when its
 * source is empty, so a recycled row never keeps text from an earlier entry.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.CostDetailBean;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class CostDetailAdapter extends BaseQuickAdapter<CostDetailBean, BaseViewHolder> {

    public CostDetailAdapter(int layoutResId, @Nullable List<CostDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CostDetailBean item) {
        // Only the type key is checked. The money is appended as it is, so a key "K" with money
        // 100 shows "K: 100".
        if (StringUtil.isNotEmpty(item.getTypeId().getKey())){
            holder.setText(R.id.tv_itt_feiyongtype,item.getTypeId().getKey()+": "+item.getMoney());
        }else {
            holder.setText(R.id.tv_itt_feiyongtype,"");
        }
        // The period shows only when both ends are present. A begin time alone gives an empty
        // field.
        if (StringUtil.isNotEmpty(item.getBeginTime()) && StringUtil.isNotEmpty(item.getEndTime())){
            holder.setText(R.id.tv_feiyongzhouqi,"费用周期: "+item.getBeginTime()+"—"+item.getEndTime());
        }else {
            holder.setText(R.id.tv_feiyongzhouqi,"");
        }
        if (StringUtil.isNotEmpty(item.getDesc())){
            holder.setText(R.id.tv_itt_desc,"描述: "+item.getDesc());
        }else {
            holder.setText(R.id.tv_itt_desc,"");
        }
        holder.setText(R.id.tv_drawee,item.getPayerName());
        holder.setText(R.id.tv_drawee_time,item.getGotoTime());

        // type and indentType each take 1 or 2, which gives four badges. Any other pair passes
        // resource 0, which clears the image.
        int state=item.getType();
        int indentType = item.getIndentType();
        if(state==1&&indentType==1){
            holder.setImageResource(R.id.iv_hif_state_label,R.drawable.isz_ws);
        }else if(state==2&&indentType==1){
            holder.setImageResource(R.id.iv_hif_state_label,R.drawable.isz_wz);
        }else if(state==1&&indentType==2){
            holder.setImageResource(R.id.iv_hif_state_label,R.drawable.isz_ys);
        }else if(state==2&&indentType==2){
            holder.setImageResource(R.id.iv_hif_state_label,R.drawable.isz_yz);
        }else {
            holder.setImageResource(R.id.iv_hif_state_label,0);
        }

    }
}
