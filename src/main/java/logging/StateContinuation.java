/*
 * Saved state for resuming Logger.flush, holding the sender, the last result and a state int.
 */
package logging;

import continuation.Continuation2;
import suspend.ContinuationImpl;

/**
 * Continuation state for {@link Logger#flush}.
 */
public final class StateContinuation extends ContinuationImpl {
    public Logger sender;
    public Object result;
    public int state;
    public final Logger service;

    public StateContinuation(Logger logger, Continuation2 completion) {
        super(completion);
        this.service = logger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.service.flush(this);
    }
}
