package com.galtenex.msp;

import java.net.URL;

/**
 * Exception thrown as a response to failed operation in service
 */
public class MspServiceErrorException extends MspException
{
    /**
     * Fixed so that serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -6386893080373742515L;
    /**
     * Service-supplied error code, stored as given without any range check.
     */
    private int code;

    /**
     *
     * @return error code
     */
    public int getCode() {
        return code;
    }

    /**
     * Creates exception for service error
     * @param code error code
     * @param message detail message
     * @param serviceUrl service URL
     */
    public MspServiceErrorException(int code, String message, URL serviceUrl)
    {
        super(message, serviceUrl);
        this.code = code;
    }
}
