package com.galtenex.msp.event.acquisition;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * An event of the service acquisition.
 */
public class AcquisitionEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final EAcquisitionEventType type;

    public AcquisitionEvent(Object source, URL url, EAcquisitionEventType type)
    {
        super(source, url);
        this.type = type;
    }

    public EAcquisitionEventType getType()
    {
        return this.type;
    }
}
