/*
 * Suspend lambda run with a CoroutineScope that hands the stats view model a ScreenStateReducer
 * built from the view model and the FilterInput captured at construction. The scope argument is
 * only cast, not kept, and create carries the same view model and input onto the caller's
 * continuation. The body never suspends and returns Unit.
 */
package app.stats.screens;

import app.betting.FilterInput;
import app.screens.ScreenStateReducer;
import com.pl.nrl.stats.screens.StatsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatsViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and reused by every copy that create makes.
     */
    public final FilterInput input;
    public final StatsViewModel viewModel;

    public StatsViewModelCollector(StatsViewModel statsViewModel, FilterInput filterInput, Continuation continuation) {
        super(2, continuation);
        this.viewModel = statsViewModel;
        this.input = filterInput;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatsViewModelCollector(this.viewModel, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An argument that is not a CoroutineScope fails this cast with ClassCastException.
        return ((StatsViewModelCollector) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so reduce never sees it.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.reduce(new ScreenStateReducer(15, this.viewModel, this.input));
        return Unit.INSTANCE;
    }
}
