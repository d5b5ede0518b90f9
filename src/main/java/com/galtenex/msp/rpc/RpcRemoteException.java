/*
 * Carries an error reported by the remote server, holding its numeric code and message, with
 * NO_CODE when no code is given.
 */
package com.galtenex.msp.rpc;

class RpcRemoteException
    extends Exception
{
	private static final long serialVersionUID = 6774710125352135160L;
	public static final int NO_CODE = 0;
    protected int code;
    
    public RpcRemoteException(String message)
    {
    	this(NO_CODE, message);
    }

    public RpcRemoteException(int _code, String message)
    {
        super(message);
        code = _code;
    }

    public int getErrorCode()
    {
        return code;
    }
}
