/*
 * Unchecked exception that carries the HTTP status code so Rx error handlers can branch on
 * getCode; the given exception becomes its cause.
 */
package com.belravel.nrl.live.subscription.http;

public class HttpException extends RuntimeException {

    private final int mCode;

    public HttpException(int code, Exception e) {
        super(e);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
