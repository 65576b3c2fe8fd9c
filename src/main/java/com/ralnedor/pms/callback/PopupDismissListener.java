package com.ralnedor.pms.callback;

public interface PopupDismissListener {
    void onDismiss();
}
