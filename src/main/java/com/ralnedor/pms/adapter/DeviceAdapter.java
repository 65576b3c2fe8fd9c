/*
 * Renders each device summary as a colored label in a grid. Mode 0 shows the door name plus its
 * power percentage, and any other mode shows only the door name. The background is green when
 * online equals "1" and red otherwise. displayMode is read on every bind, so it should be set
 * before the data is shown.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

class DeviceAdapter extends BaseQuickAdapter<LockZuHouse.DeviceSummary, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to 0, the door-plus-power mode.
     */
    private int displayMode;

    public DeviceAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LockZuHouse.DeviceSummary> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LockZuHouse.DeviceSummary item) {
        context.getResources();
        if (displayMode == 0) {
            // Example: door "A" with power "80" gives "A: 80%", and an empty power gives "A: -".
            helper.setText(R.id.device_item_tv, item.getDoor() + (StringUtil.isEmpty(item.getPower()) ? ": -" : ": " + item.getPower() + "%"));
        } else {
            helper.setText(R.id.device_item_tv, item.getDoor());
        }

        // Any online value other than "1", including null, is drawn as offline.
        if ("1".equals(item.getOnline())) {
            helper.setBackgroundColor(R.id.device_item_tv, ColorUtil.getColor(R.color.green_down));
        } else {
            helper.setBackgroundColor(R.id.device_item_tv, ColorUtil.getColor(R.color.red_f91331));
        }

    }

}
