/*
 * Holds the suspended state of a ValueCollector.emit call. When resumed, it stores the outcome in
 * result and calls emit again with itself as the continuation argument, so emit can read result
 * and label to carry on. The value argument on re-entry is always null.
 */
package app.heroes;

import app.ui.util.ValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{
	public Object result;

	public int label;

	public final ValueCollector collector;

	public EmitContinuation(ValueCollector valueCollector, Continuation continuation2)
	{
		super(continuation2);
		this.collector = valueCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// the sign bit marks this continuation as being resumed
		this.label |= 0x80000000;
		return this.collector.emit(null, this);
	}
}
