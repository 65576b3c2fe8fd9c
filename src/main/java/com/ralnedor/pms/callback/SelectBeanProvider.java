package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.SelectBean;
import com.ralnedor.pms.ui.widget.SelectBeanView;

import java.util.List;

public interface SelectBeanProvider<T> {
    SelectBean getSelectBean(T item);

    void bindItems(List<T> items, SelectBeanView<T> view);

    void onItemUpdated(T item, String key, String id, int position);

    boolean validateItems(List<T> items, SelectBeanView<T> view);
}
