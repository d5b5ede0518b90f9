/*
 * Suspend lambda that forwards each StatsTeamsState to StatsTeamsViewModel as a ScreenStateLambda
 * with tag 14, ending with Unit without suspending.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class TeamsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the StatsTeamsState given to create rather than a team; invokeSuspend casts it back.
     */
    public Object team;
    public final StatsTeamsViewModel viewModel;

    public TeamsLambda(StatsTeamsViewModel statsTeamsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsTeamsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TeamsLambda lambda = new TeamsLambda(this.viewModel, completion);
        lambda.team = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // Each call builds its own instance, so values from separate emissions are never shared.
        return ((TeamsLambda) create((StatsTeamsState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before any action reaches the view model.
        kotlin.ResultKt.throwOnFailure(result);
        StatsTeamsState state = (StatsTeamsState) this.team;
        ScreenStateLambda action = new ScreenStateLambda(state, 14);
        this.viewModel.reduce(action);
        return Unit.INSTANCE;
    }
}
