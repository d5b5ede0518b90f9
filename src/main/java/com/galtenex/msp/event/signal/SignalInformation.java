package com.galtenex.msp.event.signal;

/**
 * One signal measurement; the subclasses say which.
 */
public abstract class SignalInformation
{
    private final ESignalInformationType type;

    protected SignalInformation(ESignalInformationType type)
    {
        this.type = type;
    }

    public abstract double getValue();

    @Override
    public String toString()
    {
        return this.type + "=" + getValue();
    }
}
