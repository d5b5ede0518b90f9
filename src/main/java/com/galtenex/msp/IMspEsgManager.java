package com.galtenex.msp;

/**
 * The electronic service guide: the services that the server announces.
 */
public interface IMspEsgManager
{
    Service[] getServices() throws MspException;

    Service[] getServices(EServiceType service_type) throws MspException;
}
