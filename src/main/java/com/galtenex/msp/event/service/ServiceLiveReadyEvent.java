package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * A live service is ready to play; the descriptions give its playable URLs.
 */
public class ServiceLiveReadyEvent extends ServiceLiveEvent
{
    private static final long serialVersionUID = 1L;

    private final AppServiceDescription[] appServiceDescriptions;

    public ServiceLiveReadyEvent(Object source, URL url, String serviceId, AppServiceDescription[] appServiceDescriptions)
    {
        super(source, url, EServiceLiveEventType.READY, serviceId);
        this.appServiceDescriptions = appServiceDescriptions;
    }
}
