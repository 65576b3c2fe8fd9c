package com.ralnedor.pms.callback;

public interface TwoInputCancelListener {
    void onInputConfirmed(String min, String max);

    void onCancel();
}
