/*
 * Binds each AreaCircleBean to a row that shows its name in tvProvince. The row whose adapter
 * position equals selectedPosition gets the green_style colour, and every other row gets
 * color_657180.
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
 * 省份适配器
 * */
public class AreaCircleAdapter3 extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder> {
    
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    /**
     * Only stores the index. Rows already on screen keep their colour until the caller refreshes
     * the adapter, because convert reads this field only when a row is bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AreaCircleAdapter3(Context context, @LayoutRes int layoutResId, @Nullable List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        helper.setText(R.id.tvProvince, item.getName());
        // Both branches set a colour, so a recycled row never keeps the highlight from its
        // previous binding.
        if(selectedPosition == helper.getAdapterPosition()){
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.green_style));
        }else{
            helper.setTextColor(R.id.tvProvince, ColorUtil.getColor(R.color.color_657180));
        }
    }
}
