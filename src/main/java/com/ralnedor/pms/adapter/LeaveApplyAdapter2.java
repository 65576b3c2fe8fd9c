/*
 * Binds each leave application to a row with a title of the applicant's name plus "的请假", the apply
 * time, a coloured status badge, the start and end times, and a leave type label. The first row
 * also shows a top divider. Every field is written on each bind, and the badge is hidden for
 * unknown statuses, so recycled rows never keep an earlier item's values.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Apply;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class LeaveApplyAdapter2 extends BaseQuickAdapter<Apply, BaseViewHolder> {

    public LeaveApplyAdapter2(@LayoutRes int layoutResId, @Nullable List<Apply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply item) {
        // Only adapter position 0 shows the top line, and every other row hides it so a recycled
        // first row does not keep it.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_ial_topLine).setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(item.getApplyUserName())) {
            helper.setText(R.id.tv_ial_content, item.getApplyUserName() + "的请假");
        } else {
            helper.setText(R.id.tv_ial_content, "");
        }

        if (StringUtil.isNotEmpty(item.getCt())) {
            // The time is formatted with YYYY_MM_DD_DH, and then every "-" is replaced with ".".
            // For example, "a-b-c" becomes "a.b.c".
            helper.setText(R.id.tv_ial_sqTime, DateUtils.getString(item.getCt(), DateFormats.YYYY_MM_DD_DH).replace("-", "."));
        } else {
            helper.setText(R.id.tv_ial_sqTime, "");
        }


        TextView tvState = helper.getView(R.id.tv_ial_state);
        String status = item.getStatus();

        // status must be non-null because switching on a null String throws. Codes "1" to "5" each
        // set a label, a background and visibility. Any other code hides the badge.
        switch (status) {

            case "1":
                tvState.setText("待审批");
                tvState.setBackgroundResource(R.drawable.background_blue);
                tvState.setVisibility(View.VISIBLE);
                break;

            case "2":
                tvState.setText("审批中");
                tvState.setBackgroundResource(R.drawable.background_round_orange);
                tvState.setVisibility(View.VISIBLE);
                break;

            case "3":
                tvState.setText("已通过");
                tvState.setBackgroundResource(R.drawable.background_round_green);
                tvState.setVisibility(View.VISIBLE);
                break;

            case "4":
                // 不通过
                tvState.setText("未通过");
                tvState.setBackgroundResource(R.drawable.background_round_red2);
                tvState.setVisibility(View.VISIBLE);
                break;

            case "5":
                // 已撤销
                tvState.setText("已撤销");
                tvState.setBackgroundResource(R.drawable.background_round_gray1);
                tvState.setVisibility(View.VISIBLE);
                break;

            default:
                tvState.setVisibility(View.GONE);
                break;
        }

        if (StringUtil.isNotEmpty(item.getStartDate())) {
            // The start and end times use the YYYY_MM_DD_HH_MM format, and an empty value clears
            // the text.
            helper.setText(R.id.tv_ial_startTime, DateUtils.getString(item.getStartDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            helper.setText(R.id.tv_ial_startTime, "");
        }

        if (StringUtil.isNotEmpty(item.getEndDate())) {
            helper.setText(R.id.tv_ial_endTime, DateUtils.getString(item.getEndDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            helper.setText(R.id.tv_ial_endTime, "");
        }

        String leaveType = item.getLeaveType();
        String type = "";
        // 1=事假, 2=病假, 3=婚假, 4=产假, 5=年假, 6=调休, 7=丧假, 8=陪产假

        switch (leaveType) {
            case "1":
                type = "事假";
                break;

            case "2":
                type = "病假";
                break;

            case "3":
                type = "婚假";
                break;

            case "4":
                type = "产假";
                break;

            case "5":
                type = "年假";
                break;

            case "6":
                type = "调休";
                break;

            case "7":
                type = "丧假";
                break;

            case "8":
                type = "陪产假";
                break;

            default:
                type = "未知原由";
                break;
        }

        helper.setText(R.id.tv_ial_style, type);
    }
}
