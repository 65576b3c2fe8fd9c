/*
 * Binds each DoorModle to a row that shows its room type name. The before-choice icon is shown
 * only on the row whose id equals the selectedId given to the constructor.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DoorModle;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DoorModelAdapter extends BaseQuickAdapter<DoorModle, BaseViewHolder> {

    /**
     * Fixed at construction and read on every bind, so marking another row needs a new adapter.
     */
    private String selectedId;
    private List<DoorModle> selectData = new ArrayList<DoorModle>();

    public DoorModelAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DoorModle> data, String selectedId) {
        super(layoutResId, data);
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorModle item) {
        helper.setText(R.id.tv_aicc_templatename, item.getRoomTypeName());


        // selectedId is the receiver of equals, so it must be non-null whenever an item has a
        // non-empty id. Items with an empty id never show the icon, and the GONE branch clears the
        // icon on recycled rows.
        if (StringUtil.isNotEmpty(item.getId()) && selectedId.equals(item.getId())) {
            helper.getView(R.id.iv_aicc_beforechoice).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_aicc_beforechoice).setVisibility(View.GONE);
        }
    }
}
