package com.galtenex.msp;

import com.galtenex.msp.event.service.IService3gppStreamingListener;

/**
 * Opens and closes the 3GPP (RTP) streaming services.
 */
public interface IMsp3gppStreamingManager
{
    void open3gppStreamingService(String service_id) throws MspException;

    void close3gppStreamingService(String service_id) throws MspException;

    void addService3gppStreamingListener(IService3gppStreamingListener listener);

    void removeService3gppStreamingListener(IService3gppStreamingListener listener);
}
