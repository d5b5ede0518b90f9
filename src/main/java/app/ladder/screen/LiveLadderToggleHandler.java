package app.ladder.screen;

import com.pl.nrl.ladder.screens.LadderViewModel;

import app.entity.UserEntity;
import continuations.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import results.ResultKt;

/**
 * Feeds each user update into the view model's state through a UserStateReducer built with 1.
 */
public final class LiveLadderToggleHandler extends SuspendLambda implements Function2 {
    public final LadderViewModel viewModel;
    public Object value;

    public LiveLadderToggleHandler(LadderViewModel ladderViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = ladderViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LiveLadderToggleHandler liveLadderToggleHandler = new LiveLadderToggleHandler(this.viewModel, continuation2);
        // Stores the user on the new instance; invokeSuspend casts value to UserEntity, so any
        // other type throws ClassCastException.
        liveLadderToggleHandler.value = obj;
        return liveLadderToggleHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveLadderToggleHandler) create((UserEntity) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure rather than a normal value.
        ResultKt.throwOnFailure(obj);
        UserEntity userEntity = (UserEntity) this.value;
        this.viewModel.reduce(new UserStateReducer(this.viewModel, userEntity, 1));
        return Unit.INSTANCE;
    }
}
