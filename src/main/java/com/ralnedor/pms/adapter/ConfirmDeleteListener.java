/*
 * Positive-button handler of the photo delete dialog: it calls PhotoAdapter.deletePhoto with the
 * photo id and the holder's adapter position, read when the button is pressed.
 */
package com.ralnedor.pms.adapter;

import android.content.DialogInterface;

import com.ralnedor.pms.bean.PicUrl;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {


    final   DeleteClickListener deleteListener;
    final   PicUrl url;

    ConfirmDeleteListener(DeleteClickListener listener,PicUrl url) {

        deleteListener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteListener.adapter.deletePhoto(deleteListener.holder.getAdapterPosition(), url.getId());
    }
}
