/*
 * Suspend lambda that reacts to each Result emitted for MatchUpsPlayersViewModel by reducing with
 * ItemRenderLambda tag 2; the Result itself never reaches the reducer.
 */
package app.stats.screens;

import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel;
import data.result.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
public final class MatchUpsPlayersEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MatchUpsPlayersViewModel viewModel;

    public MatchUpsPlayersEffect(MatchUpsPlayersViewModel matchUpsPlayersViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = matchUpsPlayersViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is dropped here, so two different Results produce the same reduce
        // call.
        return new MatchUpsPlayersEffect(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((MatchUpsPlayersEffect) create((Result) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the lambda is resumed with a failure, so the reduce step only
        // runs after a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        MatchUpsPlayersViewModel viewModel = this.viewModel;
        viewModel.reduce(new ItemRenderLambda(viewModel, 2));
        return Unit.INSTANCE;
    }
}
