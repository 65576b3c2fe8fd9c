/*
 * Shows each area bean's name in a row. The text is green for the one row whose adapter position
 * equals selectedPosition and grey for every other row. setSelectedPosition only stores the value,
 * so the caller must rebind the rows before the highlight moves.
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

public class AreaCircleAdapter4 extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {

    /**
     * Starts at -1, which no adapter position equals, so no row is highlighted until a selection
     * is set.
     */
    private int selectedPosition = -1;

    public AreaCircleAdapter4(Context context, @LayoutRes int layoutResId, @Nullable List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {//选中
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.green_style));
        } else {
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.color_657180));
        }
    }
}
