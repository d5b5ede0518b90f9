package com.galtenex.msp.event.service;

import java.net.NetworkInterface;
import java.net.URL;

/**
 * A 3GPP streaming service was opened; the address is where its stream is served.
 */
public class Service3gppStreamingOpenedEvent extends Service3gppStreamingEvent
{
    private static final long serialVersionUID = 1L;

    private final NetworkInterface networkInterface;
    private final String address;

    public Service3gppStreamingOpenedEvent(Object source, URL url, EServiceStreamingEventType type, String serviceId, NetworkInterface networkInterface, String address)
    {
        super(source, url, type, serviceId);
        this.networkInterface = networkInterface;
        this.address = address;
    }
}
