/*
 * Wraps one HouseConfigure given at construction; the class offers only a getter, so the reference
 * never changes.
 */
package com.ralnedor.pms.event;

import com.ralnedor.pms.bean.HouseConfigure;

public class HouseConfigureHolder {

    private HouseConfigure configure;

    public HouseConfigureHolder(HouseConfigure configure) {
        this.configure = configure;
    }

    public HouseConfigure getConfigure() {
        return configure;
    }
}
