/*
 * Handles the delete button on a room row. On click it searches the rows for the child whose
 * delete button is the clicked view and opens a confirmation dialog for that row index.
 * ConfirmDeleteListener then uses the activity, layout and list held here to delete the room;
 * nothing is removed before confirmation.
 */
package com.ralnedor.pms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.dialog.PromptDialog;

import java.util.List;

// 删除按钮点击监听器
class DeleteClickListener implements View.OnClickListener {
    final LinearLayout parentLayout;
    final List<?> houseTypeList;
    final AddIntegratioRentnBasicInfoActivity activity;

    DeleteClickListener(AddIntegratioRentnBasicInfoActivity activity, LinearLayout parentLayout, List<?> houseTypeList) {
        this.activity = activity;
        this.parentLayout = parentLayout;
        this.houseTypeList = houseTypeList;
    }

    @Override
    public void onClick(View view) {
        for (int j = 0; j < parentLayout.getChildCount(); j++) {
            View delView = parentLayout.getChildAt(j).findViewById(R.id.butn_iaf_delete);
            if (view == delView) {
                PromptDialog.create().showWithListener(
                        activity,
                        true,
                        "确定删除该房间吗？",
                        new ConfirmDeleteListener(this, j)
                );
            }
        }
    }
}
