package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.PopupDepartmentBean;

public interface PopupDepartmentSelectListener {
    void onDepartmentPicked(PopupDepartmentBean bean);

    void onDepartmentCleared(PopupDepartmentBean bean);

    void onDismiss();
}
