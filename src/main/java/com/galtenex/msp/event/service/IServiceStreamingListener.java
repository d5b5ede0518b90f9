package com.galtenex.msp.event.service;

/**
 * Receives the service events of the MSP server; called on the event polling thread.
 */
public interface IServiceStreamingListener
{
    void streamingOpened(ServiceStreamingOpenedEvent event);

    void streamingAlreadyOpened(ServiceStreamingOpenedEvent event);

    void streamingClosed(ServiceStreamingEvent event);

    void streamingAlreadyClosed(ServiceStreamingEvent event);
}
