package com.ralnedor.pms.callback;

public interface FormDismissListener {
    void onFormSubmitted(String stateId, String stateName, String rangeStart, String rangeEnd);

    void onDismiss();
}
