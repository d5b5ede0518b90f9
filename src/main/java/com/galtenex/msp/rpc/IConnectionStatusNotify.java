package com.galtenex.msp.rpc;

import java.net.URL;

/**
 * Told by the HTTP layer when a request to the server failed to connect.
 */
public interface IConnectionStatusNotify
{
    void connectionError(URL http_server);
}
