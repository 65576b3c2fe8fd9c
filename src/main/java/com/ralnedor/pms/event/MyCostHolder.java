/*
 * Carries a single MyCostBean fixed in the constructor and exposes it only through a getter.
 */
package com.ralnedor.pms.event;

import com.ralnedor.pms.bean.MyCostBean;

public class MyCostHolder {

    private MyCostBean myCost;

    public MyCostHolder(MyCostBean myCost) {
        this.myCost = myCost;
    }

    public MyCostBean getMyCost() {
        return myCost;
    }
}
