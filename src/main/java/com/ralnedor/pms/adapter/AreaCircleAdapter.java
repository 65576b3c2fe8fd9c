/*
 * Binds each AreaCircleBean to a row built from the given layout: the item's name goes into the
 * name text and the secondary info text is hidden on every bind.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AreaCircleBean;

import java.util.List;

public class AreaCircleAdapter extends BaseQuickAdapter<AreaCircleBean, BaseViewHolder>{

    public AreaCircleAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AreaCircleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCircleBean item) {
        try {
            helper.setText(R.id.tv_map_addrs_name, item.getName());
            helper.getView(R.id.tv_map_addrs_info).setVisibility(View.GONE);
        } catch (Exception e) {
            // If setting the name throws, for example for a null item, the row still renders with
            // an empty name and the info line hidden.
            helper.setText(R.id.tv_map_addrs_name, "");
            helper.getView(R.id.tv_map_addrs_info).setVisibility(View.GONE);
        }
    }
}
