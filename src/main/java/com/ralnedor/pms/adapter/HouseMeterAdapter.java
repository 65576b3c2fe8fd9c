/*
 * Binds each HouseType to one row of the item_house_meter_info layout through BaseQuickAdapter,
 * which calls convert for every row it shows. convert turns the meter status code into a label
 * with a coloured corner marker, turns the room status code into a rental-state label and appends
 * a suffix to the room name. It then styles the row as selected or not from getIsSelect.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

public class HouseMeterAdapter extends BaseQuickAdapter<HouseType, BaseViewHolder> {

    public HouseMeterAdapter(Context context, @Nullable List<HouseType> data) {
        super(R.layout.item_house_meter_info, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HouseType item) {
        View viewLabel = baseViewHolder.getView(R.id.v_ich_stateLabel);
        TextView tv_ihli_state = (TextView) baseViewHolder.getView(R.id.tv_ihli_state);
        TextView tv_ihli_meter = (TextView) baseViewHolder.getView(R.id.tv_ihli_meter);
        TextView tv_ihli_houseName = (TextView) baseViewHolder.getView(R.id.tv_ihli_houseName);

        //设置状态
        String meterStatus = item.getMeterStatus();


        String meterStr = "";
        String prefix = "云丁";
        // Codes "0", "1" and "2" join the default prefix to a suffix, "3" drops the prefix, "-1"
        // keeps it with an unknown label, and any other code shows the prefix alone with no marker
        // background.
        if ("0".equals(meterStatus)) {
            meterStr = "-离线";
            viewLabel.setBackgroundResource(R.drawable.background_round_leftcorners_red1);

        } else if ("1".equals(meterStatus)) {
            meterStr = "-在线";
            viewLabel.setBackgroundResource(R.drawable.background_round_leftcorners_green1);
        } else if ("2".equals(meterStatus)) {
            meterStr = "-预约绑";
            viewLabel.setBackgroundResource(R.drawable.background_round_leftcorners_orange1);
        } else if ("3".equals(meterStatus)) {
            prefix = "";
            meterStr = "没有电表";
            viewLabel.setBackgroundResource(R.drawable.background_round_leftcorners_gray1);
        } else if ("-1".equals(meterStatus)) {
            meterStr = "未知";
            viewLabel.setBackgroundResource(R.drawable.background_round_leftcorners_gray1);
        } else {
            // Clearing the background matters because rows are reused, so a marker from an earlier
            // item would otherwise remain.
            viewLabel.setBackgroundResource(0);
        }
        tv_ihli_meter.setText(prefix + meterStr);


        //房间名称
        String fangjianName = item.getFangjianName();

        // A null name is shown as is and the common-area name gets no suffix; any other name gets
        // the room suffix appended.
        tv_ihli_houseName.setText(fangjianName != null && !"公区".equals(fangjianName) ? fangjianName + "间" : fangjianName);

        //房间状态
        String status = item.getStatus();

        String stateStr = "";
        // Codes 20, 40, 30, 10 or 11, and 9, 50, 51 or 60 each map to a label; a null or unlisted
        // code leaves the label empty.
        if (status != null) {
            if ("20".equals(status)) {
                stateStr = "待租";
            } else if ("40".equals(status)) {
                stateStr = "成租";
            } else if ("30".equals(status)) {
                stateStr = "预定";
            } else if ("10".equals(status) || "11".equals(status)) {
                stateStr = "配置";
            } else if ("9".equals(status) || "50".equals(status) || "51".equals(status) || "60".equals(status)) {
                stateStr = "不可租";
            }
        }

        int white;
        tv_ihli_state.setText(stateStr);

        //是否选中
        if (item.getIsSelect()) {
            baseViewHolder.setBackgroundRes(R.id.ll_ihli_item, R.drawable.background_button_green1);
            viewLabel.setVisibility(View.GONE);
            white = ColorUtil.getColor(R.color.white);
            tv_ihli_houseName.setTextColor(white);
            tv_ihli_state.setTextColor(white);
            tv_ihli_meter.setTextColor(white);
        } else {
            viewLabel.setVisibility(View.VISIBLE);
            baseViewHolder.setBackgroundRes(R.id.ll_ihli_item, R.drawable.background_border_gray);
            tv_ihli_houseName.setTextColor(ColorUtil.getColor(R.color.black));
            tv_ihli_state.setTextColor(ColorUtil.getColor(R.color.hui999999));
            tv_ihli_meter.setTextColor(ColorUtil.getColor(R.color.black));
        }


    }
}
