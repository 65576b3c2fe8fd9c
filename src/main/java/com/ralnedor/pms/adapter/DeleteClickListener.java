/*
 * Click handler for a photo's delete icon. It reads the PicUrl that convert stored as a tag on the
 * icon and opens a confirmation dialog. The yes button passes that photo to ConfirmDeleteListener,
 * and the no button only closes the dialog.
 */
package com.ralnedor.pms.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;

class DeleteClickListener implements View.OnClickListener {

    final  PhotoAdapter adapter;
    final  BaseViewHolder holder;
    DeleteClickListener(PhotoAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on PhotoAdapter.convert tagging this view with a PicUrl under
        // list_data_item.
        final PicUrl photoUrl = (PicUrl) v.getTag(R.id.list_data_item); //获取tag中标签信息

        new AlertDialog.Builder(adapter.activity).setTitle("提示").setMessage("要删除这张照片吗?")
                .setPositiveButton(adapter.activity.getString(R.string.yes), new ConfirmDeleteListener(this,photoUrl))
                .setNegativeButton(adapter.activity.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
    }

}
