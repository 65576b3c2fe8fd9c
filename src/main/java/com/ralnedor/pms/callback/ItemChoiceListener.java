package com.ralnedor.pms.callback;

import com.ralnedor.pms.enums.HouseOperation;

public interface ItemChoiceListener {
    void onItemChosen(HouseOperation operation);

    void onDismiss();
}
