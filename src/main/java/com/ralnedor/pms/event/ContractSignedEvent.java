package com.ralnedor.pms.event;

/**
 * Posted on the default EventBus once a contract has been created and signed; the signing and
 * bill screens that are still open close, and the tenant contract list reloads.
 */
public class ContractSignedEvent {
    public ContractSignedEvent() {

    }
}
