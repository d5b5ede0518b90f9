/*
 * A coroutine body that runs for each FilterParams value and ignores the value itself. It cancels
 * the view model's live-update and tutorial jobs when they are set, reduces with a
 * LadderStateUpdater built with argument 0, and then restarts live updates. invoke creates a fresh
 * copy and runs invokeSuspend once, so nothing suspends and Unit is returned.
 */
package app.ladder.screen;

import app.util.Job2;
import com.pl.nrl.ladder.screens.LadderViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import paging.FilterParams;
import kotlin.ResultKt;

public final class StopLadderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;


    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopLadderContinuation(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A non-null argument that is not FilterParams fails this cast. Otherwise create drops the
        // value.
        StopLadderContinuation stopLadderContinuation = (StopLadderContinuation) create((FilterParams) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        stopLadderContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Both jobs are cancelled before the reduce and the restart, so the new live updates start
        // only after the old jobs have been asked to stop.
        Job2 job2 = this.viewModel.liveUpdateJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        Job2 job22 = this.viewModel.tutorialJob;
        // Each job is null-checked on its own, so a missing tutorial job does not block cancelling
        // the live-update job.
        if (job22 != null) {
            job22.cancel(null);
        }
        viewModel.reduce(new LadderStateUpdater(viewModel, 0));
        viewModel.restartLiveUpdates();
        return Unit.INSTANCE;
    }

    public StopLadderContinuation(LadderViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
}
