/*
 * Carries out a room deletion once the user confirms the prompt dialog. It hands the activity the
 * row layout, the row index fixed when the dialog opened, and the room at that index of the shared
 * list.
 */
package com.ralnedor.pms.ui.activity;

import android.view.View;

import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.callback.ViewClickListener;

// 确认删除监听器
class ConfirmDeleteListener implements ViewClickListener {
    final DeleteClickListener deleteClickListener;
    final int position;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener, int position) {
        this.deleteClickListener = deleteClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View confirmView) {
        deleteClickListener.activity.deleteHouse(deleteClickListener.parentLayout, position, (HouseType) deleteClickListener.houseTypeList.get(position));
    }
}
