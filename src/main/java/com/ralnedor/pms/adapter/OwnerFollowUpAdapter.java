/*
 * Draws owner follow-up records as a vertical timeline. A line runs above and below each dot,
 * except above the first row and below the last row, and the last dot uses a different image. Each
 * row also shows the follow-up time, the follower's nickname, the content and a type label decoded
 * from a code string.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.OwnerFollowUpBean;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class OwnerFollowUpAdapter extends BaseQuickAdapter<OwnerFollowUpBean, BaseViewHolder> {

    public OwnerFollowUpAdapter(Context cxt, @LayoutRes int layoutResId, @Nullable List<OwnerFollowUpBean> data) {
        super(layoutResId, data);
        // context field inherited from the base adapter
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerFollowUpBean item) {
        // The first row has no line above it. With a single item, both this check and the last-row
        // check below apply, so that row has no lines and the end dot.
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.v_ifu_up_line,false);
        }else {
            helper.setVisible(R.id.v_ifu_up_line,true);
        }

        // The last row is found by comparing against getItemCount. For example, with 3 items,
        // position 2 loses its down line and gets the blue dot.
        if (helper.getAdapterPosition()==getItemCount()-1){
            helper.setVisible(R.id.v_ifu_down_line,false);
            helper.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian_blue);
        }else {
            helper.setVisible(R.id.v_ifu_down_line,true);
            helper.setImageResource(R.id.iv_ifu_cent_line,R.drawable.or_yuan_dian);
        }
        if (StringUtil.isNotEmpty(item.getCt())) {
            // Hyphens in the time become dots. An empty time is blanked so that the recycled row's
            // time does not remain.
            helper.setText(R.id.tv_ifu_followTime, item.getCt().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ifu_followTime, "");
        }
        helper.setText(R.id.tv_ifu_followName, item.getCtId().getNickName());
        helper.setText(R.id.tv_ifu_followContent, item.getFloowContent());
        String followTypeId = item.getFloowTypeId();
        // An empty or null code leaves the label's visibility and text as the recycled row had
        // them.
        if (StringUtil.isNotEmpty(followTypeId)) {
            helper.setVisible(R.id.tv_ifu_followState, true);
            // Codes "1" to "7" each set a label, and "0" hides the label. Any other non-empty code
            // keeps the label visible with its previous text.
            switch (followTypeId) {
                case "1":
                    helper.setText(R.id.tv_ifu_followState, "带看");
                    break;
                case "2":
                    helper.setText(R.id.tv_ifu_followState, "去电");
                    break;
                case "3":
                    helper.setText(R.id.tv_ifu_followState, "来电");
                    break;
                case "4":
                    helper.setText(R.id.tv_ifu_followState, "看房");
                    break;
                case "5":
                    helper.setText(R.id.tv_ifu_followState, "来访");
                    break;
                case "6":
                    helper.setText(R.id.tv_ifu_followState, "拜访");
                    break;
                case "7":
                    helper.setText(R.id.tv_ifu_followState, "拍单");
                    break;
                case "0":
                    helper.setVisible(R.id.tv_ifu_followState, false);
                    break;
            }
        }

    }
}
