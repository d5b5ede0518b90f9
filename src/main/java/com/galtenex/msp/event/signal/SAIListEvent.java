package com.galtenex.msp.event.signal;

import java.net.URL;

/**
 * The service area identities in reach.
 */
public class SAIListEvent extends SignalEvent
{
    private static final long serialVersionUID = 1L;

    private final int[] sai;

    public SAIListEvent(Object source, URL url, int[] sai)
    {
        super(source, url, ESignalEventType.SAI_LIST);
        this.sai = sai;
    }

    public int[] getSai()
    {
        return this.sai;
    }
}
