package com.galtenex.msp.event.bootstrap;

/**
 * Kinds of bootstrap events.
 */
public enum EBootstrapEventType
{
    STARTED("Bootstrap load started"),
    SUCCESS("Bootstrap loaded"),
    FAILED("Bootstrap load failed");

    private final String message;

    EBootstrapEventType(String message)
    {
        this.message = message;
    }
}
