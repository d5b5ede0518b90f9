package com.galtenex.msp;

import java.net.URL;

/**
 * The MSP server could not be reached or the connection broke.
 */
public class MspConnectionException extends MspException
{
    private static final long serialVersionUID = 1L;

    public MspConnectionException(String message, URL serviceUrl)
    {
        super(message, serviceUrl);
    }
}
