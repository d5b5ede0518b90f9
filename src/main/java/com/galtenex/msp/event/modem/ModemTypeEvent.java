package com.galtenex.msp.event.modem;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * The type of the eMBMS modem.
 */
public class ModemTypeEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final String type;

    public ModemTypeEvent(Object source, URL url, String type)
    {
        super(source, url);
        this.type = type;
    }

    public String getType()
    {
        return this.type;
    }
}
