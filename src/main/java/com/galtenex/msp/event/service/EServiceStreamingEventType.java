package com.galtenex.msp.event.service;

/**
 * Kinds of streaming service events.
 */
public enum EServiceStreamingEventType
{
    OPENED("Opened"),
    ALREADY_OPENED("Already opened"),
    CLOSED("Closed"),
    ALREADY_CLOSED("Already closed");

    private final String message;

    EServiceStreamingEventType(String message)
    {
        this.message = message;
    }
}
