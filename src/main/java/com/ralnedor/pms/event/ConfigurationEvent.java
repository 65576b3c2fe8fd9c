package com.ralnedor.pms.event;

/**
 * Posted on the default EventBus after a worker is added; the worker list, the decoration list
 * and the workbench reload.
 */
public class ConfigurationEvent {
    public ConfigurationEvent() {

    }
}
