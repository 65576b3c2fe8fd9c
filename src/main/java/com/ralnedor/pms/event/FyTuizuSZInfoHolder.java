/*
 * Holds a single FyTuizuSZInfo set in the constructor; no setter exists, so it cannot be replaced.
 */
package com.ralnedor.pms.event;

import com.ralnedor.pms.bean.FyTuizuSZInfo;


public class FyTuizuSZInfoHolder {

    private FyTuizuSZInfo info;

    public FyTuizuSZInfoHolder(FyTuizuSZInfo info) {
        this.info = info;
    }

    public FyTuizuSZInfo getInfo() {
        return info;
    }
}
