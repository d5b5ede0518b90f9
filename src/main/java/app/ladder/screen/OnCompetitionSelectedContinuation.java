/*
 * A coroutine body that runs for each selected competition id. It ignores the id and calls the
 * view model's reduce with a LadderStateUpdater built with argument 1. invoke creates a fresh copy
 * and runs invokeSuspend once, so nothing suspends and Unit is returned.
 */
package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class OnCompetitionSelectedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The incoming id is dropped, so every call behaves the same whatever value arrives.
        return new OnCompetitionSelectedContinuation(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The argument must be a Number, or this cast fails. It is unboxed and reboxed as a Long
        // before create, which then discards it.
        OnCompetitionSelectedContinuation onCompetitionSelectedContinuation = (OnCompetitionSelectedContinuation) create(Long.valueOf(((Number) obj).longValue()), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        onCompetitionSelectedContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.viewModel.reduce(new LadderStateUpdater(viewModel, 1));
        return Unit.INSTANCE;
    }

    public OnCompetitionSelectedContinuation(LadderViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
