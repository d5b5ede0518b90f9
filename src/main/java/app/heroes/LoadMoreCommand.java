/*
 * Suspend lambda that, each time it runs, sends the shared NavigationTargetC instance to the
 * collector function. invoke builds a new instance that shares the same collector and runs its
 * body once with Unit. The body returns Unit without suspending.
 */
package app.heroes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LoadMoreCommand extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 collector;

    public LoadMoreCommand(Function1 collector, Continuation continuation2) {
        super(2, continuation2);
        this.collector = collector;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadMoreCommand(this.collector, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument must pass this cast. create keeps only the collector, so the scope
        // never reaches the body.
        LoadMoreCommand loadMoreCommand =
            (LoadMoreCommand) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadMoreCommand.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The same NavigationTargetC object is sent on every run.
        this.collector.invoke(NavigationTargetC.instance);
        return Unit.INSTANCE;
    }
}
