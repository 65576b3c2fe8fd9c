package com.ralnedor.pms.callback;

public interface PairDismissListener {
    void onInputSubmitted(String first, String second);

    void onDismiss();
}
