package com.galtenex.msp.event.acquisition;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * The service metadata changed.
 */
public class MetadataEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final EMetadataEventType type;

    public MetadataEvent(Object source, URL url, EMetadataEventType type)
    {
        super(source, url);
        this.type = type;
    }
}
