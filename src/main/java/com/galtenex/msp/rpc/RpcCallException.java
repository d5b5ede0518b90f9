/*
 * Checked IOException for failed RPC calls that also carries an ERpcCallErrorType. The type is
 * fixed at construction and read through getErrorType, so callers can branch on the kind of
 * failure as well as on the message and cause.
 */
package com.galtenex.msp.rpc;

import java.io.IOException;

class RpcCallException extends IOException {

    private static final long serialVersionUID = 7002352071857220689L;

    // Fields
    private final ERpcCallErrorType error_type;

    // Getters
    
    public ERpcCallErrorType getErrorType () {
        return this.error_type;
    }
    
    // Constructors
    
    public RpcCallException(ERpcCallErrorType error_type, String message) {
        super(message);
        this.error_type = error_type;
    }
    public RpcCallException(ERpcCallErrorType error_type, String message, Exception e
            ) {
        super(message, e);
        this.error_type = error_type;
    }


}
