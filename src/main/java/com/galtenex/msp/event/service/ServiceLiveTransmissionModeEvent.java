package com.galtenex.msp.event.service;

import java.net.URL;

/**
 * A live service switched between broadcast and unicast.
 */
public class ServiceLiveTransmissionModeEvent extends ServiceLiveEvent
{
    private static final long serialVersionUID = 1L;

    private final EServiceTransmissionMode mode;

    public ServiceLiveTransmissionModeEvent(Object source, URL url, String serviceId, EServiceTransmissionMode mode)
    {
        super(source, url, EServiceLiveEventType.TRANSMISSION_MODE, serviceId);
        this.mode = mode;
    }

    public EServiceTransmissionMode getMode()
    {
        return this.mode;
    }
}
