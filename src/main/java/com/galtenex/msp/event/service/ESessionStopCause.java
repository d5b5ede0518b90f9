package com.galtenex.msp.event.service;

/**
 * Why a live session or a download stopped; the server sends the index.
 */
public enum ESessionStopCause
{
    NORMAL("Session ended"),
    SERVICE_CLOSED("Service closed"),
    OUT_OF_COVERAGE("Out of coverage"),
    ERROR("Error");

    private final String message;

    ESessionStopCause(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return this.message;
    }
}
