/*
 * Holds a single MySharerBean set in the constructor and exposes it only through a getter.
 */
package com.ralnedor.pms.event;

import com.ralnedor.pms.bean.MySharerBean;

public class MySharerHolder {

    private MySharerBean sharer;

    public MySharerHolder(MySharerBean sharer) {
        this.sharer = sharer;
    }

    public MySharerBean getSharer() {
        return sharer;
    }
}
