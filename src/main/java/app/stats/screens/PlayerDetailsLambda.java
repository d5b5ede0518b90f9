/*
 * Suspend lambda that forwards each StatsPlayerDetailsState to StatsPlayerDetailsViewModel as a
 * ScreenStateLambda with tag 10, then ends with Unit without suspending.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class PlayerDetailsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the whole StatsPlayerDetailsState passed to create, not an id; invokeSuspend reads it
     * back with a cast.
     */
    public Object playerId;
    public final StatsPlayerDetailsViewModel viewModel;

    public PlayerDetailsLambda(StatsPlayerDetailsViewModel statsPlayerDetailsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsPlayerDetailsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PlayerDetailsLambda lambda = new PlayerDetailsLambda(this.viewModel, completion);
        lambda.playerId = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // Each invocation gets its own instance from create, so separate emissions do not
        // overwrite one another's state.
        return ((PlayerDetailsLambda) create((StatsPlayerDetailsState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here before the view model sees any action.
        kotlin.ResultKt.throwOnFailure(result);
        StatsPlayerDetailsState state = (StatsPlayerDetailsState) this.playerId;
        ScreenStateLambda action = new ScreenStateLambda(state, 10);
        this.viewModel.reduce(action);
        return Unit.INSTANCE;
    }
}
