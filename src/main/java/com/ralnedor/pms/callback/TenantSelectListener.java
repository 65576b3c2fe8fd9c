package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.TenantSelectBean;

public interface TenantSelectListener {
    TenantSelectBean getSelectedTenant();

    void setSelectedTenant(TenantSelectBean bean);

    void onDismiss();
}
