/*
 * Suspend lambda that takes a list emitted to it and hands that list to
 * LatestForYouViewModel.updateState, wrapped in an ItemRenderLambda built with the constant 9.
 * invoke creates a fresh instance bound to the list and runs its body once with Unit. The body
 * returns Unit without suspending.
 */
package app.heroes;

import com.pl.nrl.latest.screens.LatestForYouViewModel;
import app.animation.ItemRenderLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class ForYouListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object list;
    public final LatestForYouViewModel viewModel;

    public ForYouListCollector(LatestForYouViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForYouListCollector listCollector = new ForYouListCollector(viewModel, continuation);
        // create is the only place list is set; an instance made directly through the constructor
        // keeps list null.
        listCollector.list = obj;
        return listCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument that is not a List fails this cast with ClassCastException before
        // any work is done.
        ForYouListCollector job = (ForYouListCollector) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only when obj is a failed Result; the Unit passed from invoke
        // goes straight through.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        ItemRenderLambda itemRenderLambda = new ItemRenderLambda(list, 9);
        this.viewModel.updateState(itemRenderLambda);
        return Unit.INSTANCE;
    }
}
