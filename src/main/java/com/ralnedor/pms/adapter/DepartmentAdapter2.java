/*
 * Binds departments into a list where one row at a time is highlighted, and reports the chosen
 * department's id, name and position to a ValueSelectedListener. convert writes the item and its
 * adapter position as tags on the choose view. The click handler, installed once per holder in
 * initHolder, reads those tags back, so a row must have been bound before its click means
 * anything. selectedPosition is shared by the click handler, setSelectedPosition and convert. A
 * special back-to-parent entry, recognized by its id equalling a string resource, shows a back
 * icon in place of the choose control.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Department;
import com.ralnedor.pms.callback.ValueSelectedListener;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

/**
 * 部门选择列表的适配器
 */
public class DepartmentAdapter2 extends AbstractBindAdapter<Department, BaseViewHolder> {

    private Context context;
    private ValueSelectedListener listener;
    /**
     * -1 matches no adapter position, so no row is highlighted until a click or a
     * setSelectedPosition call.
     */
    private int selectedPosition = -1;

    public DepartmentAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<Department> data, ValueSelectedListener valueListener) {
        super(layoutResId, data);
        this.context = context;
        listener = valueListener;
    }

    /**
     * Only stores the value and does not redraw, so the caller must refresh the list before the
     * highlight moves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
        helper.getView(R.id.ll_item_chooseThis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the adapter position captured when this row was last bound in
                // convert.
                selectedPosition = (int) v.getTag();
                Department department = (Department) v.getTag(R.id.list_data_item);
                listener.onValuesSelected(department.getId(), department.getName(), selectedPosition);
                // A full refresh is needed because both the previously highlighted row and the new
                // one must be recolored.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Department item) {
        // 返回上一级部门的条目
        if (context.getString(R.string.BACK_LAST_DEPARTMENT).equals(item.getId())) {
            helper.setVisible(R.id.iv_deparm_back_last, true);
            helper.setVisible(R.id.ll_item_chooseThis, false);

        } else {
            helper.setVisible(R.id.iv_deparm_back_last, false);
            helper.setVisible(R.id.ll_item_chooseThis, true);
            helper.setTag(R.id.ll_item_chooseThis, R.id.list_data_item, item);
            // The back entry never receives these tags, but its choose view is hidden, so its
            // click handler is not reached through it.
            helper.setTag(R.id.ll_item_chooseThis, Integer.valueOf(helper.getAdapterPosition()));
        }
        helper.setText(R.id.tv_item_text, item.getName());

        // Both branches set all four color properties, so a recycled holder never keeps the
        // previous row's highlight.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_item_text, Color.WHITE);
            helper.setTextColor(R.id.tv_item_chooseThis, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_item_chooseThis, R.drawable.text_white);
            helper.setBackgroundColor(R.id.ll_item_parent, ColorUtil.getColor(R.color.green_down));

        } else {
            helper.setTextColor(R.id.tv_item_text, Color.BLACK);
            helper.setTextColor(R.id.tv_item_chooseThis, ColorUtil.getColor(R.color.green_style));
            helper.setBackgroundRes(R.id.tv_item_chooseThis, R.drawable.background_textview_green3);
            helper.setBackgroundColor(R.id.ll_item_parent, Color.WHITE);

        }

    }

}
