/*
 * Coroutine body that applies one loaded ladder Result to the view model. A Success holds a
 * LadderEntity: it is reduced into state through a LadderRoundReducer, then a refresh is scheduled
 * from its refreshInfo and the returned job stored as refreshJob. A Failure instead reduces its
 * error through a LadderBannerReducer and leaves refreshJob untouched. Both reducers receive the
 * flag 1 here.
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

public final class LadderSessionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;
    public Object value;

    public LadderSessionHandler(LadderViewModel ladderViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = ladderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        LadderSessionHandler ladderSessionHandler = new LadderSessionHandler(this.viewModel, continuation2);
        ladderSessionHandler.value = obj;
        return ladderSessionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LadderSessionHandler) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Result result = (Result) this.value;
        if (result instanceof Success) {
            LadderEntity ladderEntity = (LadderEntity) ((Success) result).data;
            this.viewModel.reduce(new LadderRoundReducer(this.viewModel, ladderEntity, 1));
            this.viewModel.refreshJob = this.viewModel.scheduleRefresh(ladderEntity.refreshInfo);
        } else if (result instanceof Failure) {
            this.viewModel.reduce(new LadderBannerReducer(this.viewModel, ((Failure) result).error, 1));
        } else {
            // Reached when value is neither Success nor Failure, including null, since instanceof
            // is false for null.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
