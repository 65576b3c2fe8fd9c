/*
 * Renders appointment follow-up records and picks which detail lines to show from the record's
 * processing state. Fixed fields are filled for every row: follow type, state badge, name,
 * follower, viewing time, address, remark and phone. The two shared text views, tv_ias_followTime
 * and tv_ias_followContent, are reused with different meanings per state: follow time and content
 * for states 1 to 4, deposit and expected move-in for 5, and rent and lease period for 6.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AppointmentDetailBean;
import com.ralnedor.pms.utils.AppointmentDetailUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class AppointmentDetailAdapter extends BaseQuickAdapter<AppointmentDetailBean, BaseViewHolder> {
    public AppointmentDetailAdapter(Activity activity, String houseType, @LayoutRes int layoutResId, @Nullable List<AppointmentDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailBean item) {
        // These two views are kept as locals because the state switch below writes different
        // labels into them.
        TextView tv_ias_first = helper.getView(R.id.tv_ias_followTime);
        TextView tv_ias_third = helper.getView(R.id.tv_ias_followContent);
        //默认隐藏
        helper.setVisible(R.id.tv_ias_cdState, false);
        helper.setVisible(R.id.tv_ias_priceState, false);

        //跟进类型
        if (StringUtil.isNotEmpty(item.getGuFollowTypeName())) {
            helper.setText(R.id.tv_ias_followState, item.getGuFollowTypeName());
            helper.setVisible(R.id.tv_ias_followState, true);
        } else {
            helper.setVisible(R.id.tv_ias_followState, false);
        }

        //处理状态
        helper.getView(R.id.rl_ias_state).setBackgroundResource(AppointmentDetailUtil.chooseStateBackground(item.getProcessState()));
        // The badge background above and this label both come from the same raw state string.
        helper.setText(R.id.tv_ias_state, AppointmentDetailUtil.chooseState(item.getProcessState()));

        helper.setText(R.id.tv_ias_name, item.getName());
        helper.setText(R.id.tv_ias_followName, item.getFollowPerson());//跟进人

        //约看时间
        if (StringUtil.isNotEmpty(item.getSeeTime())) {
            // Dashes become dots, so a time like YYYY-MM-DD shows as YYYY.MM.DD; an empty value
            // shows the 暂无 placeholder instead.
            String time = item.getSeeTime().replace("-", ".");
            helper.setText(R.id.tv_ias_seeTime, "约看时间: " + time);
        } else {
            helper.setText(R.id.tv_ias_seeTime, "约看时间: 暂无");
        }
        // tv_ias_second is hidden on every bind, so that middle line never appears in this list.
        helper.setVisible(R.id.tv_ias_second, false);
        if (StringUtil.isNotEmpty(item.getNeedAddress())) {
            helper.setText(R.id.tv_ias_address, item.getNeedAddress());
        } else {
            helper.setText(R.id.tv_ias_address, "暂无");
        }

        if (StringUtil.isNotEmpty(item.getProcessState())) {
            String state = item.getProcessState();
            // States 1 to 4 share one branch; each branch writes its label even when the value is
            // empty, leaving text such as "定金: " with nothing after it.
            switch (state) {
                case "1":
                case "2":
                case "3":
                case "4":
                    //跟进时间
                    if (StringUtil.isNotEmpty(item.getFollowTime())) {
                        tv_ias_first.setText(item.getFollowTime().replace("-", "."));
                    } else {
                        tv_ias_first.setText("");
                    } //说明内容
                    if (StringUtil.isNotEmpty(item.getFollowContent())) {
                        tv_ias_third.setText("内容: " + item.getFollowContent());
                    } else {
                        tv_ias_third.setText("内容: ");
                    }
                    break;
                case "5":
                    if (StringUtil.isNotEmpty(item.getDeposit())) {
                        tv_ias_first.setText("定金: " + item.getDeposit());
                    } else {
                        tv_ias_first.setText("定金: ");
                    }
                    if (StringUtil.isNotEmpty(item.getEstimateLiveTime())) {
                        String time = item.getEstimateLiveTime().replace("-", ".");
                        tv_ias_third.setText("预计入住时间: " + time);
                    } else {
                        tv_ias_third.setText("预计入住时间: ");
                    }
                    break;
                case "6":
                    if (StringUtil.isNotEmpty(item.getRent())) {
                        tv_ias_first.setText("租金: " + item.getRent());
                    } else {
                        tv_ias_first.setText("租金: ");
                    }
                    if (StringUtil.isNotEmpty(item.getLeaseStartTime()) && StringUtil.isNotEmpty(item.getLeaseEndTime())) {
                        String timeOne = item.getLeaseStartTime().replace("-", ".");
                        String timeTwo = item.getLeaseEndTime().replace("-", ".");
                        // The lease period is shown only when both ends exist; start S and end E
                        // give "租期: S-E" after each date's dashes become dots, so the joining dash
                        // is the only one left.
                        tv_ias_third.setText("租期: " + timeOne + "-" + timeTwo);
                    } else {
                        tv_ias_third.setText("租期: ");
                    }
                    break;
            }
        }


        // An empty remark shows the 暂无 placeholder rather than clearing the line.
        if (StringUtil.isNotEmpty(item.getNeedRemark())) {
            helper.setText(R.id.tv_ias_reamk, "备注: " + item.getNeedRemark());
        } else {
            helper.setText(R.id.tv_ias_reamk, "备注: 暂无");
        }

        helper.setText(R.id.tv_ias_phone, item.getPhone());
        // The icon is handed this row's number on every bind, so a recycled icon is set again with
        // the current item's phone.
        Utils.callPhone(helper.getView(R.id.iv_ias_callPhone), item.getPhone());
    }
}
