/*
 * Suspend lambda that, given an int, calls the static StatsTeamsViewModel.reload on the bound view
 * model and returns Unit. The invoke method unboxes the argument through Number and reboxes it as
 * an Integer, but create ignores it, so the value passed never reaches the reload.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsTeamsRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatsTeamsViewModel viewModel;

    public StatsTeamsRefreshAction(StatsTeamsViewModel statsTeamsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsTeamsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a new instance bound to the caller's continuation.
        return new StatsTeamsRefreshAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StatsTeamsRefreshAction) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before reload runs.
        kotlin.ResultKt.throwOnFailure(obj);
        StatsTeamsViewModel.reload(this.viewModel);
        return Unit.INSTANCE;
    }
}
