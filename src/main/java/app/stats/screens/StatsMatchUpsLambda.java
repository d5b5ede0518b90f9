/*
 * Suspend lambda that forwards each FilterParams value to StatsMatchUpsViewModel through
 * ScreenStateReducer with tag 12 and returns Unit at once.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import paging.FilterParams;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class StatsMatchUpsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the FilterParams passed to create for one run; invokeSuspend casts it back.
     */
    public Object matchUp;
    public final StatsMatchUpsViewModel viewModel;

    public StatsMatchUpsLambda(StatsMatchUpsViewModel statsMatchUpsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsMatchUpsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StatsMatchUpsLambda lambda = new StatsMatchUpsLambda(this.viewModel, completion);
        lambda.matchUp = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object matchUp, Object completion) {
        // create makes a fresh instance per value, so each emission is reduced on its own.
        return ((StatsMatchUpsLambda) create((FilterParams) matchUp, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before reduce, so no action is sent for it.
        kotlin.ResultKt.throwOnFailure(result);
        FilterParams matchUp = (FilterParams) this.matchUp;
        BaseViewModel viewModel = this.viewModel;
        viewModel.reduce(new ScreenStateReducer(12, viewModel, matchUp));
        return Unit.INSTANCE;
    }
}
