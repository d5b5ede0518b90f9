/*
 * Suspend lambda that takes FilterParams and hands the matchups-teams view model a
 * ScreenStateReducer built from that view model and those params. Each invoke makes a fresh copy
 * bound to the given continuation, stores the params in input, and runs the body at once. The body
 * finishes without suspending and returns Unit.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsTeamsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import paging.FilterParams;

public final class MatchUpsTeamsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and holds the FilterParams for this run.
     */
    public Object input;
    public final MatchUpsTeamsViewModel viewModel;

    public MatchUpsTeamsAction(MatchUpsTeamsViewModel matchUpsTeamsViewModel, Continuation continuation) {
        // Arity 2: the FilterParams and the continuation.
        super(2, continuation);
        this.viewModel = matchUpsTeamsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MatchUpsTeamsAction matchUpsTeamsAction = new MatchUpsTeamsAction(this.viewModel, continuation);
        matchUpsTeamsAction.input = obj;
        return matchUpsTeamsAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MatchUpsTeamsAction) create((FilterParams) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any reduce happens.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new ScreenStateReducer(11, this.viewModel, (FilterParams) this.input));
        return Unit.INSTANCE;
    }
}
