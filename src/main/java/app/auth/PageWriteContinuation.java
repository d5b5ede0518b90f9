/*
 * Keeps the resume value and state of a suspended DataService.copy call, and re-enters copy with
 * itself as the final argument. The sign bit on state marks a resumption.
 */
package app.auth;

import app.base.hilt.DataService;
import oh.Continuation;
import qh.ContinuationImpl;

public final class PageWriteContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DataService service;

    public PageWriteContinuation(DataService dataService, Continuation continuation) {
        super(continuation);
        this.service = dataService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.service.copy(0L, null, null, null, false, this);
    }
}
