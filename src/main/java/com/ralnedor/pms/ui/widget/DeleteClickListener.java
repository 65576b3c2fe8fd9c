/*
 * Opens a delete confirmation dialog when an item's delete button is tapped, and hands the owning
 * scroll view and the tapped item view to a DeleteConfirmListener, which does the removal.
 */
package com.ralnedor.pms.ui.widget;

import android.view.View;

import com.ralnedor.pms.dialog.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final PhotoHorizontalScrollView scrollView;
    final View itemView;
    DeleteClickListener(PhotoHorizontalScrollView scrollView, View itemView) {
        this.scrollView = scrollView;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.getInstance().show(scrollView.getContext(), "提示", "要删除这张照片吗?", new DeleteConfirmListener(this));
    }
}
