package com.galtenex.msp;

import java.net.URL;

/**
 * The MSP server answered with an error or with something that is not the expected protocol.
 */
public class MspServerErrorException extends MspException
{
    private static final long serialVersionUID = 1L;

    public MspServerErrorException(String message, URL serviceUrl)
    {
        super(message, serviceUrl);
    }
}
