package com.ralnedor.pms.event;

/**
 * Has no fields, so any two instances carry identical information.
 */
public class EmptyMarkerOne {
    public EmptyMarkerOne() {
    }
}
