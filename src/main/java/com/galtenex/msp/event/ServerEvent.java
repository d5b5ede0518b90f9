package com.galtenex.msp.event;

import java.net.URL;
import java.util.EventObject;

/**
 * Base of the events that the MSP server sends: the source is the client module, the URL the server's.
 */
public class ServerEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final URL serverURL;

    public ServerEvent(Object source, URL serverURL)
    {
        super(source);
        this.serverURL = serverURL;
    }
}
