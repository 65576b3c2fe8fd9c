/*
 * Binds DetailData records to list rows whose format is chosen by the leave or attendance type
 * label given at construction, so every row of one adapter uses the same format. convert first
 * sets the top and bottom line views by row position, then maps the label to an action code. Codes
 * 0 to 2 fill date, week and time through bindDateTime and add a late, early-leave or address
 * line. Codes 3 to 10 use bindDurationRange, and -1 fills only date, week and time.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DetailData;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class LeaveDetailAdapter extends BaseQuickAdapter<DetailData, BaseViewHolder> {
        /**
         * Compared against fixed Chinese labels in convert; it must be non-null, because a switch
         * on a null String throws NullPointerException.
         */
        private String leaveType;

    public LeaveDetailAdapter(String type, @Nullable List<DetailData> data) {
        super(R.layout.item_leave_statistics_info, data);
        leaveType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailData item) {
        //处理item样式
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.v_ici_topLine).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.v_ici_topLine).setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.v_ici_bottomLine).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.v_ici_bottomLine).setVisibility(View.VISIBLE);
        }
        int action = -1;
        // Personal, sick, marriage, bereavement, maternity, annual leave, time off in lieu and
        // paternity leave map to 3, 4, 5, 9, 6, 7, 8 and 10; field-work, late and early-leave
        // counts map to 2, 0 and 1. Any other label gives -1.
        switch (leaveType) {
            case "事假":
                action = 3;
                break;
            case "病假":
                action = 4;
                break;
            case "婚假":
                action = 5;
                break;
            case "丧假":
                action = 9;
                break;
            case "产假":
                action = 6;
                break;
            case "年假":
                action = 7;
                break;
            case "调休":
                action = 8;
                break;
            case "陪产假":
                action = 10;
                break;
            case "外勤次数":
                action = 2;
                break;
            case "迟到次数":
                action = 0;
                break;
            case "早退次数":
                action = 1;
                break;
            default:
                action = -1;
                break;
        }

        // For codes 0 and 1, hour "1" and minute "20" give 上班迟到1小时20分, while an empty hour becomes
        // 0小时 and an empty minute adds nothing.
        switch (action) {
            case 0:
                bindDateTime(helper, item);
                String contentHour = "上班迟到";
                if (StringUtil.isNotEmpty(item.getHour())) {
                    contentHour += item.getHour() + "小时";
                } else {
                    contentHour += "0" + "小时";
                }
                if (StringUtil.isNotEmpty(item.getMinute())) {
                    contentHour += (item.getMinute() + "分");
                }
                helper.setText(R.id.tv_ici_content, contentHour);
                helper.setVisible(R.id.tv_ici_content, true);
                break;
            case 1:
                bindDateTime(helper, item);
                StringBuilder leaveHour = Utils.getThreadSafeStringBuilder();
                leaveHour.append("上班早退");
                if (StringUtil.isNotEmpty(item.getHour())) {
                    leaveHour.append(item.getHour());
                    leaveHour.append("小时");
                } else {
                    leaveHour.append("0").append("小时");
                }
                if (StringUtil.isNotEmpty(item.getMinute())) {
                    leaveHour.append(item.getMinute()).append("分");
                }
                helper.setText(R.id.tv_ici_content, leaveHour.toString());
                helper.setVisible(R.id.tv_ici_content, true);
                break;
            case 2:
                bindDateTime(helper, item);
                if (StringUtil.isNotEmpty(item.getAddress())) {
                    helper.setText(R.id.tv_ici_content, item.getAddress());
                }
                helper.setVisible(R.id.tv_ici_content, true);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                bindDurationRange(helper, item);
                break;
            default:
                bindDateTime(helper, item);
                break;
        }
    }

    /**
     * Each field is written only when non-empty, so otherwise the view keeps its earlier text.
     * Time keeps its first five characters, so "08:30:00" shows as "08:30", and a non-empty time
     * shorter than five characters throws StringIndexOutOfBoundsException.
     */
    private void bindDateTime(BaseViewHolder helper, DetailData item) {
        if (StringUtil.isNotEmpty(item.getDay())) {
            helper.setText(R.id.tv_ici_dates, item.getDay());
        }
        if (StringUtil.isNotEmpty(item.getWeek())) {
            helper.setText(R.id.tv_ici_week, item.getWeek());
        }
        if (StringUtil.isNotEmpty(item.getTime())) {
            String time = item.getTime().substring(0, 5);
            helper.setText(R.id.tv_ici_time, time);
        }
    }

    /**
     * The duration goes into the date view. Hour empty and minute "30" give 0小时30分钟. Start day S,
     * start 09:00:00, end day E and end 18:00:00 give "S 09:00 - E 18:00".
     */
    private void bindDurationRange(BaseViewHolder helper, DetailData item) {
        String leaveDuration = "";
        if (StringUtil.isNotEmpty(item.getHour())) {
            leaveDuration = item.getHour() + "小时";
        } else {
            leaveDuration = "0" + "小时";
        }
        if (StringUtil.isNotEmpty(item.getMinute())) {
            leaveDuration += (item.getMinute() + "分钟");
        }
        helper.setText(R.id.tv_ici_dates, leaveDuration);
        String leaveTimeRange = "";
        if (StringUtil.isNotEmpty(item.getStartday())) {
            leaveTimeRange = item.getStartday();
        }
        // Parts are appended only when non-empty, so a missing start day leaves the range
        // beginning with a space. Start and end times need at least five characters, as in
        // bindDateTime.
        if (StringUtil.isNotEmpty(item.getStarttime())) {
            leaveTimeRange += " " + item.getStarttime().substring(0, 5);
        }
        if (StringUtil.isNotEmpty(item.getEndday())) {
            leaveTimeRange += " - " + item.getEndday();
        }
        if (StringUtil.isNotEmpty(item.getEndtime())) {
            leaveTimeRange += " " + item.getEndtime().substring(0, 5);
        }
        helper.setText(R.id.tv_ici_content, leaveTimeRange);
        helper.setVisible(R.id.tv_ici_content, true);
    }
}
