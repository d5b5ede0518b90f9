/*
 * Connection event of type PROTOCOL_ERROR that also carries the error type and message given at
 * construction, each returned by its getter.
 */
package com.galtenex.msp.event.connection;

import java.net.URL;

public class ProtocolErrorEvent extends ConnectionEvent
{
    private static final long serialVersionUID = 1L;

    private String error_type;
    private String error_message;

    public ProtocolErrorEvent(Object source, URL serviceURL, String error_type, String error_message)
    {
        // Fixes the type, so getType always reports PROTOCOL_ERROR.
        super(source, serviceURL, EConnectionEventType.PROTOCOL_ERROR);
        this.error_type = error_type;
        this.error_message = error_message;
    }

    public String getErrorType()
    {
        return this.error_type;
    }

    public String getErrorMessage()
    {
        return this.error_message;
    }
}
