/*
 * Suspend lambda that, given an int, reloads the players view model through the static
 * StatsPlayersViewModel.reload and returns Unit. The invoke method unboxes the argument as a
 * Number and reboxes it as an Integer, but create drops it, so the number passed has no effect on
 * the reload.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsPlayersInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatsPlayersViewModel viewModel;

    public StatsPlayersInitAction(StatsPlayersViewModel statsPlayersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance bound to the caller's continuation.
        return new StatsPlayersInitAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StatsPlayersInitAction) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before reload runs.
        kotlin.ResultKt.throwOnFailure(obj);
        StatsPlayersViewModel.reload(this.viewModel);
        return Unit.INSTANCE;
    }
}
