package com.galtenex.msp.event.bootstrap;

/**
 * Receives the bootstrap events of the MSP server; called on the event polling thread.
 */
public interface IBootstrapListener
{
    void loadStarted(BootstrapEvent event);

    void loadSuccess(BootstrapEvent event);

    void loadFailed(BootstrapFailureEvent event);
}
