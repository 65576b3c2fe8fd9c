package com.ralnedor.pms.callback;

public interface ValueSelectedListener {
    void onValuesSelected(String id, String name, int position);
}
