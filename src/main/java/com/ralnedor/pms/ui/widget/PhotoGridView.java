/*
 * Shows photos in a four-column grid through PhotoAdapter, with an add-photo placeholder entry
 * kept after the photos. The constructor inserts the placeholder. Each photo that setPhotoView
 * accepts is inserted just before the last adapter entry and also recorded in selectedPhotos.
 * clearPhotos empties both lists and then re-inserts the placeholder, so the grid goes back to
 * showing only the add entry.
 */
package com.ralnedor.pms.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片布局View
 */
public class PhotoGridView extends LinearLayout {
    private PhotoAdapter photoAdapter;
    private RecyclerView recyclerView;
    private List<PicUrl> adapterData = new ArrayList<>();//照片包含添加按钮
    /**
     * Holds only the accepted photos, never the placeholder, so it differs from the adapter's data
     * by that one entry.
     */
    private List<PicUrl> selectedPhotos = new ArrayList<>();
    private Context context;

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.photo_recyclerview, this);
        recyclerView = findViewById(R.id.rv_prv_recycler);
        recyclerView.addItemDecoration(new SpacingItemDecorationUtil(4, 40, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        // The adapter gets both lists and the activity found by walking this view's context chain.
        photoAdapter = new PhotoAdapter(findActivity(this), this, selectedPhotos, R.layout.item_photo_gridview, adapterData);
        // The placeholder is appended right after the adapter is set, so later photo inserts at
        // size - 1 land ahead of it.
        recyclerView.setAdapter(photoAdapter);
        // 添加添加按钮
        photoAdapter.addData(photoAdapter.getData().size(), new PicUrl("add_photo"));

    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, for example a themed wrapper
     * around the activity. Returns null for a null view or for a chain with no Activity.
     */
    public static Activity findActivity(View v) {
        Activity activity = null;
        if (v != null) {
            Context context = v.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return activity;
    }

    public void setAddPhotoListener(View.OnClickListener listener) {
        photoAdapter.setAddPhotoListener(listener);
        // Rebinds every item so that already-bound cells, including the add entry, pick up the new
        // listener.
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * 设置网络照片
     *
     * @param urls 网络照片
     */
    public void setPhotoView(List<PicUrl> urls) {
        for (PicUrl picUrl : urls) {
            setPhotoView(picUrl);
        }
    }

    /**
     * 设置网络照片
     *
     * @param picUrl 单张网络图片
     */
    public void setPhotoView(PicUrl picUrl) {
        // A photo is kept when either its small or its big address passes StringUtil.isUrl;
        // otherwise it is dropped with no effect.
        if (StringUtil.isUrl(picUrl.getSmall()) || StringUtil.isUrl(picUrl.getBig())) {
            selectedPhotos.add(picUrl);
            // Inserting at size - 1 puts the photo before the trailing placeholder: with
            // placeholder only (size 1) it goes to index 0.
            photoAdapter.addData(photoAdapter.getData().size() - 1, picUrl);
        }
    }


    /**
     * 清除图片内容
     */
    public void clearPhotos() {
        // Both lists are emptied first, so the placeholder added next ends up as the only entry.
        adapterData.clear();
        selectedPhotos.clear();
        photoAdapter.addData(photoAdapter.getData().size(), new PicUrl("add_photo"));
    }
}
