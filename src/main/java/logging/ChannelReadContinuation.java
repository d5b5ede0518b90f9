/*
 * Saved state for resuming ComposeSections.readChannel, keeping the channel, the request, the last
 * result and a state int.
 */
package logging;

import io.ktor.utils.io.u_2;
import continuation.Continuation2;
import requests.Request;
import suspend.ContinuationImpl;
import utils.ComposeSections;

public final class ChannelReadContinuation extends ContinuationImpl {
    public u_2 channel;
    public Object result;
    public int state;
    public Request request;

    public ChannelReadContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ComposeSections.readChannel(null, null, this);
    }
}
