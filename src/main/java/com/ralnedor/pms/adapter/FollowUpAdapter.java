/*
 * Shows each FollowUp record as one row of a vertical timeline through BaseQuickAdapter's convert
 * callback. The row's position decides which connector lines appear: the first row drops its upper
 * line, and the last row drops its lower line and gets a blue dot instead of the plain one. The
 * row then shows the time, the follow-up person, the content and an optional follow-type label.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.FollowUp;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class FollowUpAdapter extends BaseQuickAdapter<FollowUp, BaseViewHolder> {

    /**
     * The context argument is not stored. Only the layout id and the data list go to the
     * superclass.
     */
    public FollowUpAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FollowUp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FollowUp followUp) {
        if (baseViewHolder.getAdapterPosition() == 0) {
            //第一项，把上新头部隐藏
            baseViewHolder.setVisible(R.id.v_ifu_up_line, false);
        } else {
            baseViewHolder.setVisible(R.id.v_ifu_up_line, true);
        }

        // In a one-item list, position 0 is both first and last, so both connector lines are
        // hidden and the dot is blue.
        if (baseViewHolder.getAdapterPosition() == getData().size()-1) {
            //最后一项，把下新头部隐藏
            baseViewHolder.setVisible(R.id.v_ifu_down_line, false);
            baseViewHolder.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian_blue);
        } else {
            baseViewHolder.setVisible(R.id.v_ifu_down_line, true);
            baseViewHolder.setImageResource(R.id.iv_ifu_cent_line, R.drawable.or_yuan_dian);
        }

        if (StringUtil.isNotEmpty(followUp.getEt())) {
            // Every hyphen becomes a dot, so a value "a-b-c" is shown as "a.b.c".
            baseViewHolder.setText(R.id.tv_ifu_followTime, followUp.getEt().replace("-", "."));
        } else {
            // The time is cleared explicitly because a recycled row could still show the previous
            // record's time.
            baseViewHolder.setText(R.id.tv_ifu_followTime, "");
        }

        baseViewHolder.setText(R.id.tv_ifu_followName, followUp.getFollowPerson());
        baseViewHolder.setText(R.id.tv_ifu_followContent, followUp.getFollowContent());
        DictionaryBean followType = followUp.getFollowTypeObj();
        // The label shows only when a follow type exists and has a non-empty key. Otherwise it is
        // hidden, so a reused row never keeps an old label.
        if (followType != null && StringUtil.isNotEmpty(followType.getKey())){
            baseViewHolder.setVisible(R.id.tv_ifu_followState, true);
            baseViewHolder.setText(R.id.tv_ifu_followState, followType.getKey());
        }else {
            baseViewHolder.setVisible(R.id.tv_ifu_followState, false);
        }
    }
}
