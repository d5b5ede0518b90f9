/*
 * Holds the resume state for a suspended loadConfig call and, when resumed, stores the result and
 * calls loadConfig on the target again with itself.
 */
package app.coroutine.calls;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Handles the continuation of a suspending function call.
 */
public final class SuspendCallContinuation extends ContinuationImpl {
    public final ConfigRepository target;
    public int label;
    public Object result;
    public ConfigRepository owner;
    public boolean completed;

    public SuspendCallContinuation(ConfigRepository target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;

        return this.target.loadConfig(null, false, this);
    }
}
