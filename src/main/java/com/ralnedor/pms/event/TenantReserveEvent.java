package com.ralnedor.pms.event;

import android.os.Bundle;

/**
 * Posted on the default EventBus after a tenant reservation changes; ThirdTabFragment, the
 * reservation pages, switches and refreshes its pages as the bundle's FragmentSwitchPageBean says.
 */
public class TenantReserveEvent {

    private Bundle bundle;

    /**
     * Stores the Bundle by reference, so later edits remain visible through getBundle.
     */
    public TenantReserveEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
