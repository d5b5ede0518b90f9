package com.galtenex.msp.event.connection;

import java.net.URL;

/**
 * The connection to the MSP server ended.
 */
public class DisconnectionEvent extends ConnectionEvent
{
    private static final long serialVersionUID = 1L;

    private final EDisconnectionCause cause;

    public DisconnectionEvent(Object source, URL url, EDisconnectionCause cause)
    {
        super(source, url, EConnectionEventType.DISCONNECTED);
        this.cause = cause;
    }
}
