package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.LeiTiBean;

public interface LeiTiSelectListener {
    void onLeiTiSelected(LeiTiBean bean, int position);
}
