/*
 * Binds each AreaCircleBean to a row that shows its name, and gives the row whose adapter position
 * equals the stored selection the green_style text colour while every other row gets color_657180.
 * The caller sets the selection through setSelectedPosition, and rows pick it up when convert runs
 * again.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AreaCircleBean;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

/**
 * 选择省
 */

public class AreaCircleAdapter2 extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {

    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until a position
     * is set.
     */
    private int selectedPosition = -1;

    public AreaCircleAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index, so rows already on screen change colour only when they are bound
     * again, for example after the caller notifies the adapter.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());

        // Both branches set a colour, so a recycled row never keeps the highlight from the item it
        // showed before.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.green_style));
        } else {
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.color_657180));
        }

    }
}
