/*
 * Shows department names, with the selected row in the green_style color and all others in
 * color_657180.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

public class DepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {

    /**
     * This defaults to 0, so the first row is highlighted until the caller picks another.
     */
    private int selectedPosition = 0;

    public DepartmentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Department> data) {
        super(layoutResId, data);
    }

    /**
     * This only stores the index; rows recolor when they are next bound, so the caller must
     * trigger a rebind, such as notifyDataSetChanged, for the change to appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        helper.setText(R.id.tv_item_text, item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.green_style));
        } else {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.color_657180));
        }
    }
}
