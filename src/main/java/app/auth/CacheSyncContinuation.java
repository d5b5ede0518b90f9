/*
 * Records the resume value and state of a suspended DataService.query call, and calls query again
 * with itself as the continuation.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class CacheSyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public CacheSyncContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE marks a resumption and keeps the existing low bits.
        this.state |= Integer.MIN_VALUE;
        return this.service.query(null, null, null, false, this);
    }
}
