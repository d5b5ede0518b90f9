package app.stats.screens;

import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
/**
 * Suspend block run in a coroutine scope. On each run it reads the store's current int and passes
 * it to onResult, wrapped in an OnSubtypeChange.
 */
public final class StatsRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onResult;
    public final PagerState store;

    public StatsRefreshLambda(PagerState store, Continuation completion, Function1 onResult) {
        super(2, completion);
        this.onResult = onResult;
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored. Every run gets a new instance that shares the same store and
        // callback.
        return new StatsRefreshLambda(this.store, completion, this.onResult);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatsRefreshLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        OnSubtypeChange change = new OnSubtypeChange(this.store.getCurrentPage());
        this.onResult.invoke(change);
        return Unit.INSTANCE;
    }
}
