/*
 * Photo grid adapter in which each item is either the add-photo tile, marked by big url
 * "add_photo", or a real photo. initHolder attaches the delete and preview listeners once per
 * holder. convert sizes each tile, labels photos by subType, loads thumbnails with a loading
 * indicator, and stores tags that those listeners read back. Deletion runs through
 * DeleteClickListener, ConfirmDeleteListener and deletePhoto. On server success it removes the
 * same index from both photos and the adapter data, so the two lists must stay index-aligned.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.LoadingIndicator;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PhotoGridView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends AbstractBindAdapter<PicUrl, BaseViewHolder> {
    /**
     * Package-private so DeleteClickListener can build its dialog on it and read string resources.
     */
    Activity activity;

    /**
     * The constructor replaces this list. Its entry i is used for thumbnails, preview and removal,
     * so it must match data item i.
     */
    private List<PicUrl> photos = new ArrayList<>();
    private PhotoGridView photoGridView;
    private View.OnClickListener addPhotoListener;


    /**
     * 构造方法
     *
     * @param activity     上下文
     * @param photos       图片集合 用于预览图片用
     * @param layoutResId  布局文件
     * @param photoList    数据对象
     * @param photoGridView 自定义 gridview view
     */
    public PhotoAdapter(Activity activity, PhotoGridView photoGridView, List<PicUrl> photos, @LayoutRes int layoutResId, @Nullable List<PicUrl> photoList) {
        super(layoutResId, photoList);
        this.activity = activity;
        this.photos = photos;
        this.photoGridView = photoGridView;

    }


    /**
     * 接收BaseViewHolser 设置监听事件
     *
     * @param baseViewHolder 用于设置点击事件的 ，添加一个按钮，然后实现一个点击事件，就可以达到图片 删除的功能
     * @param viewType       view type of the holder
     */
    @Override
    public void initHolder(@NonNull BaseViewHolder baseViewHolder, int viewType) {
        // Listeners are set once per holder, not on each bind. They find their item through the
        // tags written in convert, so they follow the holder when it is rebound.
        baseViewHolder.setOnClickListener(R.id.iv_ihp_delete, new DeleteClickListener(this, baseViewHolder));
        baseViewHolder.setOnClickListener(R.id.iv_ihp_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position tagged in convert and opens the preview at that index of
                // photos.
                Integer position = (Integer) view.getTag(R.id.list_data_item);
                AlbumUtils.builder().show(activity, position, photos);
            }
        });

    }

    /**
     * 添加图片的点击事件
     */
    public void setAddPhotoListener(View.OnClickListener addPhotoListener) {
        // Must be set before the add tile is bound, because convert only attaches the listener
        // while binding that tile.
        this.addPhotoListener = addPhotoListener;
    }

    /**
     * 通过BaseViewHolder 设置数据
     *
     * @param baseViewHolder 布局view
     * @param photoUrl       数据源  我这里用的PicUrl对象
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, PicUrl photoUrl) {

        if ("add_photo".equals(photoUrl.getBig())) { // 判断是否是需要添加的选项 photo url big 这个地方存储的是 add_photo
            // The tile is a square a quarter of the screen width after 60 dp of margin. For
            // example, with screenWidth 1080 and dip2px returning 180 for 60 dp, (1080 - 180) / 4
            // = 225.
            int photoSize = (AppConfig.screenWidth - Utils.dip2px(activity, 60)) / 4;//计算图片的大小  宽度减去边距后分成 4 份

            ViewGroup.LayoutParams lp = baseViewHolder.getView(R.id.iv_ihp_addphoto).getLayoutParams();
            lp.height = photoSize;
            lp.width = photoSize;
            baseViewHolder.getView(R.id.iv_ihp_addphoto).setLayoutParams(lp);

            // The add tile and the photo layout share one item view, so each branch must set both
            // visibilities for recycled views.
            baseViewHolder.setVisible(R.id.iv_ihp_addphoto, true);  //显示 添加 照片的按钮
            baseViewHolder.setVisible(R.id.rl_ihp_parent, false);  //隐藏 图片布局
            if(addPhotoListener != null){
                baseViewHolder.setOnClickListener(R.id.iv_ihp_addphoto,addPhotoListener);
            }


        } else { //如果不是需要添加的照片按钮
            int photoSize = (AppConfig.screenWidth - Utils.dip2px(activity, 60)) / 4; //计算图片的大小  宽度减去边距后分成 4 份

            ViewGroup.LayoutParams lp = baseViewHolder.getView(R.id.rl_ihp_parent).getLayoutParams();
            lp.height = photoSize;
            lp.width = photoSize;
            baseViewHolder.getView(R.id.rl_ihp_parent).setLayoutParams(lp);

            ImageView ivImage = (ImageView) baseViewHolder.getView(R.id.iv_ihp_image);

            baseViewHolder.setVisible(R.id.iv_ihp_addphoto, false);
            baseViewHolder.setVisible(R.id.rl_ihp_parent, true);

            // The name is hidden first, so a recycled view keeps no label when subType is empty or
            // outside "110" to "117".
            baseViewHolder.setVisible(R.id.tv_ihp_name, false);

            if(StringUtil.isNotEmpty(photoUrl.getSubType())){
                switch (photoUrl.getSubType()) {
                    case "110":
                        baseViewHolder.setText(R.id.tv_ihp_name, "环境");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;

                    case "111":
                        baseViewHolder.setText(R.id.tv_ihp_name, "楼道");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;

                    case "112":
                        baseViewHolder.setText(R.id.tv_ihp_name, "客厅");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;

                    case "113":
                        baseViewHolder.setText(R.id.tv_ihp_name, "卧室");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;


                    case "114":
                        baseViewHolder.setText(R.id.tv_ihp_name, "厨房");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;

                    case "115":
                        baseViewHolder.setText(R.id.tv_ihp_name, "卫生间");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;


                    case "116":
                        baseViewHolder.setText(R.id.tv_ihp_name, "户型图");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);
                        break;


                    case "117":
                        baseViewHolder.setText(R.id.tv_ihp_name, "其他");
                        baseViewHolder.setVisible(R.id.tv_ihp_name, true);

                        break;
                }
            }
            final ImageView loadingBg = (ImageView) baseViewHolder.getView(R.id.iv_ihp_loading_bg);
            final AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) baseViewHolder.getView(R.id.avi_ihp_loading);

            // The thumbnail comes from photos at the adapter position, not from photoUrl, so both
            // lists must hold the same photo at the same index.
            GlideUtils.setSmallImageView(photos.get(baseViewHolder.getAdapterPosition()), ivImage, new LoadingIndicator() {
                @Override
                public void stop() {
                    loadingBg.setVisibility(View.GONE);
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    avLoadingIndicatorView.hide();
                }

                @Override
                public void start() {
                    loadingBg.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.show();
                }
            });

            // The delete icon carries the PicUrl for DeleteClickListener, and the image carries
            // its position for the preview handler.
            baseViewHolder.setTag(R.id.iv_ihp_delete, R.id.list_data_item, photoUrl);
            baseViewHolder.setTag(R.id.iv_ihp_image,R.id.list_data_item,baseViewHolder.getAdapterPosition());
        }

    }

    /**
     * The position is read at confirm time and reused once the server answers. On failure, neither
     * list nor the view changes.
     */
    void deletePhoto(final int position,String id) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        AbHttpManager.getInstance().post(activity, ApiUrls.DELETE_PHOTO, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Skips list and view updates once the activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }

                photos.remove(position);

                getData().remove(position);
                // A full refresh rebinds every item, so each tagged position is rewritten with its
                // index after the shift.
                notifyDataSetChanged();

                ToastUtil.showToast("删除成功");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

}
