/*
 * Callback through which the device-info upload reports its result.
 */
package com.telsara.boot.event;

/**
 * Outcome of an upload, with the message to show.
 */
public interface EventListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
