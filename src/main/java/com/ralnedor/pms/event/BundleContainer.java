package com.ralnedor.pms.event;

import android.os.Bundle;


public class BundleContainer {

    private Bundle bundle;

    /**
     * Stores the Bundle by reference, so later edits remain visible through getBundle.
     */
    public BundleContainer(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
