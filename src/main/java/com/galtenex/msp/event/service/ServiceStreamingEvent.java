package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * A streaming service was opened or closed.
 */
public class ServiceStreamingEvent extends ServiceEvent
{
    private static final long serialVersionUID = 1L;

    private final EServiceStreamingEventType type;

    public ServiceStreamingEvent(Object source, URL url, EServiceStreamingEventType type, String serviceId)
    {
        super(source, url, serviceId);
        this.type = type;
    }
}
