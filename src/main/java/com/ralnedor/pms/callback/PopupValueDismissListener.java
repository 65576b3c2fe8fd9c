package com.ralnedor.pms.callback;

public interface PopupValueDismissListener {
    void onValueSelected(String id, String name, int position);

    void onDismiss();
}
