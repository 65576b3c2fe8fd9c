package com.ralnedor.pms.callback;

import com.ralnedor.pms.bean.SouZi;

public interface SouZiActionListener {
    void onSouZiSelected(SouZi souZi);

    void onSouZiDeleted(SouZi souZi);

    void onSouZiEdited(SouZi souZi);

    void onIndexSelected(int index);
}
