package app.auth;

import il.AuthResponse;
import oh.Continuation;
import qh.ContinuationImpl;

public final class PageIndexCommitContinuation extends ContinuationImpl {
    public final AuthSessionManager manager;
    public AuthSessionManager savedOwner;
    public AuthResponse savedRequest;
    public Object value;
    public int state;

    public PageIndexCommitContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit marks this object as resuming, so exchangeAuthCode can continue with it.
        // savedRequest is an additional slot for an AuthResponse.
        this.state |= Integer.MIN_VALUE;
        return this.manager.exchangeAuthCode(null, this);
    }
}
