package com.galtenex.msp.event.signal;

/**
 * A RSRQ measurement, in dB.
 */
public class RSRQInformation extends SignalInformation
{
    private final int value;

    public RSRQInformation(int value)
    {
        super(ESignalInformationType.RSRQ);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
