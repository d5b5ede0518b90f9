package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * The MPD of a live service can be fetched at the given URL.
 */
public class ServiceLiveMpdReadyEvent extends ServiceLiveEvent
{
    private static final long serialVersionUID = 1L;

    private final URL mpdUrl;

    public ServiceLiveMpdReadyEvent(Object source, URL url, String serviceId, URL mpdUrl)
    {
        super(source, url, EServiceLiveEventType.MPD_READY, serviceId);
        this.mpdUrl = mpdUrl;
    }

    public URL getMpdUrl()
    {
        return this.mpdUrl;
    }
}
