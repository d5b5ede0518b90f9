package com.galtenex.msp.event.signal;

/**
 * A BSSI measurement, in dBm.
 */
public class BSSIInformation extends SignalInformation
{
    private final int value;

    public BSSIInformation(int value)
    {
        super(ESignalInformationType.BSSI);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
