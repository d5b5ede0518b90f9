package com.galtenex.msp.event.service;

/**
 * Kinds of file-casting events.
 */
public enum EServiceFileCastEventType
{
    DOWNLOAD_START("Download started"),
    DOWNLOAD_CANCEL("Download cancelled"),
    DOWNLOAD_PROGRESS("Download progress"),
    DOWNLOAD_COMPLETE("Download completed"),
    DOWNLOAD_FAIL("Download failed"),
    DOWNLOAD_STOP("Download stopped"),
    FEC_DECODING_START("FEC decoding started"),
    FEC_DECODING_END("FEC decoding ended"),
    FILE_REPAIR_BY_APPLICATION("File repair by the application"),
    FILE_REPAIR_EXPECTED("File repair expected"),
    FILE_REPAIR_START("File repair started"),
    FILE_REPAIR_CANCELLED("File repair cancelled");

    private final String message;

    EServiceFileCastEventType(String message)
    {
        this.message = message;
    }
}
