package com.galtenex.msp.event.signal;

/**
 * The eMBMS coverage of the device; the server sends the index.
 */
public enum ESignalCoverageState
{
    NO_COVERAGE("No coverage"),
    UNICAST_COVERAGE("Unicast coverage only"),
    FULL_COVERAGE("Broadcast coverage");

    private final String message;

    ESignalCoverageState(String message)
    {
        this.message = message;
    }
}
