// Plain stand-in for iFlytek MSC speech (a host SDK that is not rebuilt): engine start callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
