/*
 * Binds a leave application to a row. The row shows a top divider only at adapter position 0, the
 * applicant name with a suffix, and the creation time with dashes turned to dots. It also shows a
 * status badge keyed by check status, the start and end times, and a leave-type name. Empty text
 * fields produce empty strings instead of placeholders. Every branch writes its view, so recycled
 * rows keep nothing stale.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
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

public class LeaveApplyAdapter extends BaseQuickAdapter<Apply, BaseViewHolder> {

    public LeaveApplyAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Apply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Apply apply) {

        // With RecyclerView semantics this is -1 when the holder has no position yet, and that
        // value falls into the hidden-divider branch.
        int position = baseViewHolder.getAdapterPosition();
        String leaveName;
        if (position == 0) {
            baseViewHolder.getView(R.id.v_ial_topLine).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.v_ial_topLine).setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(apply.getApplyUserName())) {
            baseViewHolder.setText(R.id.tv_ial_content, apply.getApplyUserName() + "的请假");
        } else {
            baseViewHolder.setText(R.id.tv_ial_content, "");

        }

        if (StringUtil.isNotEmpty(apply.getCt())) {
            // Every "-" in the formatted creation time is replaced by ".", so a dash-separated
            // date is shown with dots.
            baseViewHolder.setText(R.id.tv_ial_sqTime, DateUtils.getString(apply.getCt(), DateFormats.YYYY_MM_DD_DH).replace("-", "."));
        } else {
            baseViewHolder.setText(R.id.tv_ial_sqTime, "");

        }

        TextView stateTv = (TextView) baseViewHolder.getView(R.id.tv_ial_state);

        // getCheckStatus() must be non-null, or the String switch throws. Codes "2" and "5" both
        // show approved. Every known code sets the badge visible again, because a recycled row may
        // have been hidden by the default branch.
        switch (apply.getCheckStatus()) {
            case "1": // 审核中
                stateTv.setText("待审批");
                stateTv.setBackgroundResource(R.drawable.background_blue);
                stateTv.setVisibility(View.VISIBLE);

                break;
            case "3": // 拒绝
                stateTv.setText("已拒绝");
                stateTv.setBackgroundResource(R.drawable.background_round_red2);
                stateTv.setVisibility(View.VISIBLE);

                break;
            case "2": // 同意
            case "5":
                stateTv.setText("已通过");
                stateTv.setBackgroundResource(R.drawable.background_round_green);
                stateTv.setVisibility(View.VISIBLE);

                break;
            case "4": // 其他人审批中
                stateTv.setText("待他人审批");
                stateTv.setBackgroundResource(R.drawable.background_blue);
                stateTv.setVisibility(View.VISIBLE);

                break;
            case "6": // 其他人拒绝
                stateTv.setText("其他人拒绝");
                stateTv.setBackgroundResource(R.drawable.background_round_red2);
                stateTv.setVisibility(View.VISIBLE);

                break;
            default:
                stateTv.setVisibility(View.GONE);

                break;
        }
        // Start and end use the same date-and-minute format, and each falls back to an empty
        // string when missing.
        if (StringUtil.isNotEmpty(apply.getStartDate())) {
            baseViewHolder.setText(R.id.tv_ial_startTime, DateUtils.getString(apply.getStartDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            baseViewHolder.setText(R.id.tv_ial_startTime, "");

        }

        if (StringUtil.isNotEmpty(apply.getEndDate())) {
            baseViewHolder.setText(R.id.tv_ial_endTime, DateUtils.getString(apply.getEndDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            baseViewHolder.setText(R.id.tv_ial_endTime, "");

        }
        // Codes "1" to "8" map to named leave types, and any other non-null value gets the
        // fallback label. A null leave type throws in the switch.
        switch (apply.getLeaveType()) {  //1事假、2病假、3婚假、4产假、5年假、6调休、7丧假 8陪产假
            case "1":
                leaveName = "事假";
                break;

            case "2":
                leaveName = "病假";
                break;

            case "3":
                leaveName = "婚假";
                break;

            case "4":
                leaveName = "产假";
                break;

            case "5":
                leaveName = "年假";
                break;

            case "6":
                leaveName = "调休";
                break;


            case "7":
                leaveName = "丧假";
                break;

            case "8":
                leaveName = "陪产假";
                break;

            default:
                leaveName = "未知原由";
                break;
        }
        baseViewHolder.setText(R.id.tv_ial_style, leaveName);
    }


}
