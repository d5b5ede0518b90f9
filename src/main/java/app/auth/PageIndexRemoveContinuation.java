/*
 * Holds the resume value and state of a suspended AuthSessionManager.clearSession call, and when
 * resumed calls clearSession again with itself as the only argument.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageIndexRemoveContinuation extends ContinuationImpl {
    public final AuthSessionManager manager;
    /**
     * Nothing in this class assigns this field.
     */
    public AuthSessionManager savedOwner;
    public Object value;
    public int state;

    public PageIndexRemoveContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit, flagging a resumption, and keeps the lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.manager.clearSession(this);
    }
}
