package com.galtenex.msp.event.registration;

import com.galtenex.msp.MspRegistrationParameters;
import java.net.URL;

/**
 * Registration failed; getType() and getCause() give the cause.
 */
public class RegistrationErrorEvent extends RegistrationEvent
{
    private static final long serialVersionUID = 1L;


    public RegistrationErrorEvent(Object source, URL url, MspRegistrationParameters app_id, ERegistrationEventType cause)
    {
        super(source, url, cause, app_id);
    }

    public ERegistrationEventType getCause()
    {
        return getType();
    }
}
