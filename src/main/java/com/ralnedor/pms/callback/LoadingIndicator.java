package com.ralnedor.pms.callback;

/**
 * The loading overlay of an image that GlideUtils loads: start shows it when the load begins, stop
 * hides it when the load succeeds or fails.
 */
public interface LoadingIndicator {
    void start();

    void stop();
}
