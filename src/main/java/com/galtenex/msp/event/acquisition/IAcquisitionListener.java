package com.galtenex.msp.event.acquisition;

/**
 * Receives the acquisition events of the MSP server; called on the event polling thread.
 */
public interface IAcquisitionListener
{
    void acquisitionStarted(AcquisitionEvent event);

    void acquisitionEnded(AcquisitionEvent event);

    void acquisitionProgress(AcquisitionProgressEvent event);

    void acquisitionSessionCompleted(AcquisitionCompletedEvent event);

    void acquisitionError(AcquisitionErrorEvent event);
}
