package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * The download of a file stopped.
 */
public class ServiceFileDownloadStopEvent extends ServiceFileCastEvent
{
    private static final long serialVersionUID = 1L;

    private final ESessionStopCause cause;

    public ServiceFileDownloadStopEvent(Object source, URL url, String serviceId, String fileUri, ESessionStopCause cause)
    {
        super(source, url, EServiceFileCastEventType.DOWNLOAD_STOP, serviceId, fileUri);
        this.cause = cause;
    }

    public ESessionStopCause getCause()
    {
        return this.cause;
    }
}
