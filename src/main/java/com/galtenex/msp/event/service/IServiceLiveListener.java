package com.galtenex.msp.event.service;

/**
 * Receives the service events of the MSP server; called on the event polling thread.
 */
public interface IServiceLiveListener
{
    void liveOpened(ServiceLiveEvent event);

    void liveClosed(ServiceLiveCloseEvent event);

    void liveMpdReady(ServiceLiveMpdReadyEvent event);

    void liveServiceQualityIndication(ServiceLiveServiceQualityIndicationEvent event);

    void liveServiceBadPresentation(ServiceLiveBadPresentationEvent event);

    void liveTransmissionMode(ServiceLiveTransmissionModeEvent event);

    void liveReady(ServiceLiveReadyEvent event);

    void serviceAvailabilityChanged(ServiceAvailabilityChangeEvent event);
}
