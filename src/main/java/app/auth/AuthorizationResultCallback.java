/*
 * Turns callback-style authorization results into resumptions of one stored continuation. Errors
 * resume it with false and success with true, while a token result resumes it with a Pair of the
 * response and its exception.
 */
package app.auth;

import il.AuthCallback;
import il.TokenResponse;
import kh.Pair;
import net.openid.appauth.AuthorizationException;
import oh.Continuation;
import oh.m_2;
import y8.ErrorCallback;
import y8.Retry;
import y8.SuccessCallback;

public final class AuthorizationResultCallback implements AuthCallback, ErrorCallback, SuccessCallback {
    public final Continuation continuation;

    public AuthorizationResultCallback(m_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onError(Exception e, Retry retry) {
        // The retry is invoked before the continuation resumes with false.
        retry.invoke();
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public void onResult(TokenResponse state_token, AuthorizationException authorizationException) {
        this.continuation.resumeWith(new Pair(state_token, authorizationException));
    }

    @Override
    public void onSuccess() {
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
