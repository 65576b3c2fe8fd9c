package com.ralnedor.pms.event;

/**
 * Carries no state; any instance is as good as any other.
 */
public class EmptyMarkerSix {

    public EmptyMarkerSix() {

    }
}
