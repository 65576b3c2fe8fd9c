/*
 * Horizontal strip of photo thumbnails with an add button. Taps and deletes depend on the photos
 * list and picLine's child views lining up by index. Remote photos enter through setPhotoView,
 * which inflates an item, loads its thumbnail through GlideUtils with a spinner, and appends both
 * the PicUrl and the view. Local photos go through addPhoto, which gives the live photos list to
 * PhotoToViewUtil and adds the view only in initSuccess. photoCount is a separate counter raised
 * through increasePhotoCount and read by hasNoPhotos. A delete passes through ConfirmDialog before
 * removePhotoAt drops the entry, the view and one count together.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.callback.PictureActionListener;
import com.ralnedor.pms.callback.LoadingIndicator;
import com.ralnedor.pms.enums.UploadStatus;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.AlbumUtils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;
import com.ralnedor.pms.utils.uploadPhotoUtils.PhotoToViewUtil;
import com.ralnedor.pms.dialog.ConfirmDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图片的水平滚动view
 *
 */
public class PhotoHorizontalScrollView extends LinearLayout {
    /**
     * Package-visible so DeleteConfirmListener can scan its children to find the tapped item.
     */
    LinearLayout picLine;
    private ImageView addPhotoButton;//添加相片按钮
    private HorizontalScrollView scrollView;
    /**
     * Each entry at index i belongs to picLine's child i. getPhotos and setPhotoTypes hand out
     * this same list.
     */
    private ArrayList<PicUrl> photos = new ArrayList<>();
    /**
     * Counted apart from photos.size(): setPhotoView appends photos without raising it, while
     * removePhotoAt lowers it for any removal.
     */
    private int photoCount = 0;
    private AddPhotoListener addPhotoListener;

    /**
     * 添加图片点击监听
     */
    public interface AddPhotoListener {
        void onAddPhotoClick(ImageView addPic);
    }
    public PhotoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PhotoHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.photo_horizontal_scrollview, this);
        scrollView = (HorizontalScrollView) findViewById(R.id.hsv_phs_scroll);
        picLine = (LinearLayout) findViewById(R.id.ll_phs_picLine);
        ImageView mandatory = (ImageView) findViewById(R.id.iv_phs_mandatory);
        addPhotoButton = (ImageView) findViewById(R.id.iv_phs_addPic);
        // This default listener is replaced outright if setAddPhotoListener(OnClickListener) is
        // called, after which AddPhotoListener is no longer notified.
        addPhotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any AddPhotoListener is set does nothing.
                if (addPhotoListener != null) {
                    addPhotoListener.onAddPhotoClick(addPhotoButton);
                }
            }
        });

    }

    /**
     * 获取照片列表
     */
    public List<PicUrl> getPhotos() {
        return photos;
    }

    /**
     * 设置照片添加监听接口
     */
    public void setAddPhotoListener(AddPhotoListener addPhotoListener) {
        this.addPhotoListener = addPhotoListener;
    }

    /**
     * 是否可添加
     */
    public void setIsCanAdd(boolean isCanAdd) {
        if (isCanAdd) {
            addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置网络照片
     *
     * @param urls 网络照片
     */
    public void setPhotoView(List<PicUrl> urls) {
        // Each entry goes through the single-photo version, so entries without a valid address are
        // skipped one by one.
        for (PicUrl picUrl : urls) {
            setPhotoView(picUrl);
        }
    }

    /**
     * 渲染张数增加
     */
    public void increasePhotoCount() {
        photoCount++;
    }

    /**
     * 渲染张数置零
     */
    public void resetPhotoCount() {
        photoCount = 0;
    }

    /**
     * 渲染张数减少
     */
    public void decreasePhotoCount() {
        // Clamps at zero. Removing a photo that was never counted, such as one from setPhotoView,
        // therefore leaves 0 rather than -1.
        if (photoCount != 0) {
            photoCount--;
        }
    }

    /**
     * 清除所有已选照片
     */
    public void clearAll() {
        // Clears list, counter and views together so the index pairing starts fresh.
        photos.clear();
        resetPhotoCount();
        picLine.removeAllViews();
    }

    /**
     * 设置增加照片监听
     */
    public void setAddPhotoListener(OnClickListener clickListener) {
        // Installs the listener directly on the button, displacing the constructor's listener that
        // forwards to AddPhotoListener.
        addPhotoButton.setOnClickListener(clickListener);
    }

    /**
     * 渲染张数是否为零
     */
    public boolean hasNoPhotos() {
        // Reflects only the counter: a strip filled solely by setPhotoView still reports true.
        return photoCount == 0;
    }

    /**
     * 设置网络照片
     *
     * @param picUrl 单张网络图片
     */
    public void setPhotoView(PicUrl picUrl) {
        // Accepted when either the small or the big address passes StringUtil.isUrl; anything else
        // adds no view and no entry.
        if (StringUtil.isUrl(picUrl.getSmall()) || StringUtil.isUrl(picUrl.getBig())) {
            // Inflated without a parent; it is attached later by picLine.addView.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_small_image, null);
            ImageView image = (ImageView) itemView.findViewById(R.id.iv_img_photo);
            TextView tv_img_text = (TextView) itemView.findViewById(R.id.tv_img_text);
            tv_img_text.setVisibility(GONE);
            final ImageView iv_img_loading_bg = (ImageView) itemView.findViewById(R.id.iv_img_loading_bg);
            final AVLoadingIndicatorView avi_img_loading = (AVLoadingIndicatorView) itemView.findViewById(R.id.avi_img_loading);
            //图片加载
            GlideUtils.setSmallImageView(picUrl, image, new LoadingIndicator() {
                // start shows the loading background and spinner and stop hides both, so they
                // cover the thumbnail only while GlideUtils reports loading.
                @Override
                public void start() {
                    iv_img_loading_bg.setVisibility(VISIBLE);
                    avi_img_loading.setVisibility(VISIBLE);
                    avi_img_loading.show();
                }

                @Override
                public void stop() {
                    iv_img_loading_bg.setVisibility(GONE);
                    avi_img_loading.setVisibility(GONE);
                    avi_img_loading.hide();
                }
            });
            // The entry is appended here and the view at the end of this branch, so both take the
            // same index.
            photos.add(picUrl);
            ImageView deleteButton = (ImageView) itemView.findViewById(R.id.iv_img_delete);
            if (picUrl.isCanDelete()) {
                deleteButton.setVisibility(VISIBLE);
                // The listener keeps the item view itself, not an index, so the item is found
                // again at confirm time.
                deleteButton.setOnClickListener(new DeleteClickListener(this, itemView));
            } else {
                deleteButton.setVisibility(GONE);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is resolved at tap time by view identity and passed with photos to
                    // AlbumUtils, which relies on the two lining up.
                    for (int i = 0; i < picLine.getChildCount(); i++) {
                        if (v == picLine.getChildAt(i)) {
                            //切换查看模式
                            AlbumUtils.builder().show(getContext(),i,photos);
                            return;
                        }
                    }
                }
            });
            picLine.addView(itemView);
            // The scroll is posted 50 ms later because the new child is not laid out yet at this
            // point, so the scroll range would not include it.
            picLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 50);
        }
    }

    /**
     * 添加照片并设置是否可删除
     *
     * @param urlList     照片列表
     * @param isCanDelete 是否可删除
     */
    public void addDeletablePhotos(List<PicUrl> urlList, boolean isCanDelete) {
        for (PicUrl url : urlList) {
            // Changes the caller's PicUrl objects in place before adding them.
            url.setCanDelete(isCanDelete);
            setPhotoView(url);
        }
    }

    /**
     * 设置所有照片的类型和子类型
     *
     * @param propertyType 类型
     * @param folderName   子类型
     */
    public ArrayList<PicUrl> setPhotoTypes(String propertyType, String folderName) {
        // Sets the type and subtype on every current entry in place and returns the same list, not
        // a copy.
        for (PicUrl photo : photos) {
            photo.setType(propertyType);
            photo.setSubType(folderName);
        }
        return photos;
    }

    /**
     * The index must be one valid for both picLine and photos. The counter is lowered whether or
     * not this photo was ever counted.
     */
    void removePhotoAt(int i) {
        decreasePhotoCount();
        photos.remove(i);
        picLine.removeViewAt(i);
    }

    public void addPhotos(List<PicUrl> photos) {
        if (photos != null) {
            for (final PicUrl photo : photos) {
                addPhoto(photo);
            }
        }
    }

    public void addPhoto(PicUrl photo) {
        // PhotoToViewUtil receives this strip's own photos list rather than a copy.
        final PhotoToViewUtil photoToViewUtil = new PhotoToViewUtil(getContext(), this.photos, photo, null, true);
        photoToViewUtil.init(new PictureActionListener() {

            @Override
            public void onClickDelete(final View view) {
                //删除相片弹窗
                ConfirmDialog.getInstance().show(getContext(),"提示", "要删除这张照片吗?", new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //删除选中
                        for (int i = 0; i < picLine.getChildCount(); i++) {
                            if (view == picLine.getChildAt(i)) {
                                //删除
                                removePhotoAt(i);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onClickPicture(PicUrl photo) {
                // For any state other than failed upload, opens the viewer at the first entry with
                // an equal path; a photo whose path is absent from the list does nothing. A failed
                // upload is retried through photoToViewUtil.onUpload.
                if (!photo.getUploadState().equals(UploadStatus.UPLOAD_DEFEAT.getCode())) {
                    for (int i = 0; i < PhotoHorizontalScrollView.this.photos.size(); i++) {
                        if (photo.getPath().equals(PhotoHorizontalScrollView.this.photos.get(i).getPath())) {
                            //切换查看模式
                            AlbumUtils.builder().show(getContext(),i,PhotoHorizontalScrollView.this.photos);
                            return;
                        }
                    }
                } else {
                    //上传失败重新上传
                    photoToViewUtil.onUpload(photo.getPath(), null);
                }
            }

            @Override
            public void photoCountAdd() {
                // The counter rises and falls only when PhotoToViewUtil reports it through these
                // callbacks.
                PhotoHorizontalScrollView.this.increasePhotoCount();
            }

            @Override
            public void photoCountMinus() {
                PhotoHorizontalScrollView.this.decreasePhotoCount();
            }

            @Override
            public void pictureAlreadyExists() {
                ToastUtil.showToast("所选图片已经存在!");
            }

            @Override
            public void pictureNonExists() {
                //提示不存在所选图片
                ToastUtil.longToast("找不到所选图片!");
            }

            @Override
            public void initSuccess(View view) {
                // The delete button is shown for every photo added this way, regardless of its
                // canDelete flag, unlike setPhotoView.
                ImageView iv_img_delete = (ImageView) view.findViewById(R.id.iv_img_delete);
                iv_img_delete.setVisibility(VISIBLE);
                // The view joins picLine only once initialisation succeeds, then a 50 ms scheduled
                // task scrolls to the right end.
                picLine.addView(view);
                //滚动到最右侧
                MainTaskExecutor.scheduleTaskOnUiThread(50, new Runnable() {
                    @Override
                    public void run() {
                        PhotoHorizontalScrollView.this.scrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        });
    }

}
