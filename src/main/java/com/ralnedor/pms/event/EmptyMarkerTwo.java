package com.ralnedor.pms.event;

/**
 * Has no fields, so every instance is interchangeable with any other.
 */
public class EmptyMarkerTwo {
    public EmptyMarkerTwo() {

    }
}
