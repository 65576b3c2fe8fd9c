package com.ralnedor.pms.event;

/**
 * Posted on the default EventBus when ShareActivity has shared a to-do; TodoListActivity then
 * reloads both sections.
 */
public class ShareSuccessEvent {

    public ShareSuccessEvent() {

    }
}
