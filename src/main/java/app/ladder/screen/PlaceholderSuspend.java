/*
 * Single-argument suspend function that does no work: invokeSuspend only rethrows a failed resume
 * result and returns Unit.
 */
package app.ladder.screen;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class PlaceholderSuspend extends SuspendLambda implements Function1<Object, Object> {
    public PlaceholderSuspend(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new PlaceholderSuspend(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        // The sole argument is treated as the continuation.
        return ((PlaceholderSuspend) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
