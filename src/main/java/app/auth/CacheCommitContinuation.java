/*
 * Stores the resume value and state for DataService.getLeaderPair and re-enters that method,
 * passing itself as the continuation argument.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class CacheCommitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public CacheCommitContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE flags this call as a resumption and keeps the low bits that
        // track progress.
        this.state |= Integer.MIN_VALUE;
        return this.service.getLeaderPair(0L, this, false);
    }
}
