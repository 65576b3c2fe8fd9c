/*
 * Manages one photo slot inside a LinearLayout: initView fills it with a placeholder of the
 * configured size, and tapping that placeholder opens a chooser offering gallery pick and camera
 * capture under the request code. The host must forward the result to onPickResult, which resolves
 * a file path and calls forAddPhotoCut; that clears the slot and delegates view building and
 * uploading to PhotoToViewUtil, which shares the pictures list. setPhotoView instead shows an
 * already uploaded photo. photoCount is adjusted through the PhotoToViewUtil callbacks and read by
 * isUploadWin, and confirming a delete resets the slot to the placeholder.
 */
package com.ralnedor.pms.utils.uploadPhotoUtils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.callback.PictureActionListener;
import com.ralnedor.pms.dialog.ConfirmDialog;
import com.ralnedor.pms.enums.ImageType;
import com.ralnedor.pms.enums.UploadStatus;
import com.ralnedor.pms.utils.BaseUtil;
import com.ralnedor.pms.utils.FileUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IDPhotoUploadUtil {

    /**
     * Host activity; under the Fragment constructor it is the fragment's activity. It inflates
     * views, shows dialogs and launches the picker when mFragment is null.
     */
    private Activity mContext;
    /**
     * Null when built with the Activity constructor; when set, the picker is launched from the
     * fragment so the result comes back to it.
     */
    private Fragment mFragment;
    private int width;
    private int height;
    private LinearLayout linearLayout;
    /**
     * Live list handed to PhotoToViewUtil, AlbumUtils and getPhoto callers; removeAll clears it
     * together with the layout so view index and list index stay aligned.
     */
    private List<PicUrl> pictures = new ArrayList<>();
    /**
     * Resource ID of the placeholder drawable shown by initView.
     */
    private int drawable;
    /**
     * Raised and lowered through PhotoToViewUtil callbacks and never decremented below zero;
     * isUploadWin reports true only at zero.
     */
    private int photoCount = 0;


    /**
     * Request code for startActivityForResult; the host must match it in onActivityResult and pass
     * the result to onPickResult.
     */
    private int code;

    /**
     * Leaves mFragment null, so the picker starts from the activity; initView runs immediately, so
     * linearLayout must already have layout params.
     */
    public IDPhotoUploadUtil(Activity mContext, int code, int width, int height, LinearLayout linearLayout, int drawable) {
        this.code = code;
        this.width = width;
        this.height = height;
        this.drawable = drawable;
        this.mContext = mContext;
        this.linearLayout = linearLayout;
        initView();

    }

    /**
     * The fragment must be attached, since getActivity supplies the context that initView uses
     * right away to build the placeholder ImageView.
     */
    public IDPhotoUploadUtil(Fragment mFragment, int code, int width, int height, LinearLayout linearLayout, int drawable) {
        this.code = code;
        this.width = width;
        this.height = height;
        this.drawable = drawable;
        this.mFragment = mFragment;
        mContext = mFragment.getActivity();
        this.linearLayout = linearLayout;
        initView();
    }

    public void setPhotoView(PicUrl url) {
        addPhotoView(url);
    }

    /**
     * Replaces the slot's content with a remote photo and a visible delete icon. If neither small
     * nor big passes StringUtil.isUrl, the layout is left empty, without the placeholder, and
     * pictures stays cleared.
     */
    private void addPhotoView(PicUrl url) {
        removeAll();
        if (StringUtil.isUrl(url.getSmall()) || StringUtil.isUrl(url.getBig())) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_modify_image, null);
            ImageView photo = (ImageView) view.findViewById(R.id.iv_img_photo);
           TextView textView= (TextView) view.findViewById(R.id.tv_img_text);
            textView.setVisibility(View.GONE);
            GlideUtils.setSmallImageView(url, photo);
            pictures.add(url);
            ImageView delete = (ImageView) view.findViewById(R.id.iv_img_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> showDeleteDialog());
            // Finds this view's position among the layout children and opens the album at that
            // index, which matches the position in pictures because both were filled in the same
            // order.
            view.setOnClickListener(v -> {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (v == linearLayout.getChildAt(i)) {
                        AlbumUtils.builder().show(mContext, i, pictures);
                        break;
                    }
                }
            });
            linearLayout.addView(view);
        }
    }

    private void removeAll() {
        linearLayout.removeAllViews();
        pictures.clear();
    }

    /**
     * Resolves a picked content URI to a file path through the DATA column. A failed query is
     * logged and handled like a null cursor, falling back to the URI's own path; an empty result
     * or a missing column returns null, which onPickResult then ignores.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (idx >= 0) {
                    res = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return res;
    }

    /**
     * Clears the slot and lets PhotoToViewUtil build the view and handle the upload; the listener
     * adds the built view with its delete icon showing and relays count changes, deletes and taps
     * back here.
     */
    public void forAddPhotoCut(PicUrl url, boolean isCut) {

        removeAll();
        final PhotoToViewUtil photoToViewUtil = new PhotoToViewUtil(mContext, ImageType.MODIFY_IMG, pictures, url, null, isCut, width, height);
        photoToViewUtil.init(new PictureActionListener() {
            @Override
            public void initSuccess(View view) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_img_delete);
                imageView.setVisibility(View.VISIBLE);

                linearLayout.addView(view);
            }

            @Override
            public void photoCountAdd() {
                IDPhotoUploadUtil.this.photoCountAdd();
            }

            @Override
            public void photoCountMinus() {
                IDPhotoUploadUtil.this.photoCountMinus();
            }

            @Override
            public void onClickDelete(View view) {
                showDeleteDialog();
            }

            @Override
            public void onClickPicture(PicUrl picture) {
                // A picture whose upload state equals the UPLOAD_DEFEAT code is uploaded again on
                // tap; any other picture with a path opens the album at index 0, the slot's only
                // entry.
                if (StringUtil.isNotEmpty(picture.getPath())) {
                    if (picture.getUploadState().equals(UploadStatus.UPLOAD_DEFEAT.getCode())) {
                        photoToViewUtil.onUpload(picture.getPath(), null);
                    } else {
                        AlbumUtils.builder().show(mContext, 0, pictures);
                    }
                }

            }

            @Override
            public void pictureAlreadyExists() {
                // Fixed toast messages for the duplicate and missing-file callbacks; nothing else
                // in the slot changes.
                ToastUtil.showToast("\u6240\u9009\u56fe\u7247\u5df2\u7ecf\u5b58\u5728!");
            }

            @Override
            public void pictureNonExists() {
                ToastUtil.longToast("\u627e\u4e0d\u5230\u6240\u9009\u56fe\u7247!");
            }
        });
    }

    /**
     * Ignores any result other than RESULT_OK. A gallery pick returns a URI resolved by
     * getRealPathFromURI, while a camera capture without a URI returns a thumbnail Bitmap under
     * the "data" extra, saved as a JPEG at quality 90 to a file from FileUtils.getSaveFile. Any
     * path found becomes a new PicUrl passed to forAddPhotoCut with isCut true.
     */
    public void onPickResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String filePath = null;
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                filePath = getRealPathFromURI(selectedImageUri);
            } else {
                try {
                    if (data.getExtras() != null) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        File oFile = FileUtils.getSaveFile(mContext.getApplication());        // 保存的文件
                        filePath = oFile.getAbsolutePath();
                        File file = new File(filePath);
                        FileOutputStream fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (filePath != null) {

                PicUrl url = new PicUrl();
                url.setPath(filePath);
                forAddPhotoCut(url, true);
            }
        }
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // The chooser's main intent is the gallery pick and camera capture is added as an extra
        // initial intent; the fragment is preferred so the result arrives in its onActivityResult.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent[] cameraIntents = new Intent[]{cameraIntent};
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents);
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        if (mFragment != null) {
            mFragment.startActivityForResult(chooserIntent, code);
        } else if (mContext != null) {
            mContext.startActivityForResult(chooserIntent, code);
        }
    }

    /**
     * 增加图片上传数量
     */
    private void photoCountAdd() {
        photoCount++;
    }

    /**
     * Each call starts with removeAll, so entries replace one another instead of accumulating in
     * the slot.
     */
    public void forAddPhotoCut(List<PicUrl> paths, boolean isCut) {
        for (PicUrl path : paths) {
            forAddPhotoCut(path, isCut);
        }
    }

    /**
     * 是否全部上传成功
     */
    public boolean isUploadWin() {
        // Only a count of zero, including a never-used slot, counts as all uploaded.
        if (photoCount == 0) {
            return true;
        }
        return false;
    }

    public List<PicUrl> getPhoto() {
        return pictures;
    }

    /**
     * Stamps every entry with the given type and subtype, changing the shared list, then returns
     * that same list.
     */
    public List<PicUrl> getPhoto(String thirdType, String type) {
        for (PicUrl pictureUrl : pictures) {
            pictureUrl.setType(thirdType);
            pictureUrl.setSubType(type);
        }

        return pictures;
    }

    /**
     * 减少图片上传数量
     */
    private void photoCountMinus() {
        if (photoCount != 0) {
            photoCount--;
        }
    }

    /**
     * 清空图片上传数量
     */
    public void photoCountClear() {
        // Resets only the counter; the layout and pictures are left as they are.
        photoCount = 0;
    }

    /**
     * Confirming clears the photo and rebuilds the placeholder; photoCount is left unchanged.
     */
    private void showDeleteDialog() {
        ConfirmDialog.getInstance().show(mContext, "\u63d0\u793a", "\u8981\u5220\u9664\u8fd9\u5f20\u7167\u7247\u5417?", new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                removeAll();
                initView();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 设置宽高
     */
    private void setView(LinearLayout linearLayout) {
        // Assumes the layout already has layout params, whose width and height are overwritten
        // with the configured size.
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Resets the slot to a single placeholder of width by height; tapping it opens the picker only
     * when Utils.isNetworkAvailable returns true, otherwise the tap does nothing.
     */
    private void initView() {
        linearLayout.removeAllViews();
        setView(linearLayout);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setImageDrawable(BaseUtil.getDrawable(drawable));
        linearLayout.addView(imageView);
        imageView.setOnClickListener(view -> {
            if (Utils.isNetworkAvailable()) {
                openGallery();
            }
        });
    }
}
