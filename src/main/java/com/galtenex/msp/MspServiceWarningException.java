package com.galtenex.msp;

import java.net.URL;

/**
 * Exception thrown as a response to a warning reported by a service
 */
public class MspServiceWarningException extends MspException
{

    /**
     * Fixed so that serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 2257542275259468726L;
    /**
     * Service-supplied warning code, stored as given without any range check.
     */
    private int code;

    /**
     *
     * @return warning code
     */
    public int getCode() {
        return code;
    }

    /**
     * Creates exception for service warning
     * @param code warning code
     * @param message detail message
     * @param service_url service URL
     */
    public MspServiceWarningException(int code, String message, URL service_url)
    {
        super(message, service_url);
        this.code = code;
    }
}
