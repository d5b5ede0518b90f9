/*
 * Suspend lambda that forwards each TeamDetailsState to StatsTeamDetailsViewModel as a
 * ScreenStateLambda with tag 13, returning Unit without suspending.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class TeamDetailsLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the whole TeamDetailsState handed to create, which invokeSuspend reads back with a
     * cast.
     */
    public Object teamId;
    public final StatsTeamDetailsViewModel viewModel;

    public TeamDetailsLambda2(StatsTeamDetailsViewModel statsTeamDetailsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsTeamDetailsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TeamDetailsLambda2 lambda = new TeamDetailsLambda2(this.viewModel, completion);
        lambda.teamId = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // A value of any other type fails this cast before a fresh instance is created.
        return ((TeamDetailsLambda2) create((TeamDetailsState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        TeamDetailsState state = (TeamDetailsState) this.teamId;
        // StatsMatchUpsEffectLambda also uses tag 13, but with a StatsScope, through
        // ScreenStateReducer and on a different view model.
        ScreenStateLambda action = new ScreenStateLambda(state, 13);
        this.viewModel.reduce(action);
        return Unit.INSTANCE;
    }
}
