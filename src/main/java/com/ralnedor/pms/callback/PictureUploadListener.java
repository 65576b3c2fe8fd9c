package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.PicUrl;

import java.util.List;

public interface PictureUploadListener {
    void onSuccess(String url, String smallUrl);

    void onSuccess(List<PicUrl> picUrls);

    void onFailure(String message);
}
