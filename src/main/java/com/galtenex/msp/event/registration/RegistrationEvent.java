/*
 * Server event reporting a registration outcome, which pairs a registration event type with the
 * registration parameters it concerns, as returned by getApplicationIdentity.
 */
package com.galtenex.msp.event.registration;

import com.galtenex.msp.MspRegistrationParameters;
import com.galtenex.msp.event.ServerEvent;

import java.net.URL;

public class RegistrationEvent extends ServerEvent
{
    private static final long serialVersionUID = -6964561053973651052L;

    private final ERegistrationEventType type;
    /**
     * Holds the whole registration parameters object, not a bare identifier string.
     */
    private final MspRegistrationParameters app_id;

    public RegistrationEvent(Object source, URL serviceURL, ERegistrationEventType type, MspRegistrationParameters app_id)
    {
        super(source, serviceURL);
        this.type = type;
        this.app_id = app_id;
    }

    public ERegistrationEventType getType()
    {
        return this.type;
    }

    public MspRegistrationParameters getApplicationIdentity()
    {
        return this.app_id;
    }
}
