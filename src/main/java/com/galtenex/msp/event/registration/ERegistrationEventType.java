package com.galtenex.msp.event.registration;

/**
 * Registration outcomes; the error causes that the server sends are indexes into this list.
 */
public enum ERegistrationEventType
{
    START("Registration started"),
    SUCCESS("Registration succeeded"),
    NOT_ALLOWED("Registration not allowed"),
    URL_MISMATCH("Server URL mismatch"),
    SERVER_NOT_REACHABLE("Server not reachable"),
    DYNAMIC_BOOTFILE_ERROR("Dynamic boot file error"),
    DUPLICATED_SERVICE_CLASS("Duplicated service class"),
    INTERNAL_ERROR("Internal error"),
    PROTOCOL_VERSION("Protocol version mismatch");

    private final String message;

    ERegistrationEventType(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return this.message;
    }
}
