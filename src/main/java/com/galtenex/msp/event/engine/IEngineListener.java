package com.galtenex.msp.event.engine;

/**
 * Receives the engine events of the MSP server; called on the event polling thread.
 */
public interface IEngineListener
{
    void softwareUpdateAvailable(EngineSoftwareUpdateEvent event);
}
