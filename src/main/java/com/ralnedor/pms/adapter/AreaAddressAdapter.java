/*
 * Binds each area list entry to one row through BaseQuickAdapter, which calls convert for every
 * row it shows. The row gets the entry's name and an emptied info line.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AreaListBean;

import java.util.List;

public class AreaAddressAdapter extends BaseQuickAdapter<AreaListBean.ResultBean.ListBean, BaseViewHolder> {
    public AreaAddressAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AreaListBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaListBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_map_addrs_name, item.getName());
        // The info text is cleared on every bind, so a recycled row never keeps an earlier entry's
        // text.
        helper.setText(R.id.tv_map_addrs_info, "");
    }
}
