/*
 * Ten server and service states; MspConnectionHandler queues these and waitCommandCompletion
 * returns them to callers.
 */
package com.symetia.android.streaming.lteb.streamingsdk.events;

public enum MspServerEvent {
    STARTED,
    SHUTDOWN,
    SERVICE_CONNECTED,
    SERVICE_DISCONNECTED,
    BIND_ERROR,
    SERVER_CONNECTED,
    SERVER_DISCONNECTED,
    SERVER_REGISTERED,
    SERVER_REGISTRATION_ERROR,
    SERVER_CONNECTION_ERROR
}
