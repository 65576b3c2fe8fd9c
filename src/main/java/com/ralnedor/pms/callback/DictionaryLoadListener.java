package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.DictionaryBean;

import java.util.List;

public interface DictionaryLoadListener {
    void onSuccess(List<DictionaryBean> list);
}
