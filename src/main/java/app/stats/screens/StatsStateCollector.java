package app.stats.screens;

/**
 * Each run builds one OnSubtypeChangeAction from the store's current value and hands it to
 * $callback.
 */
public final class StatsStateCollector extends qh.i_2 implements wh.n_2 {
    public final wh.k_2 $callback;
    public final f0.i0_2 $store;

    public StatsStateCollector(f0.i0_2 store, oh.f_2 continuation, wh.k_2 callback) {
        super(2, continuation);
        this.$callback = callback;
        this.$store = store;
    }

    @Override
    public final oh.f_2 create(Object obj, oh.f_2 continuation) {
        // No value is stored, because invokeSuspend never reads the scope argument.
        wh.k_2 callback = this.$callback;
        return new StatsStateCollector(this.$store, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatsStateCollector collector = (StatsStateCollector) create((nk.e0_2) obj, (oh.f_2) obj2);
        kh.x_2 unit = kh.x_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ph.a coroutineSingletons = ph.a.COROUTINE_SUSPENDED;
        x7.n_2.h2(obj);
        // $store.d() is read when the body runs, not when the collector is created.
        OnSubtypeChangeAction onSubtypeChangeAction = new OnSubtypeChangeAction(this.$store.d());
        this.$callback.invoke(onSubtypeChangeAction);
        return kh.x_2.a;
    }
}
