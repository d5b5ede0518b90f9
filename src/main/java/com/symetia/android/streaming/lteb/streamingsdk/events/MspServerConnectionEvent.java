/*
 * MspConnectionHandler posts this as a sticky event, CONNECTED or DISCONNECTED.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public enum MspServerConnectionEvent {
    CONNECTED, DISCONNECTED
}
