package com.galtenex.msp.event.service;

/**
 * Receives the service events of the MSP server; called on the event polling thread.
 */
public interface IServiceFileCastingListener
{
    void fileDownloadStart(ServiceFileCastEvent event);

    void fileDownloadCancelled(ServiceFileCastEvent event);

    void fileDownloadProgress(ServiceFileDownloadProgressEvent event);

    void fileDownloadFailed(ServiceFileDownloadFailEvent event);

    void fileDownloadStopped(ServiceFileDownloadStopEvent event);

    void fileDownloadCompleted(ServiceFileCastEvent event);

    void fecDecodingStarted(ServiceFileCastEvent event);

    void fecDecodingEnded(ServiceFileCastEvent event);

    void fileRepairByApplication(ServiceFileCastEvent event);

    void fileRepairExpected(ServiceFileCastEvent event);

    void fileRepairCancelled(ServiceFileCastEvent event);

    void fileRepairStarted(ServiceFileCastEvent event);

    void serviceAvailabilityChanged(ServiceAvailabilityChangeEvent event);
}
