package com.ralnedor.pms.callback;

public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
