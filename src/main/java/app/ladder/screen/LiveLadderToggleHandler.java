/*
 * Coroutine body run for each UserEntity it receives: create copies the view model and stores the
 * user, and invokeSuspend rethrows a failed resume result, then reduces the user into view-model
 * state through a UserStateReducer with the flag 1.
 */
package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;

import app.entity.UserEntity;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LiveLadderToggleHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LadderViewModel viewModel;
    public Object value;

    public LiveLadderToggleHandler(LadderViewModel ladderViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = ladderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        LiveLadderToggleHandler liveLadderToggleHandler = new LiveLadderToggleHandler(this.viewModel, continuation2);
        liveLadderToggleHandler.value = obj;
        return liveLadderToggleHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UserEntity, or the cast throws ClassCastException.
        return ((LiveLadderToggleHandler) create((UserEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UserEntity userEntity = (UserEntity) this.value;
        this.viewModel.reduce(new UserStateReducer(this.viewModel, userEntity, 1));
        return Unit.INSTANCE;
    }
}
