/*
 * Turns one local photo into an upload tile. init first checks that the file exists and that its
 * path is not already in the shared picture list. It then inflates the big, modify or small layout
 * according to ImageType, and getView loads the image, adds the PicUrl to the list and starts the
 * upload. Upload progress is shown on the tile and written into the PicUrl's upload state: in
 * progress, then win or defeat. The PictureActionListener must be passed to init before any layout
 * is built, and the Context must be an Activity because the upload callbacks cast it to one.
 */
package com.ralnedor.pms.utils.uploadPhotoUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.enums.ImageType;
import com.ralnedor.pms.enums.UploadStatus;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.PictureActionListener;
import com.ralnedor.pms.callback.PictureUploadListener;
import com.ralnedor.pms.ui.widget.RoundAngleImageView;
import com.ralnedor.pms.utils.AnimUtil;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

/**
 * Acts as the click listener for both the tile's photo and its delete icon; onClick tells them
 * apart by view id.
 */
public class PhotoToViewUtil implements View.OnClickListener{
    private Context mContext;
    /**
     * This is null when the five-argument constructor is used, and init treats null as the small
     * layout.
     */
    private ImageType photoStyleEnum;
    private List<PicUrl> picList;

    private View view;
    private RoundAngleImageView iv_new_img_image;
    private TextView tv_new_img_text;

    private ImageView iv_img_loading_bg;
    private AVLoadingIndicatorView avi_img_loading;
    private PictureActionListener toViewInterface;
    private String subType = "";
    private PicUrl picUrl = null;
    /**
     * Only the small and modify layouts look this up. It stays null for the big layout, which is
     * why getView null-checks it.
     */
    private ImageView iv_new_img_delete;

    /**
     * Read from picUrl at construction and used for the existence check, the duplicate check,
     * image loading and the upload itself.
     */
    private String photoPath = "";

    /**
     * Zero means keep the layout's own size. Both width and height must be non-zero for any resize
     * to happen.
     */
    private int width = 0;
    private int height = 0;

    private boolean isDelete = true;

    /**
     * Leaves the style unset and the size at zero, so init builds a small tile at its layout size.
     * picUrl must be non-null because its path is read here.
     */
    public PhotoToViewUtil(Context context, List<PicUrl> picList, PicUrl picUrl, String subType, boolean isDelete) {
        mContext = context;
        this.picList = picList;
        this.picUrl = picUrl;
        photoPath = picUrl.getPath();
        this.subType = subType;
        this.isDelete = isDelete;
    }

    public PhotoToViewUtil(Context context, ImageType photoStyleEnum,List<PicUrl> picList, PicUrl picUrl, String subType,boolean isDelete, int width, int height) {
        mContext = context;
        this.photoStyleEnum = photoStyleEnum;
        this.picList = picList;
        this.picUrl = picUrl;
        photoPath = picUrl.getPath();
        this.subType = subType;
        this.isDelete = isDelete;
        this.width = width;
        this.height = height;
    }

    /**
     * Inflates the big-image layout. It has no delete icon, so no delete listener is attached
     * whatever isDelete says.
     */
    private void initBigView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_big_image, null);
        iv_new_img_image = (RoundAngleImageView) view.findViewById(R.id.iv_img_photo);
        tv_new_img_text = (TextView) view.findViewById(R.id.tv_img_text);

        iv_img_loading_bg = (ImageView) view.findViewById(R.id.iv_img_loading_bg);
        avi_img_loading = (AVLoadingIndicatorView) view.findViewById(R.id.avi_img_loading);

        // The resize applies only when both sizes were given; for example, width 300 with height 0
        // leaves the layout as it is. The caption is given the same width as the image.
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams layoutParams = iv_new_img_image.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            iv_new_img_image.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams textParams = tv_new_img_text.getLayoutParams();
            textParams.width = width;
            tv_new_img_text.setLayoutParams(textParams);
        }

        // The return value is dropped; the view reaches the caller through initSuccess.
        getView();
    }

    /**
     * Shows the caption and the loading overlay on top of the image while the request runs.
     */
    private void setOnUpload() {
        tv_new_img_text.setText("上传中...");
        tv_new_img_text.setVisibility(View.VISIBLE);
        tv_new_img_text.setTextColor(ColorUtil.getColor(R.color.white));
        iv_img_loading_bg.setVisibility(View.VISIBLE);
        avi_img_loading.setVisibility(View.VISIBLE);
        avi_img_loading.show();
    }

    /**
     * Runs both for a failed request and when there is no network. It marks the PicUrl as defeated
     * and keeps the red caption visible. Its photoCountMinus balances the photoCountAdd made in
     * getView.
     */
    private void uploadDefeat() {
        if (picUrl != null) {
            picUrl.setUploadState(UploadStatus.UPLOAD_DEFEAT.getCode());
            tv_new_img_text.setTextColor(ColorUtil.getColor(R.color.red));
            tv_new_img_text.setText("上传失败!");
            toViewInterface.photoCountMinus();
        }
        iv_img_loading_bg.setVisibility(View.GONE);
        avi_img_loading.setVisibility(View.GONE);
        avi_img_loading.hide();
    }


    /**
     * Marks the PicUrl as won and fades the caption out through AnimUtil. The big and small URLs
     * are stored by the caller after this returns.
     */
    private void uploadSuccess() {
        if (picUrl != null) {
            tv_new_img_text.setText("上传完成");
            picUrl.setUploadState(UploadStatus.UPLOAD_WIN.getCode());
            AnimUtil.setAlphaGone(tv_new_img_text);
            toViewInterface.photoCountMinus();
        }
        iv_img_loading_bg.setVisibility(View.GONE);
        avi_img_loading.setVisibility(View.GONE);
        avi_img_loading.hide();
    }

    public PicUrl getPicUrl() {
        return picUrl;
    }

    /**
     * Needs one of the init*View methods to have filled the view fields first, and init to have
     * set the listener. The steps run in this order: load the image, hide the caption, hand the
     * view to initSuccess, mark it in progress, wire the clicks, register it in picList, count it,
     * and start the upload. Adding to picList here is what makes a later isPhotoExist call with
     * the same path return true.
     */
    public View getView() {
        GlideUtils.setImageView(photoPath, iv_new_img_image);
        tv_new_img_text.setVisibility(View.GONE);

        toViewInterface.initSuccess(view);

        picUrl.setUploadState(UploadStatus.UPLOAD_ING.getCode());
        picUrl.setPath(photoPath);
        iv_new_img_image.setOnClickListener(this);
        if (iv_new_img_delete != null) {
            if (isDelete) {
                iv_new_img_delete.setOnClickListener(this);
                iv_new_img_delete.setVisibility(View.VISIBLE);
            } else {
                iv_new_img_delete.setVisibility(View.GONE);
            }
        }
        picList.add(picUrl);
        toViewInterface.photoCountAdd();
        onUpload(photoPath, subType);


        return view;
    }

    /**
     * 检查图片后按样式创建视图并开始上传
     */
    public void init(PictureActionListener toViewInterface) {
        // Stored first, because every branch below and every later callback reports to it.
        this.toViewInterface = toViewInterface;

        File file = new File(photoPath);
        // A missing file stops here: no view is built and nothing is added to picList.
        if (!file.exists()) {
            toViewInterface.pictureNonExists();
            return;
        }

        // A path already in picList is only reported; no second tile is built for it.
        if (isPhotoExist(photoPath)) {
            toViewInterface.pictureAlreadyExists();
        } else {
            if (photoStyleEnum == ImageType.BIG_IMG) {
                initBigView();
            } else if (photoStyleEnum == ImageType.MODIFY_IMG) {
                initView();
            } else if (photoStyleEnum == ImageType.SMALL_IMG) {
                initSmallView();
            } else {//default 是 small
                initSmallView();
            }
        }
    }

    /**
     * Small tile with a delete icon. It is also the fallback for a null or unrecognised style, and
     * it ignores width and height.
     */
    public void initSmallView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_small_image, null);
        iv_new_img_image = (RoundAngleImageView) view.findViewById(R.id.iv_img_photo);
        tv_new_img_text = (TextView) view.findViewById(R.id.tv_img_text);
        iv_new_img_delete = (ImageView) view.findViewById(R.id.iv_img_delete);
        iv_img_loading_bg = (ImageView) view.findViewById(R.id.iv_img_loading_bg);
        avi_img_loading = (AVLoadingIndicatorView) view.findViewById(R.id.avi_img_loading);
        getView();
    }

    /**
     * In the modify layout the resize goes to the parent container rather than to the image view.
     */
    public void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_modify_image, null);

        RelativeLayout rl_img_parent = (RelativeLayout) view.findViewById(R.id.rl_img_parent);
        iv_new_img_image = (RoundAngleImageView) view.findViewById(R.id.iv_img_photo);
        tv_new_img_text = (TextView) view.findViewById(R.id.tv_img_text);
        iv_new_img_delete = (ImageView) view.findViewById(R.id.iv_img_delete);
        iv_img_loading_bg = (ImageView) view.findViewById(R.id.iv_img_loading_bg);
        avi_img_loading = (AVLoadingIndicatorView) view.findViewById(R.id.avi_img_loading);

        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams layoutParams = rl_img_parent.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            rl_img_parent.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams textParams = tv_new_img_text.getLayoutParams();
            textParams.width = width;
            tv_new_img_text.setLayoutParams(textParams);
        }
        getView();
    }

    /**
     * 判断是否存在
     */
    public boolean isPhotoExist(String path) {
        // Linear scan of the shared list. Entries with an empty path never match, and paths are
        // compared as exact strings.
        for (PicUrl picUrl : picList) {
            String photoPath = picUrl.getPath();
            if (!TextUtils.isEmpty(photoPath) && photoPath.equals(path)) {
                return true;
            }
        }
        return false;
    }
    /**
     * The parameter shadows the field. A photo tap passes this tile's PicUrl, while a delete tap
     * passes the whole inflated tile (this.view), not the icon that was tapped.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_img_photo) {
            toViewInterface.onClickPicture(picUrl);
        } else if (id == R.id.iv_img_delete) {
            toViewInterface.onClickDelete(this.view);
        }
    }
    /**
     * With no network the tile goes straight to failed and no upload is attempted. Otherwise the
     * overlay is shown and PhotoUploadUtil compresses and posts the file.
     */
    public void onUpload(String path, String subType) {
        if (Utils.isNetworkAvailable()) {
            setOnUpload();
            PhotoUploadUtil.builder().toUpload(path, subType, new PictureUploadListener() {
                @Override
                public void onSuccess(String url, String smallUrl) {
                    // Once the activity is finishing, the update is skipped, so a late response
                    // leaves the PicUrl in its in-progress state.
                    if (((Activity) mContext).isFinishing()) {
                        return;
                    }
                    uploadSuccess();
                    picUrl.setBig(url);
                    picUrl.setSmall(smallUrl);
                }

                // A single tile needs only the per-URL callback above, so the list form does
                // nothing.
                @Override
                public void onSuccess(List<PicUrl> imgUrlList) {
                }

                @Override
                public void onFailure(String msg) {
                    if (((Activity) mContext).isFinishing()) {
                        return;
                    }
                    uploadDefeat();
                }
            });
        } else {
            uploadDefeat();
        }

    }

    /**
     * Affects only uploads started after this call, since getView passes the current value at the
     * time it runs.
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }
}
