/*
 * Continuation that resumes MappingCollector.emit: it keeps the resume result, sets the sign bit
 * of labelState and re-enters emit, not collect, with a null value and itself.
 */
package app.stats.screens;

import app.flows.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class PagingCollectContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int labelState;

    public PagingCollectContinuation(MappingCollector flow, Continuation completion) {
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
