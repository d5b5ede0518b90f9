package com.galtenex.msp.event.service;

/**
 * Receives the service events of the MSP server; called on the event polling thread.
 */
public interface IService3gppStreamingListener
{
    void service3gppStreamingOpened(Service3gppStreamingOpenedEvent event);

    void service3gppStreamingAlreadyOpened(Service3gppStreamingOpenedEvent event);

    void service3gppStreamingClosed(Service3gppStreamingEvent event);

    void service3gppStreamingAlreadyClosed(Service3gppStreamingEvent event);
}
