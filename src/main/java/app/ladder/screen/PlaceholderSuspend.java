package app.ladder.screen;

import continuations.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function1;
import results.ResultKt;

/**
 * Does nothing beyond rethrowing a failure; it always completes with Unit.
 */
public final class PlaceholderSuspend extends SuspendLambda implements Function1 {
    public PlaceholderSuspend(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        // Always uses arity 1, whatever arity this instance was built with.
        return new PlaceholderSuspend(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PlaceholderSuspend) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
