package com.galtenex.msp.rpc;

/**
 * Kinds of RPC call failures.
 */
public enum ERpcCallErrorType
{
    CONNECTION_ERROR("Connection error"),
    PROTOCOL_ERROR("Protocol error"),
    CONFIGURATION_ERROR("Configuration error"),
    REMOTE_ERROR("Remote error");

    private final String message;

    ERpcCallErrorType(String message)
    {
        this.message = message;
    }
}
