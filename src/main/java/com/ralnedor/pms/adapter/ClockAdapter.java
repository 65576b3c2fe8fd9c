/*
 * Binds each Clock attendance record to a list row: the location, a state badge, the punch time
 * and a bottom spacer. The badge label and background are picked from three codes: the record
 * type, the current-type status and the status. The label is assigned once, after all branches. A
 * code combination that no branch matches clears the text and leaves the background unchanged. The
 * spacer is shown only on the row whose id equals the id of the last data item.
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
import com.ralnedor.pms.bean.Clock;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class ClockAdapter extends BaseQuickAdapter<Clock, BaseViewHolder> {

    public ClockAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Clock> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Clock clock) {
        // Stays empty when no branch matches, for example type "4", or status "3" under
        // current-type status "1", so the badge text is cleared.
        String stateStr = "";

        if (StringUtil.isNotEmpty(clock.getAddress())) {
            baseViewHolder.setText(R.id.tv_si_dizhi,"位置: " + clock.getAddress());
        } else {
            baseViewHolder.setText(R.id.tv_si_dizhi,"位置: " + "暂无");
        }

        TextView stateTv = (TextView) baseViewHolder.getView(R.id.tv_si_state);
        // For type "1", status "1" picks the start-of-work wording and "2" the end-of-work wording
        // in the normal and missing-punch cases. The late and early-leave labels ignore status.
        // Only the normal case uses the green background.
        if ("1".equals(clock.getType())) { // 常规打卡
            // getCurrentTypeStatus() must not be null, because a switch on a null String throws
            // NullPointerException. A value outside "1" to "4" sets neither text nor background.
            switch (clock.getCurrentTypeStatus()) { //1正常 2缺卡 3迟到 4早退
                case "1":
                    if ("1".equals(clock.getStatus())) {
                        stateStr = "正常上班";
                    } else if ("2".equals(clock.getStatus())) {
                        stateStr = "正常下班";
                    }
                    stateTv.setBackgroundResource(R.drawable.background_workstate_green);

                    break;

                case "2":
                    if ("1".equals(clock.getStatus())) {
                        stateStr = "上班缺卡";
                    } else if ("2".equals(clock.getStatus())) {
                        stateStr = "下班缺卡";
                    }
                    stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

                    break;

                case "3":
                    stateStr = "上班迟到";
                    stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

                    break;

                case "4":
                    stateStr = "下班早退";
                    stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

                    break;

            }
        } else if ("2".equals(clock.getType())) {

            // Field punches reuse the same codes, except that "2" has no case here and leaves the
            // badge blank. Normal field punches are blue, and late or early ones are orange.
            switch (clock.getCurrentTypeStatus()) { //1正常 3迟到 4早退
                case "1":
                    if ("1".equals(clock.getStatus())) {
                        stateStr = "外勤上班";
                    } else if ("2".equals(clock.getStatus())) {
                        stateStr = "外勤下班";
                    }
                    stateTv.setBackgroundResource(R.drawable.background_workstate_blue);

                    break;

                case "3":
                    stateStr = "外勤迟到";
                    stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

                    break;

                case "4":
                    stateStr = "外勤早退";
                    stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

                    break;
            }

        } else if ("3".equals(clock.getType())) {
            // For this type the label depends only on status, and the background is orange
            // whatever the status.
            if ("1".equals(clock.getStatus())) {
                stateStr = "请假开始";
            } else if ("2".equals(clock.getStatus())) {
                stateStr = "请假结束";
            }
            stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

        } else if ("5".equals(clock.getType())) {
            // Same pattern as the type "3" branch: status "1" or "2" chooses the label, and the
            // background is always orange.
            if ("1".equals(clock.getStatus())) {
                stateStr = "上班补卡";
            } else if ("2".equals(clock.getStatus())) {
                stateStr = "下班补卡";
            }
            stateTv.setBackgroundResource(R.drawable.background_workstate_orange);

        }

        stateTv.setText(stateStr);
        // Only hours and minutes of the apply date are shown. A missing date shows the
        // placeholder, so text from a recycled row never stays.
        if (StringUtil.isNotEmpty(clock.getApplyDate())) {
            baseViewHolder.setText(R.id.tv_si_qiandao_time,DateUtils.getString(clock.getApplyDate(), DateFormats.HH_MM));
        } else {
            baseViewHolder.setText(R.id.tv_si_qiandao_time,"暂无");
        }

        // 判断是否是 最后一个 如果是最后一个 需要多一个 marginBot
        if(clock.getId().equals(getData().get(getData().size()-1).getId())){

            // Matching is by id, not position, so any record sharing the last item's id also gets
            // the spacer. clock.getId() must be non-null for equals to be called.
            baseViewHolder.getView(R.id.v_si_marginBot).setVisibility(View.VISIBLE);

        }else{
            baseViewHolder.getView(R.id.v_si_marginBot).setVisibility(View.GONE);
        }

    }


}
