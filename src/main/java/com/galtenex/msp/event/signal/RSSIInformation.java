package com.galtenex.msp.event.signal;

/**
 * A RSSI measurement, in dBm.
 */
public class RSSIInformation extends SignalInformation
{
    private final int value;

    public RSSIInformation(int value)
    {
        super(ESignalInformationType.RSSI);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
