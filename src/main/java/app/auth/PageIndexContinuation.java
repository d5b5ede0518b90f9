/*
 * Stores the resume value and state for AuthSessionManager.resetAndFetchDiscovery, and when
 * resumed calls it again with itself as the only argument.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageIndexContinuation extends ContinuationImpl {
    public final AuthSessionManager manager;
    /**
     * Nothing in this class assigns this field.
     */
    public AuthSessionManager savedOwner;
    public Object value;
    public int state;

    public PageIndexContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // ORing in Integer.MIN_VALUE marks a resumption, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.manager.resetAndFetchDiscovery(this);
    }
}
