package com.galtenex.msp.event.bootstrap;

import java.net.URL;

/**
 * The bootstrap could not be loaded.
 */
public class BootstrapFailureEvent extends BootstrapEvent
{
    private static final long serialVersionUID = 1L;

    private final EBootstrapFailureCause cause;

    public BootstrapFailureEvent(Object source, URL url, EBootstrapFailureCause cause)
    {
        super(source, url, EBootstrapEventType.FAILED);
        this.cause = cause;
    }

    public EBootstrapFailureCause getCause()
    {
        return this.cause;
    }
}
