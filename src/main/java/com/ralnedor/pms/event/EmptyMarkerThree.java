package com.ralnedor.pms.event;

/**
 * Carries no state; instances differ only by identity, never by content.
 */
public class EmptyMarkerThree {
    public EmptyMarkerThree() {

    }
}
