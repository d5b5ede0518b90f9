/*
 * Suspend lambda, run with a FilterParams value, that pushes a ForYouEventLambda built from the
 * view model and 1 into LatestForYouViewModel.updateState. create carries only the view model into
 * the new job, so every run makes the same update whatever parameters arrive. invoke runs the body
 * once with Unit, and the body returns without suspending.
 */
package app.heroes;

import com.pl.nrl.latest.screens.LatestForYouViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import paging.FilterParams;
import kotlin.ResultKt;

public final class ForYouRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LatestForYouViewModel viewModel;

    public ForYouRefreshJob(LatestForYouViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForYouRefreshJob(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is neither null nor a FilterParams fails this cast with
        // ClassCastException before any job is made.
        ForYouRefreshJob job = (ForYouRefreshJob) create((FilterParams) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LatestForYouViewModel latestForYouViewModel = viewModel;
        // The same view model instance is given to the ForYouEventLambda and then receives it
        // through updateState.
        ForYouEventLambda forYouEventLambda = new ForYouEventLambda(latestForYouViewModel, 1);
        latestForYouViewModel.updateState(forYouEventLambda);
        return Unit.INSTANCE;
    }
}
