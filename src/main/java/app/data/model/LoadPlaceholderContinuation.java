/*
 * Coroutine block that, when run in a CoroutineScope, calls the captured three-argument callback
 * with that scope, the captured ActionWithPlayer and the cached flag. create builds a fresh copy
 * holding the same captured values and stores its first argument in value. invoke then runs that
 * copy's invokeSuspend at once, so the callback fires synchronously and Unit is returned. The
 * block never suspends.
 */
package app.data.model;

import paging.ActionWithPlayer;

public final class LoadPlaceholderContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final kotlin.jvm.functions.Function3 $cachePlaceholder;
    public final ActionWithPlayer $placeholder;
    public final boolean $cached;

    public LoadPlaceholderContinuation(kotlin.jvm.functions.Function3 block, ActionWithPlayer placeholder, boolean cached, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$cachePlaceholder = block;
        this.$placeholder = placeholder;
        this.$cached = cached;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadPlaceholderContinuation loadPlaceholderContinuation = new LoadPlaceholderContinuation(this.$cachePlaceholder, this.$placeholder, this.$cached, continuation);
        // invokeSuspend reads the scope from here, so calling invokeSuspend on an instance not
        // made by create hands the callback a null scope.
        loadPlaceholderContinuation.value = obj;
        return loadPlaceholderContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPlaceholderContinuation continuation = (LoadPlaceholderContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result resume value is rethrown before the callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.value;
        Boolean cached = this.$cached;
        this.$cachePlaceholder.invoke(coroutineScope, this.$placeholder, cached);
        return kotlin.Unit.INSTANCE;
    }
}
