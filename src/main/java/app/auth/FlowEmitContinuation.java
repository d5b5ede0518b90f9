/*
 * Records the resume value and state of a suspended Collector.emit call, and re-invokes emit with
 * a null value and itself.
 */
package app.auth;

import app.ui.util.Collector;
import oh.Continuation;
import qh.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final Collector collector;

    public FlowEmitContinuation(Collector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resumption while keeping the lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
