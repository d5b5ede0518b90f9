/*
 * Suspend lambda that turns each StatsType it receives into one reduce call on
 * StatsMatchUpsViewModel, carrying tag 14 through ScreenStateReducer, and finishes without
 * suspending.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import app.model.StatsType;
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class MatchUpsFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so each invocation works on its own copy rather than sharing one filter
     * across calls.
     */
    public Object filter;
    public final StatsMatchUpsViewModel viewModel;

    public MatchUpsFilterLambda(StatsMatchUpsViewModel statsMatchUpsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsMatchUpsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MatchUpsFilterLambda lambda = new MatchUpsFilterLambda(this.viewModel, completion);
        lambda.filter = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object filter, Object completion) {
        // create builds a fresh instance holding the value, and invokeSuspend then runs it with
        // Unit as the resume result.
        return ((MatchUpsFilterLambda) create((StatsType) filter, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StatsType filter = (StatsType) this.filter;
        BaseViewModel viewModel = this.viewModel;
        viewModel.reduce(new ScreenStateReducer(14, viewModel, filter));
        return Unit.INSTANCE;
    }
}
