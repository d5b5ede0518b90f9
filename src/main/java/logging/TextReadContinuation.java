/*
 * Saved state for resuming ComposeUtils.readText, keeping the charset, the StringBuilder, the last
 * result and a state int.
 */
package logging;

import java.nio.charset.Charset;

import continuation.Continuation2;
import suspend.ContinuationImpl;
import utils.ComposeUtils;

public final class TextReadContinuation extends ContinuationImpl {
    public Charset charset;
    public StringBuilder builder;
    public Object result;
    public int state;

    public TextReadContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ComposeUtils.readText(null, null, null, this);
    }
}
