package com.galtenex.msp.rpc;

import java.io.IOException;

/**
 * Turns the decoded JSON value of an RPC response into the objects the caller wants.
 */
interface IRpcDataTranslator
{
    Object translate(Object value) throws RpcCallException, IOException;
}
