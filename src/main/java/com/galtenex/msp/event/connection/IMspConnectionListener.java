package com.galtenex.msp.event.connection;

/**
 * Receives the connection events of the MSP server; called on the event polling thread.
 */
public interface IMspConnectionListener
{
    void connected(ConnectionEvent event);

    void disconnected(DisconnectionEvent event);

    void protocolError(ProtocolErrorEvent event);
}
