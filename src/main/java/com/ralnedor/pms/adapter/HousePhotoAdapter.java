/*
 * Binds one house or room per row to a titled photo grid inside UploadHousingPhotoActivity. Only
 * the first row's title depends on the houseType code given at construction, and only the last row
 * shows a bottom line and filler. Tapping a grid's add button hands the row's HouseName to the
 * activity. It then either asks for a photo sub type or sets a fixed one and opens the album, so
 * the activity passed in must be an UploadHousingPhotoActivity.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseName;
import com.ralnedor.pms.ui.activity.UploadHousingPhotoActivity;
import com.ralnedor.pms.ui.widget.PhotoGridView;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;

import java.util.List;

public class HousePhotoAdapter extends BaseQuickAdapter<HouseName, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; only the first row reads it.
     */
    private String houseType;
    private Activity activity;

    public HousePhotoAdapter(Activity activity, String houseType, @LayoutRes int layoutResId, @Nullable List<HouseName> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.houseType = houseType;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HouseName item) {
        // Only position size - 1 shows the line and filler. With 3 items that is position 2.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.v_iup_bottomLine, true);
            holder.setVisible(R.id.s_iup_fill, true);
        } else {
            holder.setVisible(R.id.v_iup_bottomLine, false);
            holder.setVisible(R.id.s_iup_fill, false);
        }
        if (holder.getAdapterPosition() == 0) {
            // Codes "1" and "3" share one title, and "2" and "4" share another. Any other code
            // falls back to the item's own name.
            switch (houseType) {
                case "1":
                    holder.setText(R.id.tv_iup_name, "整租");
                    break;
                case "2":
                    holder.setText(R.id.tv_iup_name, "公共区域");
                    break;
                case "3":
                    holder.setText(R.id.tv_iup_name, "整租");
                    break;
                case "4":
                    holder.setText(R.id.tv_iup_name, "公共区域");
                    break;
                default:
                    holder.setText(R.id.tv_iup_name, item.getName());
                    break;
            }
        } else {
            holder.setText(R.id.tv_iup_name, item.getName());
        }
        final PhotoGridView photoGridView = (PhotoGridView) holder.getView(R.id.pgv_iup_photoList);
        // the first row asks for a photo sub type, the other rows open the album directly
        photoGridView.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so the branch follows the row's
                // current place in the list. setCurrentHouse runs first, so the activity holds
                // this row's item before the picker or album opens.
                UploadHousingPhotoActivity uploadActivity = (UploadHousingPhotoActivity) activity;
                uploadActivity.setCurrentHouse(item);
                if (holder.getAdapterPosition() == 0) {
                    uploadActivity.showSubTypePicker();
                } else {
                    uploadActivity.setSubType("113");
                    AlbumUtils.builder().start(activity, 0);
                }
            }
        });

        // The grid is cleared before refilling so a rebind does not show photos from an earlier
        // item. An empty or null list leaves it empty.
        photoGridView.clearPhotos();
        if (item.getPicList()!=null && item.getPicList().size()>0) {
            photoGridView.setPhotoView(item.getPicList());
        }
    }
}
