package com.galtenex.msp;

/**
 * How long a received file may be kept.
 */
public enum ECacheControlDirective
{
    NO_CACHE("Do not cache"),
    MAX_STALE("Cache until replaced"),
    EXPIRES("Cache until the expiration date");

    private final String message;

    ECacheControlDirective(String message)
    {
        this.message = message;
    }
}
