/*
 * Binds each Count into a list row, writing its name and title into two text views and toggling a
 * bottom divider by row position.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Count;

import java.util.List;

public class CountAdapter extends BaseQuickAdapter<Count, BaseViewHolder> {

    public CountAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Count> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Count count) {
        holder.setText(R.id.tv_iwc_content, count.getName());
        holder.setText(R.id.tv_iwc_count, count.getTitle());
        // The divider hides only when the adapter position equals getData().size(); the else
        // branch restores it because recycled holders keep their last visibility.
        if (holder.getAdapterPosition() == getData().size()) {
            holder.getView(R.id.v_iwc_bottomLine).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_iwc_bottomLine).setVisibility(View.VISIBLE);
        }
    }
}
