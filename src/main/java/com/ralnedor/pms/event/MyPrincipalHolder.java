/*
 * Wraps one MyPrincipalBean supplied at construction; with no setter, the holder always returns
 * that same reference.
 */
package com.ralnedor.pms.event;

import com.ralnedor.pms.bean.MyPrincipalBean;

public class MyPrincipalHolder {

    private MyPrincipalBean principal;

    public MyPrincipalHolder(MyPrincipalBean principal) {
        this.principal = principal;
    }

    public MyPrincipalBean getPrincipal() {
        return principal;
    }
}
