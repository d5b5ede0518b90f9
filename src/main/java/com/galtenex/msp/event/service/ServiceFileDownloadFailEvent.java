package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * The download of a file failed.
 */
public class ServiceFileDownloadFailEvent extends ServiceFileCastEvent
{
    private static final long serialVersionUID = 1L;

    private final EFileCastingFailCause cause;

    public ServiceFileDownloadFailEvent(Object source, URL url, String serviceId, String fileUri, EFileCastingFailCause cause)
    {
        super(source, url, EServiceFileCastEventType.DOWNLOAD_FAIL, serviceId, fileUri);
        this.cause = cause;
    }

    public EFileCastingFailCause getCause()
    {
        return this.cause;
    }
}
