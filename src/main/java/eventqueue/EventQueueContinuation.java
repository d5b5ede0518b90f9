/*
 * Continuation frame for Competition.flush: invokeSuspend keeps the resumed result, flags the
 * frame and re-enters flush with its owner and itself, so the suspended flush continues from
 * resumeState.
 */
package eventqueue;

import continuations.Continuation2;
import coroutines.ContinuationImpl;

public final class EventQueueContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final Competition owner;

    public EventQueueContinuation(Competition competition, Continuation2 continuation2) {
        super(continuation2);
        this.owner = competition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.resumeState |= Integer.MIN_VALUE;
        return Competition.flush(this.owner, this);
    }
}
