/*
 * Suspend lambda that takes an index and asks the players view model to reduce its state with a
 * Command built from that view model and index. The invoke method unboxes the argument to an
 * Integer, create unboxes it again into index, and invokeSuspend reads it. Nothing suspends, and
 * Unit is returned.
 */
package app.stats.screens;

import app.ui.lambdas.Command;
import com.pl.nrl.stats.screens.StatsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsPlayersSelectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the argument; an argument that is not a Number fails earlier, in invoke,
     * with ClassCastException.
     */
    public int index;
    public final StatsPlayersViewModel viewModel;

    public StatsPlayersSelectAction(StatsPlayersViewModel statsPlayersViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatsPlayersSelectAction statsPlayersSelectAction = new StatsPlayersSelectAction(this.viewModel, continuation);
        statsPlayersSelectAction.index = ((Number) obj).intValue();
        return statsPlayersSelectAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StatsPlayersSelectAction) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the Command is built.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new Command(this.viewModel, this.index, 3));
        return Unit.INSTANCE;
    }
}
