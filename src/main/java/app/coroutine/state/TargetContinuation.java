/*
 * Resume state for a suspended fetchSettings call: invokeSuspend saves the resumed value and calls
 * fetchSettings on the target again, passing itself.
 */
package app.coroutine.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TargetContinuation extends ContinuationImpl {
    public final RequestSettings target;
    public int label;
    public Object result;

    public TargetContinuation(RequestSettings remoteSettings, Continuation continuation) {
        super(continuation);
        this.target = remoteSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.target.fetchSettings(null, this);
    }
}
