package com.galtenex.msp;

/**
 * The client was given settings it cannot work with (e.g. no server URL).
 */
public class MspInvalidConfigurationException extends MspException
{
    private static final long serialVersionUID = 1L;

    public MspInvalidConfigurationException(String message)
    {
        super(message);
    }
}
