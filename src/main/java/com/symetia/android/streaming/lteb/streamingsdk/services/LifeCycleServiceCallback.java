/*
 * Callbacks that report live-stream readiness, closure and services-list changes.
 */
package com.symetia.android.streaming.lteb.streamingsdk.services;

public interface LifeCycleServiceCallback {
    void onLiveServiceReady(String id);

    void onLiveServiceClosed(String id);

    void onServicesListUpdated();
}
