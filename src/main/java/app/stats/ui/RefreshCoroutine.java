/*
 * Suspend lambda whose body clears the SessionStore it captured at construction. invoke builds a
 * fresh copy through create, bound to the given continuation, then runs invokeSuspend on it with
 * Unit as the resumed value.
 */
package app.stats.ui;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import session.SessionStore;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that clears the session store.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionStore store;

    public RefreshCoroutine(SessionStore store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored; only the captured store and the new completion carry over
        // to the copy.
        return new RefreshCoroutine(store, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, so invoke returns Unit in every case.
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the incoming result holds a failure, so the store is cleared only on a
        // successful resumption.
        ResultKt.throwOnFailure(result);
        SessionStore.clear(store);
        return Unit.INSTANCE;
    }
}
