package com.galtenex.msp.event.signal;

/**
 * Kinds of signal events.
 */
public enum ESignalEventType
{
    SIGNAL_STRENGTH("Signal strength"),
    SIGNAL_COVERAGE("Signal coverage"),
    SIGNAL_INFORMATION("Signal information"),
    SAI_LIST("SAI list"),
    CELL_INFO("Cell information");

    private final String message;

    ESignalEventType(String message)
    {
        this.message = message;
    }
}
