/*
 * Suspend lambda that passes each StatsScope to StatsMatchUpsViewModel as one ScreenStateReducer
 * reduce with tag 13, finishing without suspending.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import app.model.StatsScope;
import com.pl.nrl.stats.screens.StatsMatchUpsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class StatsMatchUpsEffectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the StatsScope given to create, not a match-up; invokeSuspend reads it once and casts
     * it back.
     */
    public Object matchUp;
    public final StatsMatchUpsViewModel viewModel;

    public StatsMatchUpsEffectLambda(StatsMatchUpsViewModel statsMatchUpsViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = statsMatchUpsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StatsMatchUpsEffectLambda lambda = new StatsMatchUpsEffectLambda(this.viewModel, completion);
        lambda.matchUp = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A value of any other type fails this cast before create runs.
        return ((StatsMatchUpsEffectLambda) create((StatsScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StatsScope scope = (StatsScope) this.matchUp;
        BaseViewModel viewModel = this.viewModel;
        // Tag 13 pairs with a StatsScope here, while StatsMatchUpsLambda sends tag 12 with
        // FilterParams and MatchUpsFilterLambda sends tag 14 with StatsType to the same view
        // model.
        viewModel.reduce(new ScreenStateReducer(13, viewModel, scope));
        return Unit.INSTANCE;
    }
}
