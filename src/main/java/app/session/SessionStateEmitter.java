/*
 * Reports the current page of a StateHolder. Each invoke creates a fresh copy with the same holder
 * and callback and runs it at once, and that copy wraps getPage() in an OnPageSelected and passes
 * it to the callback.
 */
package app.session;

import app.gameday.state.OnPageSelected;
import f0.StateHolder;
import kh.Unit;
import nk.CoroutineScope;
import oh.Continuation;
import ph.CoroutineSingletons;
import qh.SuspendLambda;
import wh.Function1;
import wh.Function2;
import x7.n_2;

public final class SessionStateEmitter extends SuspendLambda implements Function2 {
    public final Function1 onResult;
    public final StateHolder repository;

    /**
     * The parameters come in the order holder, continuation, callback, which differs from the
     * field order, so callers must keep to this order.
     */
    public SessionStateEmitter(StateHolder stateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.onResult = function1;
        this.repository = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is discarded, since only the holder and the callback carry over to
        // the copy.
        return new SessionStateEmitter(this.repository, continuation, this.onResult);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionStateEmitter sessionStateEmitter = (SessionStateEmitter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionStateEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OnPageSelected onPageSelected;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n_2.h2(obj);
        // The page is read at the moment the body runs, so the event reflects the holder's state
        // at that point and not at construction.
        onPageSelected = new OnPageSelected(this.repository.getPage());
        this.onResult.invoke(onPageSelected);
        return Unit.INSTANCE;
    }
}
