/*
 * Coroutine body that feeds each Result it is given into the ladder view model's state. invoke
 * casts the first argument to Result, create makes a fresh copy holding that value, and
 * invokeSuspend wraps the view model, the constant 4 and the value in a ScreenStateLambda passed
 * to reduce.
 */
package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import data.result.Result;
import kotlin.jvm.functions.Function2;
import paging.BaseViewModel;
import app.ads.ScreenStateLambda;
import kotlin.ResultKt;

public final class LadderEventForwarder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;
    public Object value;

    public LadderEventForwarder(LadderViewModel ladderViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = ladderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        LadderEventForwarder ladderEventForwarder = new LadderEventForwarder(this.viewModel, continuation2);
        ladderEventForwarder.value = obj;
        return ladderEventForwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LadderEventForwarder) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here before any state change.
        ResultKt.throwOnFailure(obj);
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.reduce(new ScreenStateLambda(4, baseViewModel, (Result) this.value));
        return Unit.INSTANCE;
    }
}
