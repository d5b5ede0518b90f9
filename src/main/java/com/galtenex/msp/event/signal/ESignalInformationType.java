package com.galtenex.msp.event.signal;

/**
 * Kinds of signal measurements; the server sends the index.
 */
public enum ESignalInformationType
{
    BSSI("BSSI"),
    RSSI("RSSI"),
    SNR("SNR"),
    RSRP("RSRP"),
    RSRQ("RSRQ"),
    BLER("BLER");

    private final String message;

    ESignalInformationType(String message)
    {
        this.message = message;
    }
}
