package com.ralnedor.pms.event;

import android.os.Bundle;

/**
 * Posted on the default EventBus to OwnerSigningActivity, the owner contract signing screen: the
 * bundle may name a page to switch to, and isFinish = true closes the screen.
 */
public class OwnerSigningEvent {

    private Bundle bundle;

    /**
     * Keeps the Bundle by reference, so later edits show through getBundle.
     */
    public OwnerSigningEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
