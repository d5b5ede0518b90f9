package com.galtenex.msp.rpc;

/**
 * Base of the client modules: an exception thrown by a listener is reported here and never reaches the
 * event polling thread.
 */
abstract class MspAbstractModule
{
    protected void handleException(Throwable ex)
    {
        System.err.println("MSP listener error: " + ex);
        ex.printStackTrace();
    }
}
