/*
 * Coroutine block that receives FilterParams and passes them with the view model to reduce,
 * wrapped in a ScreenStateReducer built with the number 5. create copies the captured view model
 * and stores the params in value. invoke runs that copy at once and returns Unit, so each emission
 * is reduced synchronously without suspending.
 */
package app.stats.screens;

import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import paging.FilterParams;

public final class PlayerSelectContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public PlayerSelectContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PlayerSelectContinuation playerSelectContinuation = new PlayerSelectContinuation(this.viewModel, continuation);
        playerSelectContinuation.value = obj;
        return playerSelectContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than FilterParams or null fails this cast with ClassCastException.
        PlayerSelectContinuation continuation = (PlayerSelectContinuation) create((FilterParams) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FilterParams filterParams = (FilterParams) this.value;
        MatchUpsPlayersViewModel matchUpsPlayersViewModel = this.viewModel;
        // The argument order here puts the view model before the params, the reverse of the
        // StatsResult block, which passes the result first.
        matchUpsPlayersViewModel.reduce(new ScreenStateReducer(5, matchUpsPlayersViewModel, filterParams));
        return kotlin.Unit.INSTANCE;
    }
}
