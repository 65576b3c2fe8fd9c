package com.ralnedor.pms.callback;

public interface Startable {
    void start();

    void stop();
}
