package com.galtenex.msp.event.connection;

/**
 * Why the connection to the MSP server ended.
 */
public enum EDisconnectionCause
{
    CONNECTION_CLOSED_BY_APPLICATION("Connection closed by the application"),
    CONNECTION_CLOSED_BY_CLIENT("Connection closed by the client"),
    CONNECTION_CLOSED_BY_SERVER("Connection closed by the server"),
    PROTOCOL_ERROR("Protocol error");

    private final String message;

    EDisconnectionCause(String message)
    {
        this.message = message;
    }
}
