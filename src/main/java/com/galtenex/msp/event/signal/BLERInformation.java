package com.galtenex.msp.event.signal;

/**
 * A BLER measurement, in %.
 */
public class BLERInformation extends SignalInformation
{
    private final double value;

    public BLERInformation(double value)
    {
        super(ESignalInformationType.BLER);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
