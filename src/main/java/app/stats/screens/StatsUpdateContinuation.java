/*
 * Coroutine block that receives a MatchUpsPlayersState and asks the view model to reduce with a
 * ScreenStateLambda wrapping that state and the number 8. create copies the captured view model
 * and stores the state in value. invoke runs that copy at once and returns Unit, so each state
 * reaches reduce synchronously.
 */
package app.stats.screens;

import app.ui.actions.ScreenStateLambda;
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;

public final class StatsUpdateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final MatchUpsPlayersViewModel viewModel;

    public StatsUpdateContinuation(MatchUpsPlayersViewModel matchUpsPlayersViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        StatsUpdateContinuation statsUpdateContinuation = new StatsUpdateContinuation(this.viewModel, continuation);
        statsUpdateContinuation.value = obj;
        return statsUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value of another type fails this cast with ClassCastException; null passes and reaches
        // the lambda as null.
        StatsUpdateContinuation continuation = (StatsUpdateContinuation) create((MatchUpsPlayersState) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result resume value is rethrown before reduce is called.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new ScreenStateLambda((MatchUpsPlayersState) this.value, 8));
        return kotlin.Unit.INSTANCE;
    }
}
