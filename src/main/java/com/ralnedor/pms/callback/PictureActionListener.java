package com.ralnedor.pms.callback;

import android.view.View;

import com.ralnedor.pms.bean.PicUrl;

public interface PictureActionListener {
    void initSuccess(View view);

    void onClickDelete(View view);

    void onClickPicture(PicUrl picUrl);

    void photoCountAdd();

    void photoCountMinus();

    void pictureAlreadyExists();

    void pictureNonExists();
}
