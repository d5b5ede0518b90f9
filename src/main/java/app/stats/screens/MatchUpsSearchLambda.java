/*
 * Runs one player search for MatchUpsPlayersViewModel inside a coroutine scope. It calls a(null)
 * on any previous search job and reads the query from the action. A short query reduces with
 * ItemRenderLambda tag 4. A longer one reduces with tag 5, tracks a
 * StatsMatchUpsSelectPlayerSearchEvent and launches a ClearStateContinuation job whose handle
 * replaces searchJob.
 */
package app.stats.screens;

import app.analytics.events.EmptyEvent;
import app.analytics.events.StatsMatchUpsSelectPlayerSearchEvent;
import app.dispatchers.AppDispatchers;
import app.model.Competition;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class MatchUpsSearchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Declared as StatsAction but read as DeepLinkMapper, so the action passed in must be that
     * subtype or invokeSuspend throws ClassCastException.
     */
    public final StatsAction filter;
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsSearchLambda(MatchUpsPlayersViewModel matchUpsPlayersViewModel, StatsAction action, Continuation completion) {
        super(2, completion);
        this.viewModel = matchUpsPlayersViewModel;
        this.filter = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MatchUpsSearchLambda(this.viewModel, this.filter, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MatchUpsSearchLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MatchUpsPlayersViewModel viewModel = this.viewModel;
        kotlinx.coroutines.Job searchJob = viewModel.searchJob;
        // searchJob is null before the first launch, hence the check.
        if (searchJob != null) {
            searchJob.a(null);
        }
        String query = lk.m_2.o3(((DeepLinkMapper) this.filter).query).toString();
        // a search needs at least three characters
        if (lk.m_2.o3(query).toString().length() < 3) {
            viewModel.reduce(new ItemRenderLambda(viewModel, 4));
        } else {
            viewModel.reduce(new ItemRenderLambda(viewModel, 5));
            StatsMatchUpsSelectPlayerSearchEvent event = new StatsMatchUpsSelectPlayerSearchEvent((Competition) viewModel.competition.getValue(), query);
            EmptyEvent extra = EmptyEvent.EMPTY;
            viewModel.analytics.track(event, extra);
            CoroutineScope scope = pm.f_2.H0(viewModel);
            ((AppDispatchers) viewModel.dispatchers).getClass();
            // The new handle is kept so that the next search reaches it through the null check
            // above.
            viewModel.searchJob = di.i0_2.S1(scope, nk.n0.c, 0, new ClearStateContinuation(viewModel, query, null), 2);
        }
        return Unit.INSTANCE;
    }
}
