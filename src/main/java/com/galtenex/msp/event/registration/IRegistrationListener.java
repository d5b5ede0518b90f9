package com.galtenex.msp.event.registration;

/**
 * Receives the registration events of the MSP server; called on the event polling thread.
 */
public interface IRegistrationListener
{
    void registrationStarted(RegistrationEvent event);

    void registrationSucceed(RegistrationEvent event);

    void registrationNotAllowed(RegistrationEvent event);

    void registrationError(RegistrationErrorEvent event);
}
