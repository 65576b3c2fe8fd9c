package com.ralnedor.pms.callback;

public interface SingleInputCancelListener {
    void onInputConfirmed(String value);

    void onCancel();
}
