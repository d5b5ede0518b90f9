/*
 * Coroutine body that applies an updated ladder Result to the view model, passing the flag 0 to
 * both reducers. On Success the LadderEntity is reduced through a LadderRoundReducer first, and
 * only afterwards is a refresh scheduled from its refreshInfo, the resulting job replacing
 * refreshJob. On Failure the error goes to a LadderBannerReducer and no refresh is scheduled, so
 * refreshJob keeps its earlier value.
 */
package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;

import app.model.LadderEntity;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import data.result.Failure;
import data.result.Result;
import data.result.Success;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

public final class LadderUpdateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;
    public Object value;

    public LadderUpdateHandler(LadderViewModel ladderViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = ladderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        LadderUpdateHandler ladderUpdateHandler = new LadderUpdateHandler(this.viewModel, continuation2);
        ladderUpdateHandler.value = obj;
        return ladderUpdateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LadderUpdateHandler) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        if (result instanceof Success) {
            LadderEntity ladderEntity = (LadderEntity) ((Success) result).data;
            this.viewModel.reduce(new LadderRoundReducer(this.viewModel, ladderEntity, 0));
            this.viewModel.refreshJob = this.viewModel.scheduleRefresh(ladderEntity.refreshInfo);
        } else if (result instanceof Failure) {
            this.viewModel.reduce(new LadderBannerReducer(this.viewModel, ((Failure) result).error, 0));
        } else {
            // Thrown for a value that matches neither branch, such as null.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
