/*
 * Holds the resume value and state of a suspended DataService.getReplayMesh call, then calls
 * getReplayMesh again with itself as the continuation.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class CacheSnapshotContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public CacheSnapshotContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so this counts as a resumption; the low bits are unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.service.getReplayMesh(null, null, null, null, false, this);
    }
}
