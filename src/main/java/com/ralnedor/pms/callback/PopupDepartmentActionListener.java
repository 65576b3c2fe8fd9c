package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.PopupDepartmentBean;

public interface PopupDepartmentActionListener {
    void onDepartmentSelected(PopupDepartmentBean bean);

    void onBackToParentDepartment(PopupDepartmentBean bean);

    void onThisDepartmentChosen(PopupDepartmentBean bean);

    void onPersonSelected(PopupDepartmentBean bean);

    void onReset();

    void onDismiss();
}
