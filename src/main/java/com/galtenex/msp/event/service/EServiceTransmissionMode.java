package com.galtenex.msp.event.service;

/**
 * How a live service reaches the device; the server sends the index.
 */
public enum EServiceTransmissionMode
{
    TRANSMISSION_BROADCAST("Broadcast"),
    TRANSMISSION_UNICAST("Unicast");

    private final String message;

    EServiceTransmissionMode(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return this.message;
    }
}
