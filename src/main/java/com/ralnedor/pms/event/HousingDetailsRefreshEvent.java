package com.ralnedor.pms.event;

/**
 * Asks an open HousingDetailsActivity to run its initial setup again and so reload the house.
 * Nothing posts it at present.
 */
public class HousingDetailsRefreshEvent {

    public HousingDetailsRefreshEvent() {

    }
}
