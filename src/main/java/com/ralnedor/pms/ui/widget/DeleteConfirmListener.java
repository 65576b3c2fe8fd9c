/*
 * On confirm, removes the item captured by DeleteClickListener by finding where that view now sits
 * among the scroll view's children; cancel does nothing.
 */
package com.ralnedor.pms.ui.widget;

import com.ralnedor.pms.callback.ConfirmDialogListener;

class DeleteConfirmListener implements ConfirmDialogListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        // The item is matched by view identity at confirm time rather than by a stored index,
        // because earlier deletions shift the positions of later items.
        for (int i = 0; i < clickListener.scrollView.picLine.getChildCount(); i++) {
            if (clickListener.itemView == clickListener.scrollView.picLine.getChildAt(i)) {
                clickListener.scrollView.removePhotoAt(i);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
