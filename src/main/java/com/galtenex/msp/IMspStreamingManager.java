/*
 * Contract for opening a streaming service from an ASP identifier, optionally with a service
 * identifier and a start time in milliseconds, closing it by service identifier, and adding or
 * removing listeners for streaming events.
 */
package com.galtenex.msp;

import com.galtenex.msp.event.service.IServiceStreamingListener;

public interface IMspStreamingManager
{
    public void openStreamingService(String asp_id, long time_start_ms) throws MspException;

    public void openStreamingService(String asp_id, String serviceId, long time_start_ms) throws MspException;

    public void openStreamingService(String asp_id, String serviceId) throws MspException;

    public void closeStreamingService(String serviceId) throws MspException;

    public void addServiceStreamingListener(IServiceStreamingListener listener);

    public void removeServiceStreamingListener(IServiceStreamingListener listener);
}
