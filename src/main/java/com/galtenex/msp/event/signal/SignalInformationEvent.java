package com.galtenex.msp.event.signal;

import java.net.URL;

/**
 * A set of signal measurements.
 */
public class SignalInformationEvent extends SignalEvent
{
    private static final long serialVersionUID = 1L;

    private final SignalInformation[] signalInformation;

    public SignalInformationEvent(Object source, URL url, SignalInformation[] signalInformation)
    {
        super(source, url, ESignalEventType.SIGNAL_INFORMATION);
        this.signalInformation = signalInformation;
    }

    public SignalInformation[] getSignalInformation()
    {
        return signalInformation;
    }
}
