/*
 * Suspend lambda that takes a StatsPlayersState but ignores it, calls the static
 * StatsPlayersViewModel.reload on the bound view model, and returns Unit. Each invoke builds a new
 * instance on the caller's continuation and runs it at once, and the body never suspends.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsPlayersRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatsPlayersViewModel viewModel;

    public StatsPlayersRefreshAction(StatsPlayersViewModel statsPlayersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatsPlayersRefreshAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast still runs, so an argument that is not a StatsPlayersState throws
        // ClassCastException before reload.
        return ((StatsPlayersRefreshAction) create((StatsPlayersState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so reload is skipped in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        StatsPlayersViewModel.reload(this.viewModel);
        return Unit.INSTANCE;
    }
}
