// Stand-in for Twitter Kit's TwitterAuthException (sign-in failed or is missing).
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
