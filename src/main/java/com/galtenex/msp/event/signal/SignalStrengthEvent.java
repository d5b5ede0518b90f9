package com.galtenex.msp.event.signal;

import java.net.URL;

/**
 * The signal power, in dBm.
 */
public class SignalStrengthEvent extends SignalEvent
{
    private static final long serialVersionUID = 1L;

    private final int powerDbm;

    public SignalStrengthEvent(Object source, URL url, int powerDbm)
    {
        super(source, url, ESignalEventType.SIGNAL_STRENGTH);
        this.powerDbm = powerDbm;
    }

    public int getPower_dBm()
    {
        return this.powerDbm;
    }

    /** The signal power in milliwatts. */
    public double getPower_mW()
    {
        return Math.pow(10.0, this.powerDbm / 10.0);
    }
}
