package com.galtenex.msp.event.signal;

import java.net.URL;

/**
 * The eMBMS coverage changed.
 */
public class SignalCoverageEvent extends SignalEvent
{
    private static final long serialVersionUID = 1L;

    private final ESignalCoverageState state;

    public SignalCoverageEvent(Object source, URL url, ESignalCoverageState state)
    {
        super(source, url, ESignalEventType.SIGNAL_COVERAGE);
        this.state = state;
    }

    public ESignalCoverageState getState()
    {
        return this.state;
    }
}
