package com.galtenex.msp.event.connection;

/**
 * Kinds of connection events.
 */
public enum EConnectionEventType
{
    CONNECTED("Connected"),
    DISCONNECTED("Disconnected"),
    PROTOCOL_ERROR("Protocol error");

    private final String message;

    EConnectionEventType(String message)
    {
        this.message = message;
    }
}
