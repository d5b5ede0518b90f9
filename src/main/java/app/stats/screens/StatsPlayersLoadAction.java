/*
 * Suspend lambda that receives a StatsPlayersState, hands the players view model a
 * ScreenStateLambda wrapping it, and returns Unit without suspending. The create method copies the
 * lambda onto the caller's continuation and stores the state in input, which invokeSuspend reads
 * back.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsPlayersLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create before invokeSuspend runs; it stays null on an instance that never passed
     * through create.
     */
    public Object input;
    public final StatsPlayersViewModel viewModel;

    public StatsPlayersLoadAction(StatsPlayersViewModel statsPlayersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatsPlayersLoadAction statsPlayersLoadAction = new StatsPlayersLoadAction(this.viewModel, continuation);
        statsPlayersLoadAction.input = obj;
        return statsPlayersLoadAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast throws ClassCastException if the argument is not a StatsPlayersState.
        return ((StatsPlayersLoadAction) create((StatsPlayersState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the state is wrapped.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new ScreenStateLambda((StatsPlayersState) this.input, 11));
        return Unit.INSTANCE;
    }
}
