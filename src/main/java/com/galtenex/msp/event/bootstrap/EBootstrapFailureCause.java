package com.galtenex.msp.event.bootstrap;

/**
 * Why the bootstrap could not be loaded; the server sends the index.
 */
public enum EBootstrapFailureCause
{
    UNKNOWN("Unknown failure"),
    NOT_FOUND("Bootstrap not found"),
    INVALID("Invalid bootstrap"),
    TIMEOUT("Timed out");

    private final String message;

    EBootstrapFailureCause(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return this.message;
    }
}
