package com.galtenex.msp.event.service;

/**
 * Kinds of live service events.
 */
public enum EServiceLiveEventType
{
    OPEN("Live service opened"),
    CLOSE("Live service closed"),
    MPD_READY("MPD ready"),
    SERVICE_QUALITY_INDICATION("Service quality indication"),
    TRANSMISSION_MODE("Transmission mode"),
    BAD_SERVICE_PRESENTATION("Bad service presentation"),
    READY("Live service ready");

    private final String message;

    EServiceLiveEventType(String message)
    {
        this.message = message;
    }
}
