package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * An event about a live service.
 */
public class ServiceLiveEvent extends ServiceEvent
{
    private static final long serialVersionUID = 1L;

    private final EServiceLiveEventType type;

    public ServiceLiveEvent(Object source, URL url, EServiceLiveEventType type, String serviceId)
    {
        super(source, url, serviceId);
        this.type = type;
    }

    public EServiceLiveEventType getType()
    {
        return this.type;
    }
}
