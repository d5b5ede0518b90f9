package com.galtenex.msp.event.service;

import java.net.NetworkInterface;
import java.net.URL;

/**
 * A streaming service was opened on the given network interface.
 */
public class ServiceStreamingOpenedEvent extends ServiceStreamingEvent
{
    private static final long serialVersionUID = 1L;

    private final NetworkInterface networkInterface;

    public ServiceStreamingOpenedEvent(Object source, URL url, EServiceStreamingEventType type, String serviceId, NetworkInterface networkInterface)
    {
        super(source, url, type, serviceId);
        this.networkInterface = networkInterface;
    }

    public NetworkInterface getNetworkInterface()
    {
        return this.networkInterface;
    }
}
