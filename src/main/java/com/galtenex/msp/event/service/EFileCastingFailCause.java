package com.galtenex.msp.event.service;

/**
 * Why a file download failed; the server sends the index.
 */
public enum EFileCastingFailCause
{
    UNKNOWN("Unknown failure"),
    NO_SPACE("Not enough storage"),
    FILE_CORRUPTED("File corrupted"),
    REPAIR_FAILED("File repair failed"),
    TIMEOUT("Timed out");

    private final String message;

    EFileCastingFailCause(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return this.message;
    }
}
