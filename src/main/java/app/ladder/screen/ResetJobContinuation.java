/*
 * A one-argument coroutine body that reduces the view model with LadderStateVariant.VARIANT_6,
 * then calls a(null) on refreshJob when one is set and clears the field. invoke creates a copy and
 * runs invokeSuspend once, so it never suspends and returns Unit.
 */
package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;

public final class ResetJobContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Continuation completion) {
        return new ResetJobContinuation(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ResetJobContinuation resetJobContinuation = (ResetJobContinuation) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        resetJobContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        viewModel.reduce(LadderStateVariant.VARIANT_6);
        Job parentJob = this.viewModel.refreshJob;
        // The null check lets this run when no refresh job exists. Because the field is cleared
        // afterwards, a second run skips the call.
        if (parentJob != null) {
            parentJob.a(null);
        }
        this.viewModel.refreshJob = null;
        return Unit.INSTANCE;
    }

    public ResetJobContinuation(LadderViewModel viewModel, Continuation completion) {
        // Arity 1 because invoke receives only the completion.
        super(1, completion);
        this.viewModel = viewModel;
    }
}
