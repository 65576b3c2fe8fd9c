package com.ralnedor.pms.callback;

public interface DualActionListener {
    void onPrimaryAction(String pkType, String userId, String departId, String pkId);

    void onSecondaryAction(String pkType, String userId, String departId, String pkId);
}
