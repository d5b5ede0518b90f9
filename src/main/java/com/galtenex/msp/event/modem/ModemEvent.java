package com.galtenex.msp.event.modem;

import com.galtenex.msp.event.ServerEvent;
import java.net.URL;

/**
 * The state of the eMBMS modem changed.
 */
public class ModemEvent extends ServerEvent
{
    private static final long serialVersionUID = 1L;

    private final EModemEventType type;

    public ModemEvent(Object source, URL url, EModemEventType type)
    {
        super(source, url);
        this.type = type;
    }
}
