package com.galtenex.msp.event.acquisition;

/**
 * Kinds of metadata events.
 */
public enum EMetadataEventType
{
    CHANGED("Metadata changed");

    private final String message;

    EMetadataEventType(String message)
    {
        this.message = message;
    }
}
