/*
 * Lists people by nickname, drawing the row at selectedPosition in the green style color and every
 * other row in grey.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Person;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<Person, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so while it holds this value every row uses the unselected
     * color.
     */
    private int selectedPosition = -1;

    public PersonAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Person> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Person item) {

        helper.setText(R.id.tv_item_text, item.getNickName());

        // Both branches set the color, so a recycled row never keeps another row's highlight.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.green_style));
        } else {
            helper.setTextColor(R.id.tv_item_text, ColorUtil.getColor(R.color.color_657180));
        }

    }

}
