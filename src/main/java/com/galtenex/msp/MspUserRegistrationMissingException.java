package com.galtenex.msp;

import java.net.URL;

/**
 * The call needs a registered user and none is registered with the server.
 */
public class MspUserRegistrationMissingException extends MspException
{
    private static final long serialVersionUID = 1L;

    public MspUserRegistrationMissingException(String message, URL serviceUrl)
    {
        super(message, serviceUrl);
    }
}
