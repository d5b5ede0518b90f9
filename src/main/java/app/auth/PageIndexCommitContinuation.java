/*
 * Holds the resume value and state of a suspended AuthSessionManager.exchangeAuthCode call, and
 * re-enters that method with a null argument and itself as the continuation.
 */
package app.auth;

import net.openid.appauth.AuthorizationResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageIndexCommitContinuation extends ContinuationImpl {
    public final AuthSessionManager manager;
    /**
     * This class never assigns savedOwner or savedRequest; both remain null unless other code
     * writes them.
     */
    public AuthSessionManager savedOwner;
    public AuthorizationResponse savedRequest;
    public Object value;
    public int state;

    public PageIndexCommitContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit to flag a resumption; the lower bits stay.
        this.state |= Integer.MIN_VALUE;
        return this.manager.exchangeAuthCode(null, this);
    }
}
