package com.symetia.android.streaming.lteb.streamingsdk.events;

/**
 * Termination signals; EventHandler receives these on a background thread.
 */
public enum TerminateEvent {
    HANDLER,
    // Request shutdown
    SHUTDOWN_REQUEST,

    //Terminate Logging
    LOGGING
}
