package app.stats.screens;

/**
 * Each run builds one OnSubtypeChangeAction from the store's current value and hands it to
 * $callback.
 */
public final class StatsStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 $callback;
    public final androidx.compose.foundation.pager.PagerState $store;

    public StatsStateCollector(androidx.compose.foundation.pager.PagerState store, kotlin.coroutines.Continuation continuation, kotlin.jvm.functions.Function1 callback) {
        super(2, continuation);
        this.$callback = callback;
        this.$store = store;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // No value is stored, because invokeSuspend never reads the scope argument.
        kotlin.jvm.functions.Function1 callback = this.$callback;
        return new StatsStateCollector(this.$store, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatsStateCollector collector = (StatsStateCollector) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // $store.d() is read when the body runs, not when the collector is created.
        OnSubtypeChangeAction onSubtypeChangeAction = new OnSubtypeChangeAction(this.$store.getCurrentPage());
        this.$callback.invoke(onSubtypeChangeAction);
        return kotlin.Unit.INSTANCE;
    }
}
