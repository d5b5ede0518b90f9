package com.galtenex.msp.event.modem;

/**
 * Kinds of modem events.
 */
public enum EModemEventType
{
    MODEM_ENABLED("Modem enabled"),
    MODEM_DISABLED("Modem disabled"),
    MODEM_NO_DEVICE("No modem device"),
    MODEM_DEVICE_OFF("Modem device off"),
    MODEM_MAX_UE_REACHED("Maximum number of devices reached"),
    MODEM_TYPE("Modem type");

    private final String message;

    EModemEventType(String message)
    {
        this.message = message;
    }
}
