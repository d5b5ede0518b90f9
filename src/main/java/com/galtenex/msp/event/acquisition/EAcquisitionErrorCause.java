package com.galtenex.msp.event.acquisition;

/**
 * Why the acquisition failed; the server sends the index.
 */
public enum EAcquisitionErrorCause
{
    UNKNOWN("Unknown error"),
    NO_COVERAGE("No coverage"),
    TIMEOUT("Timed out"),
    INVALID_DATA("Invalid data");

    private final String message;

    EAcquisitionErrorCause(String message)
    {
        this.message = message;
    }
}
