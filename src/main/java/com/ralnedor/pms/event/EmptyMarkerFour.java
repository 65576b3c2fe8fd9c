package com.ralnedor.pms.event;

/**
 * Has no fields, so all instances hold exactly the same information.
 */
public class EmptyMarkerFour {

    public EmptyMarkerFour() {

    }
}
