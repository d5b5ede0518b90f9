/*
 * Maps a Result to a state signal: the result is checked for failure and the callback receives
 * FiveVariants.error or FiveVariants.success. Calling invoke builds a fresh copy that carries the
 * Result and runs its body at once on the calling thread.
 */
package app.session;

import data.result.Failure;
import data.result.Result;
import app.gameday.state.FiveVariants;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class AuthStateObserver extends SuspendLambda implements Function2 {
    public Object value;
    public final Function1 callback;

    public AuthStateObserver(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call yields a new instance that shares the callback and carries its own Result, so
        // concurrent invocations do not overwrite one another's value.
        AuthStateObserver copy = new AuthStateObserver(this.callback, continuation);
        copy.value = value;
        return copy;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        AuthStateObserver observer = (AuthStateObserver) create((Result) arg1, (Continuation) arg2);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume argument carries a failure, this throws before the callback is reached.
        ResultKt.throwOnFailure(result);
        // A null value fails the instanceof test, so it is reported as success.
        boolean isFailure = (Result) value instanceof Failure;
        Function1 function1 = this.callback;
        if (isFailure) {
            function1.invoke(FiveVariants.error);
        } else {
            function1.invoke(FiveVariants.success);
        }
        return Unit.INSTANCE;
    }
}
