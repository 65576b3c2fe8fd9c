/*
 * Puts each ClickBean's name into the tvNames text view of the given layout. It adds no listeners
 * or state of its own, so any click handling goes through the library's adapter listeners.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ClickBean;

import java.util.List;

public class ClickNameAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder> {

    public ClickNameAdapter(@LayoutRes int layoutResId, @Nullable List<ClickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickBean item) {
        helper.setText(R.id.tvNames, item.getName());
    }
}
