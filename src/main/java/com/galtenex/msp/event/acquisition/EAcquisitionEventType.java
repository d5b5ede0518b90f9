package com.galtenex.msp.event.acquisition;

/**
 * Kinds of acquisition events.
 */
public enum EAcquisitionEventType
{
    STARTED("Acquisition started"),
    ENDED("Acquisition ended"),
    PROGRESS("Acquisition progress"),
    ERROR("Acquisition error"),
    COMPLETED("Acquisition session completed");

    private final String message;

    EAcquisitionEventType(String message)
    {
        this.message = message;
    }
}
