/*
 * Unchecked exception holding a service error code and message in its own fields. The superclass
 * message is left unset, so read them through these getters rather than getMessage.
 */
package com.belravel.nrl.live.subscription.http;

public class SubscriptionException extends RuntimeException {

    private final String mErrorCode;
    private final String mErrorMessage;

    public SubscriptionException(String errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
