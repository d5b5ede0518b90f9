/*
 * Suspend lambda that calls the static StatsTeamsViewModel.refresh for its view model on every
 * StatsTeamsState it receives, returning Unit without suspending.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.StatsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class TeamsRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatsTeamsViewModel viewModel;

    public TeamsRefreshEffect(StatsTeamsViewModel statsTeamsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsTeamsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The received state is dropped, so each emission triggers the same refresh whatever its
        // content.
        return new TeamsRefreshEffect(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((TeamsRefreshEffect) create((StatsTeamsState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On a failure result this rethrows and refresh is skipped.
        kotlin.ResultKt.throwOnFailure(result);
        StatsTeamsViewModel.refresh(this.viewModel);
        return Unit.INSTANCE;
    }
}
