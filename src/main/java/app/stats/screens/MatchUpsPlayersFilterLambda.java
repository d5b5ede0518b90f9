/*
 * Suspend lambda that forwards each CacheableRequest to MatchUpsPlayersViewModel as one reduce
 * through ScreenStateReducer, then returns Unit without suspending.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import app.model.CacheableRequest;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import paging.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class MatchUpsPlayersFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the request captured by create; invokeSuspend reads it back with a cast, so it must be
     * a CacheableRequest.
     */
    public Object filter;
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsPlayersFilterLambda(MatchUpsPlayersViewModel matchUpsPlayersViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps only the view model and the value; the given completion becomes the new
        // instance's caller.
        MatchUpsPlayersFilterLambda lambda = new MatchUpsPlayersFilterLambda(this.viewModel, completion);
        lambda.filter = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object filter, Object completion) {
        // The cast throws ClassCastException for any other value type before create runs, so a
        // wrongly typed emission fails here and not inside the reducer.
        return ((MatchUpsPlayersFilterLambda) create((CacheableRequest) filter, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before the view model is touched.
        kotlin.ResultKt.throwOnFailure(result);
        CacheableRequest filter = (CacheableRequest) this.filter;
        BaseViewModel viewModel = this.viewModel;
        // Tag 8 goes with a CacheableRequest. Tag 7 on this view model takes a kotlin.Pair value
        // instead, so swapping the tags mismatches the argument.
        viewModel.reduce(new ScreenStateReducer(8, viewModel, filter));
        return Unit.INSTANCE;
    }
}
