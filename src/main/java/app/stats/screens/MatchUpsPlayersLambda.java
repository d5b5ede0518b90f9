/*
 * Suspend lambda driven once per emitted pair; each run builds a fresh instance through create and
 * finishes synchronously with Unit.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
/**
 * Forwards each emitted kotlin.Pair value to MatchUpsPlayersViewModel as one reduce action.
 */
public final class MatchUpsPlayersLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Carries the pair for a single run; create writes it and invokeSuspend reads it once.
     */
    public Object item;
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsPlayersLambda(MatchUpsPlayersViewModel matchUpsPlayersViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MatchUpsPlayersLambda lambda = new MatchUpsPlayersLambda(this.viewModel, completion);
        lambda.item = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object item, Object completion) {
        // A value that is not a kotlin.Pair fails this cast before any reducer is built.
        return ((MatchUpsPlayersLambda) create((kotlin.Pair) item, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlin.Pair item = (kotlin.Pair) this.item;
        BaseViewModel viewModel = this.viewModel;
        // Tag 7 must travel with the pair; MatchUpsPlayersFilterLambda sends tag 8 with a
        // CacheableRequest to the same view model.
        viewModel.reduce(new ScreenStateReducer(7, viewModel, item));
        return Unit.INSTANCE;
    }
}
