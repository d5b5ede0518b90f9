package com.galtenex.msp;

import com.galtenex.msp.event.service.IServiceLiveListener;

/**
 * Opens and closes the live (DASH) services of the server.
 */
public interface IMspLiveManager
{
    void openLiveService(String serviceId) throws MspException;

    void closeLiveService(String serviceId) throws MspException;

    void startBufferingLiveService(String serviceId) throws MspException;

    void stopBufferingLiveService(String serviceId) throws MspException;

    void addServiceLiveListener(IServiceLiveListener listener);

    void removeServiceLiveListener(IServiceLiveListener listener);
}
