package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * An event about one file of a file-casting service.
 */
public class ServiceFileCastEvent extends ServiceEvent
{
    private static final long serialVersionUID = 1L;

    private final EServiceFileCastEventType type;
    private final String fileUri;

    public ServiceFileCastEvent(Object source, URL url, EServiceFileCastEventType type, String serviceId, String fileUri)
    {
        super(source, url, serviceId);
        this.type = type;
        this.fileUri = fileUri;
    }

    public String getFileUri()
    {
        return this.fileUri;
    }
}
