package com.galtenex.msp.event.signal;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * An event about the radio signal.
 */
public class SignalEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final ESignalEventType type;

    public SignalEvent(Object source, URL url, ESignalEventType type)
    {
        super(source, url);
        this.type = type;
    }
}
