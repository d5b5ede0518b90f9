/*
 * Three service connection states: STARTED, CONNECTED and DISCONNECTED.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public enum MspServiceConnectionEvent {
    STARTED, CONNECTED, DISCONNECTED
}
