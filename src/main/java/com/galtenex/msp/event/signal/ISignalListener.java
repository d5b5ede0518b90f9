package com.galtenex.msp.event.signal;

/**
 * Receives the signal events of the MSP server; called on the event polling thread.
 */
public interface ISignalListener
{
    void notifySignalStrength(SignalStrengthEvent event);

    void notifySignalCoverage(SignalCoverageEvent event);

    void notifySignalInformation(SignalInformationEvent event);

    void notifySAIList(SAIListEvent event);

    void notifyCellInfo(CellInfoEvent event);
}
