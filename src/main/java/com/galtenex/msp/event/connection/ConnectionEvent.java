/*
 * Server event tagged with a connection event type. The public constructor always yields
 * CONNECTED, while subclasses pass other types through the protected one.
 */
package com.galtenex.msp.event.connection;

import com.galtenex.msp.event.ServerEvent;

import java.net.URL;

public class ConnectionEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final EConnectionEventType type;

    /**
     * ProtocolErrorEvent uses this with PROTOCOL_ERROR.
     */
    protected ConnectionEvent(Object source, URL serviceURL, EConnectionEventType type)
    {
        super(source, serviceURL);
        this.type = type;
    }

    public ConnectionEvent(Object source, URL serviceURL)
    {
        this(source, serviceURL, EConnectionEventType.CONNECTED);
    }

    public EConnectionEventType getType()
    {
        return this.type;
    }
}
