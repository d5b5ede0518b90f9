/*
 * Holds the resume value and state of a suspended DataService.fetchRange call, and on resumption
 * calls fetchRange again with itself as the continuation.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class CacheTrimAsyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public CacheTrimAsyncContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption, leaving the low bits as they were.
        this.state |= Integer.MIN_VALUE;
        return this.service.fetchRange(0L, 0L, 0L, false, this);
    }
}
