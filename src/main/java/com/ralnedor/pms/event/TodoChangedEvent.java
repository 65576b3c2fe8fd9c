package com.ralnedor.pms.event;

/**
 * Posted on the default EventBus after a to-do is added, saved or deleted.
 */
public class TodoChangedEvent {

    public TodoChangedEvent() {

    }
}
