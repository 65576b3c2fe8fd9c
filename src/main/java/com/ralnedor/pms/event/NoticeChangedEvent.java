package com.ralnedor.pms.event;

/**
 * Posted on the default EventBus after a notice is saved or deleted; NoticeListActivity then
 * rebuilds its list.
 */
public class NoticeChangedEvent {
    public NoticeChangedEvent() {
    }
}
