/*
 * Continuation for MappingCollector.emit with the same resume steps as PagingCollectContinuation:
 * it stores the result, sets the sign bit of labelState and calls emit with null and itself.
 */
package app.stats.screens;

import app.flows.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class PagingEmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int labelState;

    public PagingEmitContinuation(MappingCollector flow, Continuation completion) {
        super(completion);
        this.collector = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
