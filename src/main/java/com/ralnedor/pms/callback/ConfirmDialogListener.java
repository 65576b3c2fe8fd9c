package com.ralnedor.pms.callback;

public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
