/*
 * Coroutine block that takes a StatsResult and hands it to the view model's reduce inside a
 * ScreenStateReducer built with the number 4, the result and the view model. create copies the
 * captured view model and stores the incoming result in value. invoke runs the new copy's
 * invokeSuspend at once and returns Unit, so the reduction happens synchronously.
 */
package app.stats.screens;

import app.data.result.StatsResult;
import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

public final class MatchUpsPlayersContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsPlayersContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MatchUpsPlayersContinuation matchUpsPlayersContinuation = new MatchUpsPlayersContinuation(this.viewModel, continuation);
        matchUpsPlayersContinuation.value = obj;
        return matchUpsPlayersContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-StatsResult argument fails this cast with ClassCastException before any reduction.
        MatchUpsPlayersContinuation continuation = (MatchUpsPlayersContinuation) create((StatsResult) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result resume value is rethrown before reduce is called.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new ScreenStateReducer(4, (StatsResult) this.value, this.viewModel));
        return kotlin.Unit.INSTANCE;
    }
}
