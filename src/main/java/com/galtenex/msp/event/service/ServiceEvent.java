package com.galtenex.msp.event.service;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * An event about one service of the MSP server.
 */
public class ServiceEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final String serviceId;

    public ServiceEvent(Object source, URL url, String serviceId)
    {
        super(source, url);
        this.serviceId = serviceId;
    }

    public String getServiceId()
    {
        return this.serviceId;
    }
}
