package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * A 3GPP streaming service was opened or closed.
 */
public class Service3gppStreamingEvent extends ServiceEvent
{
    private static final long serialVersionUID = 1L;

    private final EServiceStreamingEventType type;

    public Service3gppStreamingEvent(Object source, URL url, EServiceStreamingEventType type, String serviceId)
    {
        super(source, url, serviceId);
        this.type = type;
    }
}
