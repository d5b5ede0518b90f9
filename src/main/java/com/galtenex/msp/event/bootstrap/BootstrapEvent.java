package com.galtenex.msp.event.bootstrap;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * An event of the bootstrap load.
 */
public class BootstrapEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final EBootstrapEventType type;

    public BootstrapEvent(Object source, URL url, EBootstrapEventType type)
    {
        super(source, url);
        this.type = type;
    }

    public EBootstrapEventType getType()
    {
        return this.type;
    }
}
