/*
 * Binds each HouseType to a lock tile that shows the door password, the lock name with an
 * online-state suffix, the room name and a rental-state label. showPassword is shared by all rows
 * and decides whether the password view appears at all. Each item's isSelect flag switches the
 * whole tile between a highlighted style and a plain style.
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
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class HouseLockAdapter2 extends BaseQuickAdapter<HouseType, BaseViewHolder> {

    /**
     * Defaults to true, so passwords show unless the caller turns them off.
     */
    private boolean showPassword = true;

    public HouseLockAdapter2(Context context, @Nullable List<HouseType> data) {
        super(R.layout.item_hoouse_lock_info, data);
    }

    /**
     * Takes effect only for rows bound after the call, so the list must be refreshed for visible
     * rows to change.
     */
    public void setShowPassword(boolean show) {
        showPassword = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseType item) {
        View itemStateLabelView = helper.getView(R.id.v_ich_stateLabel);
        TextView tvHouseState = helper.getView(R.id.tv_ihli_state);
        TextView tvLockName = helper.getView(R.id.tv_ihli_lockname);
        TextView tvHouseName = helper.getView(R.id.tv_ihli_houseName);


        // When false the view is hidden and its text left unchanged. When true an empty password
        // is written as "", so no earlier item's password stays on screen.
        if (showPassword == false) {
            helper.getView(R.id.tv_door_password).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_door_password).setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(item.getPassword())) {
                helper.setText(R.id.tv_door_password, item.getPassword());
            } else {
                helper.setText(R.id.tv_door_password, "");
            }
        }


        // With an empty lock type, the lock name text and the label background are cleared.
        if (StringUtil.isNotEmpty(item.getLockType())) {
            String lockType = item.getLockType();
            String lockName = "";
            String statusName = "";

            // Only types "0" and "3" have a name. Any other lock type leaves lockName empty, so
            // only the status suffix is shown.
            if (lockType.equals("0")) {
                lockName = "普通";
            } else if (lockType.equals("3")) {
                lockName = "云丁";
            }

            String isLock = item.getIsLock();
            // isLock selects both the label background and the suffix. For example, lockType "3"
            // with isLock "2" gives "云丁-离线" on the red label.
            if ("1".equals(isLock)) {
                itemStateLabelView.setBackgroundResource(R.drawable.background_round_leftcorners_green1);
                statusName = "-在线";
            } else if ("2".equals(isLock)) {
                itemStateLabelView.setBackgroundResource(R.drawable.background_round_leftcorners_red1);
                statusName = "-离线";
            } else if ("3".equals(isLock)) {
                itemStateLabelView.setBackgroundResource(R.drawable.background_round_leftcorners_orange1);
                statusName = "-预约";
            } else if ("-1".equals(isLock)) {
                itemStateLabelView.setBackgroundResource(R.drawable.background_round_leftcorners_gray1);
                statusName = "-未知";
            }

            tvLockName.setText(lockName + statusName);
        } else {
            itemStateLabelView.setBackgroundResource(0);
            tvLockName.setText("");
        }

        // Appends "间" unless the name is empty or is exactly "公区". For example, "A" becomes "A间".
        String fangjianName = item.getFangjianName();
        if (StringUtil.isNotEmpty(fangjianName) && !"公区".equals(fangjianName)) {
            fangjianName += "间";
        }

        tvHouseName.setText(fangjianName);


        // Several codes share a label, such as "10" and "11", or "9", "50", "51" and "60". A null
        // or unlisted status leaves the label empty.
        String status = item.getStatus();
        String name = "";
        if (status != null) {
            if ("20".equals(status)) {
                name = "待租";
            } else if ("40".equals(status)) {
                name = "成租";
            } else if ("30".equals(status)) {
                name = "预定";
            } else if ("10".equals(status) || "11".equals(status)) {
                name = "配置";
            } else if ("9".equals(status) || "50".equals(status) || "51".equals(status) || "60".equals(status)) {
                name = "不可租";
            }
        }
        tvHouseState.setText(name);


        // The selected style fills the tile, hides the state strip and turns all three texts
        // white. The other branch restores each of these, so a recycled tile never keeps the
        // selected look.
        if (item.getIsSelect()) {
            helper.setBackgroundRes(R.id.ll_ihli_item, R.drawable.background_button_green1);
            itemStateLabelView.setVisibility(View.GONE);
            tvHouseName.setTextColor(ColorUtil.getColor(R.color.white));
            tvHouseState.setTextColor(ColorUtil.getColor(R.color.white));
            tvLockName.setTextColor(ColorUtil.getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.ll_ihli_item, R.drawable.background_border_gray);
            itemStateLabelView.setVisibility(View.VISIBLE);
            tvHouseName.setTextColor(ColorUtil.getColor(R.color.black));
            tvHouseState.setTextColor(ColorUtil.getColor(R.color.hui999999));
            tvLockName.setTextColor(ColorUtil.getColor(R.color.black));
        }
    }
}
