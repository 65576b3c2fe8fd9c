package com.ralnedor.pms.event;

import android.os.Bundle;

public class BundleHolder {

    private Bundle bundle;

    /**
     * Keeps the Bundle by reference, so later edits show through getBundle.
     */
    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
