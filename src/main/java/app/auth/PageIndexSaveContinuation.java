/*
 * Stores the resume value and state for AuthSessionManager.refreshTokens, and re-enters
 * refreshTokens with itself once it is resumed.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageIndexSaveContinuation extends ContinuationImpl {
    public final AuthSessionManager manager;
    /**
     * Nothing in this class assigns this field.
     */
    public AuthSessionManager savedOwner;
    public Object value;
    public int state;

    public PageIndexSaveContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit to mark a resumption; the lower bits stay unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.manager.refreshTokens(this);
    }
}
