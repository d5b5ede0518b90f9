package com.galtenex.msp.event.signal;

/**
 * A RSRP measurement, in dBm.
 */
public class RSRPInformation extends SignalInformation
{
    private final int value;

    public RSRPInformation(int value)
    {
        super(ESignalInformationType.RSRP);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
