package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.PopupDepartmentBean;

public interface PopupDepartmentActionListener {
    void onDepartmentSelected(PopupDepartmentBean bean);

    void onDepartmentAdded(PopupDepartmentBean bean);

    void onDepartmentEdited(PopupDepartmentBean bean);

    void onDepartmentRemoved(PopupDepartmentBean bean);

    void onReset();

    void onDismiss();
}
