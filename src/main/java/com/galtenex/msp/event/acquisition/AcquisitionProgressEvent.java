package com.galtenex.msp.event.acquisition;

import java.net.URL;

/**
 * Progress of the service acquisition, in percent.
 */
public class AcquisitionProgressEvent extends AcquisitionEvent
{
    private static final long serialVersionUID = 1L;

    private final int progress;

    public AcquisitionProgressEvent(Object source, URL url, int progress)
    {
        super(source, url, EAcquisitionEventType.PROGRESS);
        this.progress = progress;
    }

    public int getProgress()
    {
        return this.progress;
    }
}
