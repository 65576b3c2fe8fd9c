package com.ralnedor.pms.ui.activity;

import android.view.View;

import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.callback.ViewClickListener;

// 确认删除监听器
class ConfirmDeleteListener implements ViewClickListener {
    final DeleteClickListener outer;
    final int position;

    ConfirmDeleteListener(DeleteClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View confirmView) {
        // position is the row index at dialog time. The list element at that index is the room
        // that gets deleted.
        outer.activity.deleteHouse(outer.parentLayout, position, (HouseType) outer.houseTypeList.get(position));
    }
}
