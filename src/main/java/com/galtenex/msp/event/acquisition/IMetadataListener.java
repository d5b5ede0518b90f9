package com.galtenex.msp.event.acquisition;

/**
 * Receives the acquisition events of the MSP server; called on the event polling thread.
 */
public interface IMetadataListener
{
    void metadataChanged(MetadataEvent event);
}
