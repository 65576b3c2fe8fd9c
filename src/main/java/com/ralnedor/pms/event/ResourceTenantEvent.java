package com.ralnedor.pms.event;

import android.os.Bundle;

/**
 * Posted on the default EventBus after a tenant lead changes; TenantOwnerFragment, the tenant
 * resource screen, switches and refreshes its pages as the bundle's FragmentSwitchPageBean says.
 */
public class ResourceTenantEvent {

    private Bundle bundle;

    /**
     * Keeps the Bundle by reference; changes made elsewhere show through getBundle.
     */
    public ResourceTenantEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
