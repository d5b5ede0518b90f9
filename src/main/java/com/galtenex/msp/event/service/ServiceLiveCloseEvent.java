package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * A live service was closed.
 */
public class ServiceLiveCloseEvent extends ServiceLiveEvent
{
    private static final long serialVersionUID = 1L;

    private final ESessionStopCause cause;

    public ServiceLiveCloseEvent(Object source, URL url, String serviceId, ESessionStopCause cause)
    {
        super(source, url, EServiceLiveEventType.CLOSE, serviceId);
        this.cause = cause;
    }

    public ESessionStopCause getCause()
    {
        return this.cause;
    }
}
