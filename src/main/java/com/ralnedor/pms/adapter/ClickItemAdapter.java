/*
 * Lists clickable items by name and colours the item whose id equals the stored selected id green,
 * leaving the rest grey. Because selection is matched by id rather than by position, the highlight
 * stays with the item if the list is reordered. setSelectedId only stores the id, so rows change
 * colour on their next bind.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

/**
 * 可点击的item
 */

public class ClickItemAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder> {

    /**
     * May be null, and then no row matches and every row is drawn grey.
     */
    private String selectedId;

    /**
     * @param context
     * @param layoutResId 布局
     * @param data        数据源
     */
    public ClickItemAdapter(Context context, String initialSelectedId, @LayoutRes int layoutResId, @Nullable List<ClickBean> data) {
        super(layoutResId, data);
        // initialSelectedId is the id that is selected at first.
        selectedId = initialSelectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickBean item) {
        helper.setText(R.id.tv_item_text, item.getName());
        if (selectedId != null && selectedId.equals(item.getId())) {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.green_style));
        } else {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.color_657180));
        }
    }
}
