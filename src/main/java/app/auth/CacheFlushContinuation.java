/*
 * Stores the resume value and state for DataService.fetchFiltered, whose call takes ten arguments,
 * and re-enters it with itself as the final argument.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class CacheFlushContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public CacheFlushContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption by setting the sign bit: state 0 becomes Integer.MIN_VALUE, and any
        // other low bits survive.
        this.state |= Integer.MIN_VALUE;
        return this.service.fetchFiltered(null, null, null, null, null, null, null, null, false, this);
    }
}
