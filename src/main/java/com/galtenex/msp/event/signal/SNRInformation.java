package com.galtenex.msp.event.signal;

/**
 * A SNR measurement, in dB.
 */
public class SNRInformation extends SignalInformation
{
    private final int value;

    public SNRInformation(int value)
    {
        super(ESignalInformationType.SNR);
        this.value = value;
    }

    @Override
    public double getValue()
    {
        return this.value;
    }
}
