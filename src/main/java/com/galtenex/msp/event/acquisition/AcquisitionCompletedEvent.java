package com.galtenex.msp.event.acquisition;

import java.net.URL;

/**
 * The acquisition session completed.
 */
public class AcquisitionCompletedEvent extends AcquisitionEvent
{
    private static final long serialVersionUID = 1L;


    public AcquisitionCompletedEvent(Object source, URL url)
    {
        super(source, url, EAcquisitionEventType.COMPLETED);
    }
}
