/*
 * Suspend lambda that, when run in a coroutine scope, reads the hero list from a
 * LatestFeaturedState and takes the entry at the index given by resolver.d(). It reports that
 * entry to the collector function as a SelectHeroIndex. create copies all four fields into the new
 * instance. invoke runs the body once with Unit, and the body returns without suspending.
 */
package app.heroes;

import f0.i0_2;
import kotlin.collections.CollectionsKt;
import app.model.ScheduledItem;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.List;

public final class LatestSuccessCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 collector;
    public final LatestFeaturedState state;
    public final i0_2 resolver;
    /**
     * Held unchanged from construction; the body passes its inverse along rather than the value
     * itself.
     */
    public final boolean showLoading;

    public LatestSuccessCollector(Function1 collector, LatestFeaturedState latestFeaturedState,
        i0_2 resolver, boolean z, Continuation continuation2) {
        super(2, continuation2);
        this.collector = collector;
        this.state = latestFeaturedState;
        this.resolver = resolver;
        this.showLoading = z;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new LatestSuccessCollector(this.collector, this.state, this.resolver,
            this.showLoading, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        LatestSuccessCollector latestSuccessCollector =
            (LatestSuccessCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        latestSuccessCollector.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.state.getHeroList();
        // getOrNull returns null instead of throwing when the index is negative or past the end.
        // With three heroes and an index of 5, the item is null and SelectHeroIndex receives null.
        ScheduledItem heroItem = (ScheduledItem) CollectionsKt.getOrNull(list, this.resolver.d());
        Function1 function1 = this.collector;
        // With showLoading true the event gets false, and with showLoading false it gets true.
        SelectHeroIndex selectHeroIndex = new SelectHeroIndex(heroItem, !this.showLoading);
        function1.invoke(selectHeroIndex);
        return Unit.INSTANCE;
    }
}
