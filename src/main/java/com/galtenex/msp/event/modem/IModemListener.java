package com.galtenex.msp.event.modem;

/**
 * Receives the modem events of the MSP server; called on the event polling thread.
 */
public interface IModemListener
{
    void modemEnabled(ModemEvent event);

    void modemDisabled(ModemEvent event);

    void modemNoDevice(ModemEvent event);

    void modemDeviceOff(ModemEvent event);

    void modemMaxUEReached(ModemEvent event);

    void modemType(ModemTypeEvent event);
}
