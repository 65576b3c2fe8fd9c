package com.ralnedor.pms.callback;

public interface FormDismissListener {
    void onFormSubmitted(String first, String second, String third, String fourth);

    void onDismiss();
}
