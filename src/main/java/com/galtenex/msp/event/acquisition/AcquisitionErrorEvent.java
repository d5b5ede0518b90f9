package com.galtenex.msp.event.acquisition;

import java.net.URL;

/**
 * The service acquisition failed.
 */
public class AcquisitionErrorEvent extends AcquisitionEvent
{
    private static final long serialVersionUID = 1L;

    private final EAcquisitionErrorCause cause;

    public AcquisitionErrorEvent(Object source, URL url, EAcquisitionErrorCause cause)
    {
        super(source, url, EAcquisitionEventType.ERROR);
        this.cause = cause;
    }

    public EAcquisitionErrorCause getCause()
    {
        return this.cause;
    }
}
