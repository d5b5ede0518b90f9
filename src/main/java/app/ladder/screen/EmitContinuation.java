/*
 * Continuation frame that lets a suspended Collector.emit call resume: invokeSuspend saves the
 * delivered result, flags the frame as resumed and calls emit again with a null value and this
 * frame, so emit carries on from its saved resumeState.
 */
package app.ladder.screen;

import app.ui.util.Collector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final Collector collector;

    public EmitContinuation(Collector collector, Continuation continuation2) {
        super(continuation2);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.resumeState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
