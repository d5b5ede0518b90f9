/*
 * Saved state for resuming Logger.write, holding the sender, the message, the last result and a
 * state int.
 */
package logging;

import continuation.Continuation2;
import suspend.ContinuationImpl;

/**
 * Continuation state for {@link Logger#write}.
 */
public final class ChannelContinuation extends ContinuationImpl {
    public Logger sender;
    public String message;
    public Object result;
    public int state;
    public final Logger service;

    public ChannelContinuation(Logger logger, Continuation2 completion) {
        super(completion);
        this.service = logger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.service.write(null, this);
    }
}
