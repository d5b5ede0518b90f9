package com.galtenex.msp;

import java.net.URL;

/**
 * Base of the errors of the MSP client API; carries the URL of the server that was being talked to, when known.
 */
public class MspException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final URL serviceUrl;

    public MspException(String message)
    {
        this(message, (URL) null);
    }

    public MspException(String message, URL serviceUrl)
    {
        super(message);
        this.serviceUrl = serviceUrl;
    }

    public MspException(String message, Throwable cause)
    {
        super(message, cause);
        this.serviceUrl = null;
    }
}
