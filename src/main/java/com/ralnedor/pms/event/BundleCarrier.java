package com.ralnedor.pms.event;

import android.os.Bundle;


public class BundleCarrier {

    private Bundle bundle;

    /**
     * Keeps the Bundle by reference; changes made elsewhere show through getBundle.
     */
    public BundleCarrier(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
